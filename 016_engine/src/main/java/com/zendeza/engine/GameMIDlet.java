/*
 * Starts the game in two phases: the first startApp call builds a config Hashtable and passes it
 * to VservManager.showAtStart, and later calls, once VservManager.startMainApp is set, run
 * startMainApp a single time. constructorMainApp must run before startMainApp, because it stores
 * the singleton and the Display that startMainApp hands to MenuCanvas. startMainApp blocks its
 * calling thread for about four seconds while screens 901 and 902 show, then starts sound and
 * opens screen 0.
 */
package com.zendeza.engine;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MenuCanvas;
import unnamed.SoundPlayer;

public class GameMIDlet extends MIDlet {

    /** The display for this MIDlet. */
    private Display display;

    /**
     * Set only by constructorMainApp, so getInstance returns null until that has run.
     */
    private static GameMIDlet instance;
    
    static Hashtable configHashTable;
    /**
     * Stops a second startApp, arriving before the flag is set, from building another
     * VservManager; nothing shown ever resets it.
     */
    static boolean isStartInstanceRunning = false;
    /**
     * Set first thing in startMainApp, so a later startApp (for example after a pause) does not
     * repeat the whole startup.
     */
    private static boolean isMainAppStarted = false;

            public static GameMIDlet getInstance() {
                return instance;
            }

            /**
             * Runs on the caller's thread and returns only after both two-second waits. The order
             * matters: MenuCanvas is initialised and resources loaded before the canvas becomes
             * current and its first screen is rendered.
             */
            public void startMainApp() {
        isMainAppStarted = true;
        MenuCanvas.getInstance().init();
        Resources.load();
        MenuCanvas.prepare();
        display.setCurrent(MenuCanvas.getInstance());
        // show each splash screen for two seconds
        MenuCanvas.getInstance().showScreen(901);
        MenuCanvas.getInstance().render();
        long currentTime = System.currentTimeMillis();
        // render has already drawn the screen, so this loop just polls the clock in 10 ms sleeps
        // until 2000 ms have passed.
        while (System.currentTimeMillis() - currentTime < 2000) {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MenuCanvas.getInstance().showScreen(902);
        currentTime = System.currentTimeMillis();
        MenuCanvas.getInstance().render();
        while (System.currentTimeMillis() - currentTime < 2000) {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SoundPlayer.getInstance().init();
        if (MenuCanvas.getInstance().isSoundOn()) {
            SoundPlayer.getInstance().playMusic();
        }
        MenuCanvas.getInstance().showScreen(0, -1);
    }


    public void pauseMainApp() {
    }

    public void destroyMainApp(boolean arg0) {
    }

    public final Display getDisplay() {
        return display;
    }

    /**
     * Pauses before the flag is set are ignored, so pauseMainApp only ever runs once the main app
     * can have started.
     */
    protected void pauseApp() {
        if (!VservManager.startMainApp) {
            return;

        }
        pauseMainApp();
    }

    protected void destroyApp(boolean arg0) {
        destroyMainApp(arg0);
    }

    public void constructorMainApp() {
        display = null;
        instance = this;

        display = Display.getDisplay(this);

    }

    protected void startApp() {
        if (VservManager.startMainApp) {
            if (!isMainAppStarted) {
                startMainApp();
            }
        } else {
            if (isStartInstanceRunning) {
                return;
            }
            isStartInstanceRunning = true;
            configHashTable = new Hashtable();

            configHashTable.put("appId", "YOUR_APP_ID"); 

            configHashTable.put("viewMandatory", "true");
            new VservManager(this, configHashTable).showAtStart();
        }
    }
}

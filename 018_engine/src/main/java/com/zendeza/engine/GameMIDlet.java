package com.zendeza.engine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.MenuCanvas;
import unnamed.Settings;
import unnamed.SoundManager;

public class GameMIDlet extends MIDlet {

    public Display display = null;
    private static GameMIDlet instance;
    
    public static GameMIDlet getInstance() {
        return instance;
    }

    public GameMIDlet() {
        // getInstance returns null until the MIDlet has been constructed.
        instance = this;
        display = Display.getDisplay(this);
    }

    /** startApp runs again on every resume; the game starts only the first time. */
    private boolean started = false;

    /**
     * Lays out the menu by screen size, registers the six levels, loads the font and menu images,
     * shows the two splash screens for two seconds each, starts the music when it is on and opens
     * the main menu.
     */
    public void onStart() {
        if (started) {
            return;
        }
        started = true;
        MenuCanvas menu = MenuCanvas.getInstance();
        menu.updateLayout();
        unnamed.LevelManager.getInstance();
        TextRenderer.loadFontImages();
        MenuCanvas.loadImages();
        menu.changeState(901);
        pause(2000);
        menu.changeState(902);
        pause(2000);
        SoundManager.getInstance().loadMusic();
        if (Settings.getInstance().isSoundOn()) {
            SoundManager.getInstance().playMusic();
        }
        menu.changeState(0);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * MIDP calls startApp again on every resume from pause, so each resume starts another thread.
     */
    public void startApp() throws MIDletStateChangeException {
        // Startup work runs on its own thread
        new Thread(new tnyh(this)).start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }

    /**
     * Calls onStart, not startApp, so no thread is started here.
     */
    public void startApp0123456789() throws MIDletStateChangeException {
        onStart();
    }

    public void pauseApp0123456789() {
        pauseApp();
    }

    public void destroyApp0123456789(boolean unconditional) throws MIDletStateChangeException {
        destroyApp(unconditional);
    }
}

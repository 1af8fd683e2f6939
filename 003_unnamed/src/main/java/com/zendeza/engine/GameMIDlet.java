/*
 * Entry point that holds the Display for the whole app. On start it shows the menu canvas's screen
 * 901 for about 1.5 seconds, repainting every 10 ms, then releases the menu images and switches to
 * screen 0.
 */
package com.zendeza.engine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.GlomoRegStarter;
import unnamed.MenuCanvas;

public class GameMIDlet extends MIDlet {

    private Display display = null;
    private static GameMIDlet instance;

    public static GameMIDlet getInstance() {
        return instance;
    }

    /**
     * getInstance returns null until the platform has built this object.
     */
    public GameMIDlet() {
        instance = this;
        display = Display.getDisplay(this);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }

    /**
     * The platform also calls startApp on resume from pause, so this whole sequence, splash
     * included, runs again then.
     */
    public void startApp() {
        GlomoRegStarter.start(this);
        MenuCanvas.getInstance().computeLayout();
        MenuCanvas.loadImages();
        getInstance().getDisplay().setCurrent(MenuCanvas.getInstance());
        MenuCanvas.getInstance().setScreen(901);
        long t0 = System.currentTimeMillis();
        while ((System.currentTimeMillis() - t0) < 1500) {
            MenuCanvas.getInstance().render();
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MenuCanvas.releaseImages();

        MenuCanvas.getInstance().setScreen(0);
        MenuCanvas.getInstance().render();
    }

    public final Display getDisplay() {
        return display;
    }
}

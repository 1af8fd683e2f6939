package com.zendeza.engine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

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

    public void onStart() {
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

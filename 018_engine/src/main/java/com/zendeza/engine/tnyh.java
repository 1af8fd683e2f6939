/*
 * Stand-in for the intro wrapper that 018's MIDlet shell was built around: the wrapper's class is
 * not in the project, and its own intro (ads, consent) is not rebuilt. It hands over at once to
 * the game's start, as the shell's startApp0123456789 hook expects, and goes online nowhere.
 */
package com.zendeza.engine;

import javax.microedition.midlet.MIDletStateChangeException;

public final class tnyh implements Runnable {
    private final GameMIDlet midlet;

    public tnyh(GameMIDlet midlet) {
        this.midlet = midlet;
    }

    public void run() {
        try {
            midlet.startApp0123456789();
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
    }
}

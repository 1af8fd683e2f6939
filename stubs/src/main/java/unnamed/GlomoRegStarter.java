/*
 * Stand-in for the vendor registration hook a game build calls at start. It registers nothing,
 * goes nowhere online and lets the game go on at once.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class GlomoRegStarter {
    private GlomoRegStarter() { }

    public static void start(MIDlet midlet) { }
}

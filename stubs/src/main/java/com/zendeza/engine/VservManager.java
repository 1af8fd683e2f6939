/*
 * Stand-in for the ad SDK's VservManager, which a build wraps around its MIDlet to show an ad
 * before the game. It shows no ad and goes nowhere online: showAtStart hands straight on to the
 * MIDlet's own start, as the SDK does once its ad is closed.
 */
package com.zendeza.engine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {
    /** Set once the MIDlet's own start has been handed on; the MIDlet reads it. */
    public static boolean startMainApp;

    private final MIDlet midlet;

    /** The settings (app ID and the like) are for the ad server, which is not contacted. */
    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    /** As the SDK does once its ad is closed: constructorMainApp, then startMainApp set, then startMainApp. */
    public void showAtStart() {
        call("constructorMainApp");
        startMainApp = true;
        call("startMainApp");
    }

    /** The wrapped MIDlet's start methods are its own, so they are found by name. */
    private void call(String name) {
        try {
            midlet.getClass().getMethod(name).invoke(midlet);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}

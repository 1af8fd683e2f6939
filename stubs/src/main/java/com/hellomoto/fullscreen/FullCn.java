/*
 * Stand-in for the phone vendor's full-screen canvas (com.hellomoto.fullscreen.FullCn), which
 * MicroEmulator lacks: a plain Canvas that hands key presses and releases to KEYPRESSED and
 * KEYRELEASED.
 */
package com.hellomoto.fullscreen;

import javax.microedition.lcdui.Canvas;

public abstract class FullCn extends Canvas {
    protected void keyPressed(int keyCode) {
        KEYPRESSED(keyCode);
    }

    protected void keyReleased(int keyCode) {
        KEYRELEASED(keyCode);
    }

    public void KEYPRESSED(int keyCode) {
    }

    public void KEYRELEASED(int keyCode) {
    }
}

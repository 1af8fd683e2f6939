package com.zendeza.engine.control;

/**
 * Called first in every key event of the game canvas. The key state itself lives in
 * PlayerController, so there is nothing to reset here.
 */
public final class InputReset {
    public static void apply() {
    }
}

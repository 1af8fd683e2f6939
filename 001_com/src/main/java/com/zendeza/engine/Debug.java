package com.zendeza.engine;

import com.zendeza.engine.script.GameState;

/**
 * Screen class of the device: 0 below 130 pixels wide, 1 below 220, else 2. It picks the
 * weapon sprite size and the menu offsets.
 */
public final class Debug {
    private static Debug instance;
    private int screenType = -1;

    public static Debug getInstance() {
        if (instance == null) {
            instance = new Debug();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    /**
     * Forgets the screen class, so the next read takes it from the current screen size.
     */
    public static void clear() {
        getInstance().screenType = -1;
    }

    public final int getScreenType() {
        if (screenType == -1) {
            int width = GameState.getInstance().getScreenWidth();
            screenType = width < 130 ? 0 : width < 220 ? 1 : 2;
        }
        return screenType;
    }
}

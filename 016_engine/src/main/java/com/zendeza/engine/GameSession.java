package com.zendeza.engine;

/**
 * The session of one game. Nothing in this game keeps anything in it: the level reset only makes
 * sure it exists.
 */
public final class GameSession {
    private static GameSession instance;

    private GameSession() {
    }

    public static GameSession getInstance() {
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }
}

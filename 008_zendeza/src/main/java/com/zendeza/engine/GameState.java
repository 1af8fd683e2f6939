package com.zendeza.engine;

/**
 * Singleton holding a single int value, 1 until it is set.
 */
public final class GameState {

  private static GameState instance;
  private int state;

  private GameState() {
    // Callers that read the state before any setState() get 1.
    state = 1;
  }

  public static GameState getInstance() {
    if (instance == null) {
      instance = new GameState();
    }
    return instance;
  }

  public final int getState() {
    return state;
  }

  public final void setState(int newState) {
    state = newState;
  }
}

package com.zendeza.engine.ai;

/**
 * Called as each key event arrives. Keys reach the game through GameView's key methods, so there
 * is nothing further to poll.
 */
public final class Input {

  public static void poll() {
  }
}

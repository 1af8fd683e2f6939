package com.zendeza.engine.level;

/**
 * Completion of a level's scripted steps. No step in this game's levels is scripted, so nothing
 * completes one: isComplete stays false and the chapters alone carry a level forward.
 */
public final class Progress {

  private static Progress instance;
  private boolean complete;

  public static Progress getInstance() {
    if (instance == null) {
      instance = new Progress();
    }
    return instance;
  }

  public boolean isComplete() {
    return complete;
  }

  /** Moves past the completed step. */
  public void advance() {
    complete = false;
  }

  public void reset() {
    complete = false;
  }
}

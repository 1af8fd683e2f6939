package com.zendeza.engine;

/**
 * What the game loads once before its first screen: the font strips every screen draws with.
 */
public final class Startup {

  public static void init() {
    BitmapFont.loadImages();
  }
}

package com.zendeza.util;

import java.util.Random;

/**
 * The random numbers the enemies' choices draw on, shared by the whole game.
 */
public final class RandomSource {

  public static Random random = new Random();
}

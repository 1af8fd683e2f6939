package com.zendeza.util;

import java.util.Random;

/**
 * The one random source shared by the players, bots and shots.
 */
public final class RandomUtil {
	public static Random random = new Random();
}

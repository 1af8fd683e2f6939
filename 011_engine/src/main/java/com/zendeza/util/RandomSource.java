package com.zendeza.util;

import java.util.Random;

/**
 * One generator shared by every caller.
 */
public final class RandomSource {
	public static Random random = new Random();
}

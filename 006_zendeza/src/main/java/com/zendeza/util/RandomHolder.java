/*
 * Holds one Random in a public static field that any code can share.
 */
package com.zendeza.util;

import java.util.Random;

public final class RandomHolder {
	public static Random rand = new Random();
}

package com.zendeza.util;

public final class MathUtil {
	/**
	 * Arc cosine in radians. The argument is clamped to -1..1 first, so rounding just past a unit
	 * cosine gives 0 or pi rather than NaN.
	 */
	public static double clampedAcos(double x) {
		return Math.acos(Math.max(-1.0, Math.min(1.0, x)));
	}
}

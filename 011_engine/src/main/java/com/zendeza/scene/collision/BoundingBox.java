package com.zendeza.scene.collision;

import com.zendeza.sprite.AnimatedSprite;

/**
 * A collision segment from center along a direction, with the axis-aligned box of its two ends.
 * Walls come from two corners of the level's box file; probes and sight lines from a start point,
 * a direction and a length.
 */
public final class BoundingBox {
	/**
	 * The start point. It is the caller's array, and movers shift it together with the box.
	 */
	public float[] center;
	private float[] direction;
	private float length;
	private float[] min = new float[3];
	private float[] max = new float[3];
	private boolean enabled = true;

	public BoundingBox(float[] from, float[] to) {
		this(from, between(from, to), AnimatedSprite.length(between(from, to)));
	}

	private static float[] between(float[] from, float[] to) {
		return new float[]{to[0] - from[0], to[1] - from[1], to[2] - from[2]};
	}

	public BoundingBox(float[] origin, float[] dir, float length) {
		this.center = origin;
		this.direction = AnimatedSprite.length(dir) == 0f ? new float[3] : AnimatedSprite.normalize(dir);
		this.length = length;
		for (int i = 0; i < 3; i++) {
			float end = origin[i] + direction[i] * length;
			min[i] = Math.min(origin[i], end);
			max[i] = Math.max(origin[i], end);
		}
	}

	/**
	 * Both segments must be enabled. The other segment is taken at this one's height, and they meet
	 * where their footprints in the ground plane (x, z) cross within both segments' lengths.
	 */
	public final boolean intersects(BoundingBox other) {
		if (!enabled || !other.enabled) {
			return false;
		}
		float[] d = {other.center[0] - center[0], 0f, other.center[2] - center[2]};
		float[] a = {direction[0], 0f, direction[2]};
		float[] b = {other.direction[0], 0f, other.direction[2]};
		float[] n = AnimatedSprite.cross(a, b);
		float mag = AnimatedSprite.dot(n, n);
		if (mag == 0f) {
			return false;
		}
		float t = AnimatedSprite.dot(AnimatedSprite.cross(d, b), n) / mag;
		float s = AnimatedSprite.dot(AnimatedSprite.cross(d, a), n) / mag;
		return t >= 0f && t <= length && s >= 0f && s <= other.length;
	}

	/**
	 * The box arrays themselves, so callers that move the segment shift them in place.
	 */
	public final float[] getMin() {
		return min;
	}

	public final float[] getMax() {
		return max;
	}

	public final void enable() {
		enabled = true;
	}

	public final void disable() {
		enabled = false;
	}

	/**
	 * Angle in radians for a cosine; values a rounding step outside -1..1 count as the limit.
	 */
	public static double acos(double cos) {
		return Math.acos(Math.max(-1.0, Math.min(1.0, cos)));
	}
}

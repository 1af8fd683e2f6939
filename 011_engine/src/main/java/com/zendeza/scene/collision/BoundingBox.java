package com.zendeza.scene.collision;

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
		this(from, new float[]{to[0] - from[0], to[1] - from[1], to[2] - from[2]}, length(to[0] - from[0], to[1] - from[1], to[2] - from[2]));
	}

	public BoundingBox(float[] origin, float[] dir, float length) {
		this.center = origin;
		float len = length(dir[0], dir[1], dir[2]);
		this.direction = len == 0f ? new float[3] : new float[]{dir[0] / len, dir[1] / len, dir[2] / len};
		this.length = length;
		for (int i = 0; i < 3; i++) {
			float end = origin[i] + direction[i] * length;
			min[i] = Math.min(origin[i], end);
			max[i] = Math.max(origin[i], end);
		}
	}

	private static float length(float x, float y, float z) {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/**
	 * Both segments must be enabled. The other segment is taken at this one's height, and they meet
	 * when the closest points of their lines lie within both segments.
	 */
	public final boolean intersects(BoundingBox other) {
		if (!enabled || !other.enabled) {
			return false;
		}
		float[] d = {other.center[0] - center[0], 0f, other.center[2] - center[2]};
		float[] n = cross(direction, other.direction);
		float mag = n[0] * n[0] + n[1] * n[1] + n[2] * n[2];
		if (mag == 0f) {
			return false;
		}
		float t = dot(cross(d, other.direction), n) / mag;
		float s = dot(cross(d, direction), n) / mag;
		return t >= 0f && t <= length && s >= 0f && s <= other.length;
	}

	private static float[] cross(float[] a, float[] b) {
		return new float[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
	}

	private static float dot(float[] a, float[] b) {
		return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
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

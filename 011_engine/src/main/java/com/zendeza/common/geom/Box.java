package com.zendeza.common.geom;

/**
 * A sphere of radius size around a unit, for unit-to-unit contact.
 */
public final class Box {
	private float[] center;
	private float size;

	public Box() {
		this(new float[3], 0f);
	}

	/**
	 * Keeps the caller's array as its center.
	 */
	public Box(float[] center, float size) {
		this.center = center;
		this.size = size;
	}

	public final float[] getCenter() {
		return center;
	}

	public final void setCenter(float x, float y, float z) {
		center[0] = x;
		center[1] = y;
		center[2] = z;
	}

	public final float getSize() {
		return size;
	}

	public final void setSize(float size) {
		this.size = size;
	}

	/**
	 * Touching spheres count as meeting.
	 */
	public final boolean intersects(Box other) {
		float dx = other.center[0] - center[0];
		float dy = other.center[1] - center[1];
		float dz = other.center[2] - center[2];
		return dx * dx + dy * dy + dz * dz <= (size + other.size) * (size + other.size);
	}
}

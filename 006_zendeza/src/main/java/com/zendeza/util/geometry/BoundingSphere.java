/*
 * A sphere of a center and radius, used for overlap tests between objects.
 */
package com.zendeza.util.geometry;

public final class BoundingSphere {
	private float[] center;
	private float radius;

	public BoundingSphere() {
		center = new float[3];
	}

	public BoundingSphere(float[] aCenter, float aRadius) {
		// Keeps the caller's array, so setCenter writes into that array too.
		this.center = aCenter;
		this.radius = aRadius;
	}

	public final boolean overlaps(BoundingSphere other) {

		float a = other.center[0] - this.center[0];
		float b = other.center[1] - this.center[1];
		float c = other.center[2] - this.center[2];

		// Compares squared distance with the squared radius sum, which avoids a square root;
		// touching spheres count as overlapping. For example, centers 3 apart with radii 1 and 2
		// overlap.
		if ((a * a) + (b * b) + (c * c) > (this.radius + other.radius)
				* (this.radius + other.radius))
			return false;

		return true;
	}

	public final float[] getCenter() {
		return center;
	}

	public final void setCenter(float x, float y, float z) {
		this.center[0] = x;
		this.center[1] = y;
		this.center[2] = z;
	}

	public final float getRadius() {
		return radius;
	}

	public final void setRadius(float radius) {
		this.radius = radius;
	}

}

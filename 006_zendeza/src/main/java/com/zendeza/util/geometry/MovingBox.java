/*
 * Models a straight path from origin along a normalized direction for a given length, with its
 * axis-aligned bounds. intersects tests whether two such paths cross.
 */
package com.zendeza.util.geometry;

public class MovingBox {

	public float[] origin;
	private float length;
	private float[] direction;
	private float[] minCorner;
	private float[] maxCorner;
	private boolean valid;

	public MovingBox(float[] pos, float[] direction, float range) {
		origin = new float[3];
		minCorner = new float[3];
		maxCorner = new float[3];
		valid = true;

		// Replaces the fresh array with the caller's, so the y write in intersects lands in the
		// caller's position array.
		origin = pos;
		this.direction = AnimatedSprite.normalize(direction);
		length = range;

		// The far end of the path; corners are then sorted per axis. For example, origin (0,0,0),
		// direction (3,0,-4) and range 10 give the end (6,0,-8), min (0,0,-8) and max (6,0,0).
		float[] maxPt = new float[] {
				origin[0] + (this.direction[0] * length),
				origin[1] + (this.direction[1] * length),
				origin[2] + (this.direction[2] * length) };

		minCorner[0] = origin[0] > maxPt[0] ? maxPt[0] : origin[0];
		minCorner[1] = origin[1] > maxPt[1] ? maxPt[1] : origin[1];
		minCorner[2] = origin[2] > maxPt[2] ? maxPt[2] : origin[2];
		maxCorner[0] = origin[0] < maxPt[0] ? maxPt[0] : origin[0];
		maxCorner[1] = origin[1] < maxPt[1] ? maxPt[1] : origin[1];
		maxCorner[2] = origin[2] < maxPt[2] ? maxPt[2] : origin[2];

	}

	public final boolean intersects(MovingBox box) {

		if (valid && box.valid) {

			// the other box is moved to this box's height before testing
			box.origin[1] = origin[1];
			float[] origin1 = new float[] { box.origin[0] - origin[0],
					box.origin[1] - origin[1], box.origin[2] - origin[2] };
			// Finds the parameters of the closest points on the two lines from cross products;
			// parallel directions give a zero denominator and count as no hit. The hit requires t0
			// in [0, length] and t1 in [0, box.length].
			float[] cross10 = AnimatedSprite.cross(direction, box.direction);
			float dot = (cross10[0] * cross10[0]) + (cross10[1] * cross10[1])
					+ (cross10[2] * cross10[2]);
			if (dot == 0)
				return false;
			float[] cross01 = AnimatedSprite.cross(origin1, box.direction);
			float t0 = AnimatedSprite.dot(cross01, cross10) / dot;
			if (t0 > length || t0 < 0)
				return false;
			float[] cross00 = AnimatedSprite.cross(origin1, direction);
			float t1 = AnimatedSprite.dot(cross00, cross10) / dot;
			return t1 <= box.length && t1 >= 0;
		}

		return false;
	}

	public final float[] getMinCorner() {
		return minCorner;
	}

	public final float[] getMaxCorner() {
		return maxCorner;
	}

	/**
	 * Leaves valid false and every array null, so intersects returns false for this box.
	 */
	public MovingBox() {
	}

}

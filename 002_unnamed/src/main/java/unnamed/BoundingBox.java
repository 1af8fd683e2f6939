/*
 * Axis-aligned box computed once from a packed point array, then used for inclusive point-in-box
 * tests.
 */
package unnamed;

import javax.microedition.m3g.Mesh;

public final class BoundingBox {
	private float[] min = new float[3];
	private float[] max = new float[3];

	public BoundingBox(float[] pts, Mesh mesh) {
		float[] bounds = BoundingBox.computeBounds(pts);
		this.min[0] = bounds[0];
		this.min[1] = bounds[1];
		this.min[2] = bounds[2];
		this.max[0] = bounds[3];
		this.max[1] = bounds[4];
		this.max[2] = bounds[5];
	}

	/**
	 * Points are read in groups of four: x, y, z and a skipped fourth value. For example,
	 * {1,2,3,w, -1,5,0,w} gives min (-1,2,0) and max (1,5,3). An empty array leaves min at
	 * +MAX_VALUE and max at -MAX_VALUE, so contains() then always returns false.
	 */
	private static float[] computeBounds(float[] pts) {
		float[] bounds = new float[]{Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -3.40282347E38f, -3.40282347E38f, -3.40282347E38f};
		for (int i = 0; i < pts.length; ++i) {
			float v;
			if (i % 4 == 0) {
				if ((v = pts[i]) < bounds[0]) {
					bounds[0] = v;
				}
				if (v <= bounds[3]) continue;
				bounds[3] = v;
				continue;
			}
			if (i % 4 == 1) {
				if ((v = pts[i]) < bounds[1]) {
					bounds[1] = v;
				}
				if (v <= bounds[4]) continue;
				bounds[4] = v;
				continue;
			}
			if (i % 4 != 2) continue;
			if ((v = pts[i]) < bounds[2]) {
				bounds[2] = v;
			}
			if (v <= bounds[5]) continue;
			bounds[5] = v;
		}
		return bounds;
	}

	/**
	 * Bounds are inclusive on every face.
	 */
	public final boolean contains(float x, float y, float z) {
		if (this.min[0] <= x && this.max[0] >= x && this.min[1] <= y && this.max[1] >= y && this.min[2] <= z && this.max[2] >= z) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the internal array, so a caller's writes change the box.
	 */
	public final float[] getMin() {
		return this.min;
	}

	public final float[] getMax() {
		return this.max;
	}
}

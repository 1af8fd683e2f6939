package unnamed;

import javax.microedition.m3g.Mesh;

/**
 * An axis-aligned box around a map mesh, in world coordinates.
 */
public final class BoundingBox {
	private float[] min = new float[3];
	private float[] max = new float[3];

	/**
	 * vertices holds x, y, z, w per vertex, already in world coordinates; w is not read. The mesh
	 * is the one the vertices came from.
	 */
	public BoundingBox(float[] vertices, Mesh mesh) {
		for (int k = 0; k < 3; k++) {
			min[k] = Float.MAX_VALUE;
			max[k] = -Float.MAX_VALUE;
		}
		for (int i = 0; i + 2 < vertices.length; i += 4) {
			for (int k = 0; k < 3; k++) {
				min[k] = Math.min(min[k], vertices[i + k]);
				max[k] = Math.max(max[k], vertices[i + k]);
			}
		}
	}

	public final float[] getMin() {
		return min;
	}

	public final float[] getMax() {
		return max;
	}

	/**
	 * Whether the segment from origin to origin + vector passes through the box (slab test).
	 */
	public final boolean intersectsSegment(float[] origin, float[] vector) {
		float enter = 0f;
		float exit = 1f;
		for (int k = 0; k < 3; k++) {
			if (vector[k] == 0) {
				if (origin[k] < min[k] || origin[k] > max[k]) {
					return false;
				}
				continue;
			}
			float t1 = (min[k] - origin[k]) / vector[k];
			float t2 = (max[k] - origin[k]) / vector[k];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
			if (enter > exit) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The point of the box nearest to p; p itself when it lies inside.
	 */
	public final float[] closestPoint(float[] p) {
		float[] q = new float[3];
		for (int k = 0; k < 3; k++) {
			q[k] = Math.max(min[k], Math.min(max[k], p[k]));
		}
		return q;
	}
}

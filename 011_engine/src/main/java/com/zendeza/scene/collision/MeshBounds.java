package com.zendeza.scene.collision;

import javax.microedition.m3g.Mesh;

/**
 * The axis-aligned box of a mesh's vertices, given as x, y, z, w records already placed in the
 * world.
 */
public final class MeshBounds {
	private float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
	private float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};

	public MeshBounds(float[] vertices, Mesh mesh) {
		for (int i = 0; i + 2 < vertices.length; i += 4) {
			for (int k = 0; k < 3; k++) {
				min[k] = Math.min(min[k], vertices[i + k]);
				max[k] = Math.max(max[k], vertices[i + k]);
			}
		}
	}

	public final boolean contains(float x, float y, float z) {
		return min[0] <= x && x <= max[0] && min[1] <= y && y <= max[1] && min[2] <= z && z <= max[2];
	}

	/**
	 * The box arrays themselves, so a moving mesh shifts them in place.
	 */
	public final float[] getMin() {
		return min;
	}

	public final float[] getMax() {
		return max;
	}
}

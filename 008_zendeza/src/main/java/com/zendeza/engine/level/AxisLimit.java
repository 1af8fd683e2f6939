/*
 * Keeps a mesh and, for each of two slots, an enable flag, an axis index and a margin.
 * clampToBounds reads the mesh translation and stores [position − margin, position + margin] in
 * clamped. mesh, enabled, axes and margins must be set before calling it.
 */
package com.zendeza.engine.level;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transformable;

/**
 * Mesh with a range computed around its translation on selected axes.
 */
public final class AxisLimit {
    public int axis;
    public Mesh mesh;
    public int[] enabled;
    public int[] axes;
    public float[] clamped;
    private float[] margins;
    public float[] bounds;

    public AxisLimit() {
        this.axis = -1;
    }

    public AxisLimit(final int axis, final int[] enabled, final int[] axes, final float[] margins, final float[] bounds) {
        this.axis = -1;
        this.axis = axis;
        this.enabled = enabled;
        this.axes = axes;
        this.margins = margins;
        this.bounds = bounds;
    }

    /**
     * Recompute {@code clamped} as the mesh translation on each enabled axis minus and plus its margin.
     */
    public final void clampToBounds() {
        final float[] pos = new float[3];
        if (this.enabled[0] == 1) {
            this.clamped = new float[2];
            ((Transformable) this.mesh).getTranslation(pos);
            // Example: translation (2, 5, 1), axes[0] = 1 and margin 0.5 give clamped = [4.5,
            // 5.5].
            this.clamped[0] = pos[this.axes[0]] - this.margins[0];
            this.clamped[1] = pos[this.axes[0]] + this.margins[0];
        }
        // If both slots are enabled, slot 1 builds a new array that replaces slot 0's range.
        if (this.enabled[1] == 1) {
            this.clamped = new float[2];
            ((Transformable) this.mesh).getTranslation(pos);
            this.clamped[0] = pos[this.axes[1]] - this.margins[1];
            this.clamped[1] = pos[this.axes[1]] + this.margins[1];
        }
    }
}

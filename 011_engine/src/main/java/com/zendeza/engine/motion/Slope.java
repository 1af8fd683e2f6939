package com.zendeza.engine.motion;

public class Slope {
	private float rise, run;
	private String axis = "X_AXIS";
	private float[] start = new float[3],end = new float[3];
	
    /**
     * This method is for creating Slopes in code. It just associates the passed in values to class member variables.
     */
	public Slope (float[] s, float[] e, float r, float run, String axis) {
		// The arrays are kept by reference, not copied, so later changes to s or e also move this
		// slope.
		this.start = s;
		this.end = e;
		rise = r;
		this.run = run;
		this.axis = axis;
	}

    /**
     * Calculate how high off the ramp the player is based on their current x (X_AXIS) or z (Z_AXIS) position.
     */
	public final float deltaHeight(float[] n, float[] p) {
		float height = 0;
		// Height rises linearly from n along the slope's axis. With rise 2, run 4 and p[0]-n[0] =
		// 3 it is 1.5. Any axis value other than "X_AXIS" measures along z.
		if (axis.equals("X_AXIS")) height = ((p[0]-n[0])*(rise/run));
		else height = ((p[2]-n[2])*(rise/run));
		return height;
	}
    /**
     * This function returns true if the passed in x,y,z coords lie within the slope's x/z bounds, no more than
     * 1.40f above its end height, and on or above the ramp's incline.
     */
	public final boolean isOnRamp(float x, float y, float z) {
		// Bounds are inclusive and assume start holds the smaller x and z.
		if (start[0] > x || end[0] < x || start [2] > z || end[2] < z) return false;
		if (y > end[1] + 1.40f) return false;
		if ("X_AXIS".equals(axis)) {
			// A positive run measures the gradient up from start; otherwise it is measured back
			// from end.
			if (run > 0) {
				if (((y - (start[1])) / (x - (start[0]))) >= Math.abs(rise/run)) return true;
			}
			else if (((y - (start[1])) / (end[0] - x)) >= Math.abs(rise/run)) return true;
		}
		else {
			if (run > 0) {
				if (((y - (start[1])) / (z - (start[2]))) >= Math.abs(rise/run)) return true;
			}
			else if (((y - (start[1])) / (end[2] - z)) >= Math.abs(rise/run)) return true;
		}
		return false;
	}
    /**
     * Accessor for run.
     */
	public final float getRun() {
		return run;
	}
    /**
     * Accessor for rise.
     */
	public final float getRise() {
		return rise;
	}
    /**
     * Accessor for axis.
     */
	public final String getAxis() {
		return axis;
	}
    /**
     * Accessor for end.
     */
	public final float[] getEnd() {
		return end;
	}
    /**
     * Accessor for start.
     */
	public final float[] getStart() {
		return start;
	}

	public Slope() {
	}
}

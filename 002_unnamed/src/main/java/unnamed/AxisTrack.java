/*
 * Keeps an axis-aligned box plus a scale, range and axis name. It turns the distance between two
 * points into an offset along X, or along Z for any other axis name. It also tests whether a point
 * lies inside the box, with extra tolerance on Y.
 */
package unnamed;

public final class AxisTrack {

	
	private float scale;
				
	private float range;
	
	private String axis = "X_AXIS";

	private float min[] = new float[3],max[] = new float[3];
	
	public AxisTrack(float[] min,
			float[] max,float scale,float range,String axis) {
		this.min = min;
		this.max = max;
		this.scale=scale;
		this.range = range;
		this.axis = axis;
	}

	public final float computeOffset(float[] startpoint,float[] endpoint){
		float offset = 0.0f;

		if (axis.equals("X_AXIS")){
			// The offset is the coordinate difference times scale/range; for example, scale 2,
			// range 4 and X going from 1 to 3 gives 2*0.5 = 1.0.
			offset = (endpoint[0]-startpoint[0])*(scale/range);
		}
		else
			offset = (endpoint[2]-startpoint[2])*(scale/range);

		return offset;
	}

	public final boolean containsPoint(float x,float y,float z){
		// Only the Y bounds are widened by ERROR; X and Z are tested inclusively against the exact
		// box.
		final float ERROR = 0.06f;
		if ((min[0] <= x && max[0] >= x) &&
				(min[1]-ERROR <= y && max[1]+ERROR >= y) &&
				(min[2] <= z && max[2] >= z)){
			return true;
		}
		else
			return false;
	}

	public final float getScale() {
		return scale;
	}

	public final float[] getRange() {
		return max;
	}

	public final String getAxis() {
		return axis;
	}

	public final float getMax() {
		return range;
	}

	public final float[] getMin() {
		return min;
	}

}

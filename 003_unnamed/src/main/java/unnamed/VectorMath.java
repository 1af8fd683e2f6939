/*
 * Static float-array vector helpers used for steering: dot product, cross product, length,
 * normalizing, and removing the component of one vector along another.
 */
package unnamed;

public final class VectorMath {
	
	public static float dot(float[] v1, float[] v2) {
		if(v1.length != v2.length) {
			// Mismatched lengths throw ArithmeticException.
			throw new ArithmeticException();
		}
		float sum = 0;
		for(int i = 0; i< v1.length; i++) {
			sum += v1[i] * v2[i];
		}
		return sum;
	}

	public static float[] cross(float[] v1, float[] v2) {
		if(v1.length != 3 || v2.length != 3) {
			throw new ArithmeticException();
		}
		float[] cross = new float[3];
		// Example: (0, 0, 1) x (1, 0, 0) = (0, 1, 0).
		cross[0] = v1[1] * v2[2] - v1[2] * v2[1];
		cross[1] = v1[2] * v2[0] - v1[0] * v2[2];
		cross[2] = v1[0] * v2[1] - v1[1] * v2[0];
		return cross;
	}
	
	public static float length(float[] v) {
		float sum = 0;
		for(int i = 0; i < v.length; i++) {
			sum += v[i] * v[i];
		}
		return (float) Math.sqrt(sum);
	}
	
	public static float[] normalize(float[] v) {
		// A zero-length vector divides by 0 and gives NaN components.
		float len = length(v);
		float[] newVec = new float[v.length];
		for(int i = 0; i < newVec.length; i++) {
			newVec[i] = v[i] / len;
		}
		return newVec;
	}
	
	public static float[] removeProjection(float[] v0, float[] v_base) {
		// projection is the projection of v0 onto v_base
		float projMagnitude = dot(v0, v_base) / (length(v_base) * length(v_base));
		float[] offset = new float[3];
		// scale v_base by the projection factor, then subtract it from v0
		for(int i = 0; i < offset.length; i++) {
			offset[i] = v_base[i] * projMagnitude;
		}
		float[] projection = offset;
		float[] perpendicular = new float[3];
		for(int i = 0; i < perpendicular.length; i++) {
			perpendicular[i] = v0[i] - projection[i];
		}
		return perpendicular;
	}
}

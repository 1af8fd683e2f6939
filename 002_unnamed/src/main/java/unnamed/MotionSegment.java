package unnamed;

public final class MotionSegment {

	public float origin[];

	private float direction[];

	private float length;

	private float[] boxMin;
	
	private float[] boxMax;

	private boolean enabled;

	
	
	/**
	 * Builds the segment along direction for length units, with the box spanning origin and end.
	 * Example: origin (0,0,0), direction (0,0,-2), length 5 gives end (0,0,-5), boxMin z -5,
	 * boxMax z 0.
	 */
	public MotionSegment(float[] origin, float[] direction, float length) {
		boxMin=new float[3];
		boxMax=new float[3];
		enabled=true;
		
		this.origin = new float[3];
		// Keeps the caller's array, not a copy, so later changes to it move this origin but not
		// the box.
		this.origin = origin;

		// Stored normalized, so t in intersects is measured in world units along this segment.
		this.direction = VectorMath.normalize(direction);

		this.length = length;

		float[] end=new float[3];
		end[0] = origin[0] + this.direction[0]*length;
		end[1] = origin[1] + this.direction[1]*length;
		end[2] = origin[2] + this.direction[2]*length;

		// Per-axis minimum of origin and end, because the direction may point negative on any
		// axis.
		boxMin[0]=(origin[0]>end[0])?end[0]:origin[0];
		boxMin[1]=(origin[1]>end[1])?end[1]:origin[1];
		boxMin[2]=(origin[2]>end[2])?end[2]:origin[2];

		boxMax[0]=(origin[0]<end[0])?end[0]:origin[0];
		boxMax[1]=(origin[1]<end[1])?end[1]:origin[1];
		boxMax[2]=(origin[2]<end[2])?end[2]:origin[2];
	}
	
	/** constructor
	 * Builds the segment from origin to destination together with its axis aligned bounding box.
	 * @param origin start point of this
	 * @param destination end point of this
	 */
	public MotionSegment(float[] origin, float[] destination) {
		boxMin=new float[3];
		boxMax=new float[3];
		this.enabled = true;
		
		this.origin = origin;

		float[] direction = new float[3];

		direction[0] = destination[0] - origin[0];

		direction[1] = destination[1] - origin[1];

		direction[2] = destination[2] - origin[2];

		// get the length of the vector
		this.length = VectorMath.length(direction);
		
		// length = |direction| and normalized vector
		this.direction = VectorMath.normalize(direction); 
		
		boxMin[0]=(origin[0]>destination[0])?destination[0]:origin[0];
		boxMin[1]=(origin[1]>destination[1])?destination[1]:origin[1];
		boxMin[2]=(origin[2]>destination[2])?destination[2]:origin[2];

		boxMax[0]=(origin[0]<destination[0])?destination[0]:origin[0];
		boxMax[1]=(origin[1]<destination[1])?destination[1]:origin[1];
		boxMax[2]=(origin[2]<destination[2])?destination[2]:origin[2];
	}

	
	/**
	 * test intersection between this and MotionSegment a
	 * using the following algorithm : 
	 * a(t)=a0+t*va
	 * b(s)=b0+s*vb 
	 * the segments meet where a(t)=b(s); multiplying both sides by va X vb gives
	 * t=[(b0-a0) X vb].(va X vb)/|va X vb|^2 
	 * s=[(b0-a0) X va].(va X vb)/|va X vb|^2 
	 * a intersects b <=> t in [0,length] and s in [0,a.length] (finite segments)
	 * The origin of a is first moved to the height of this origin.
	 * 
	 * @param a MotionSegment to test intersection with
	 * @return true if intersecting a, false if not
	 */
	public final boolean intersects(MotionSegment a) {
		// A disabled segment never intersects anything, whichever side it is on.
		if (!this.enabled || !a.enabled) {
			return false;
		}

		// Overwrites a's origin height with this one's before testing, and a keeps that height
		// afterwards.
		a.origin[1]=this.origin[1];
		// b0 - a0
		float[] substractOrigins = new float[3];
		substractOrigins[0] = a.origin[0] - this.origin[0];
		substractOrigins[1] = a.origin[1] - this.origin[1];
		substractOrigins[2] = a.origin[2] - this.origin[2];

		// va X vb
		float[] vaCrossVb = VectorMath.cross(this.direction, a.direction);

		// |va X vb|^2
		float mag=VectorMath.dot(vaCrossVb, vaCrossVb);
		// if va and vb are collinear no intersection
		if (mag == 0) {
			return false;
		}

		// compute t
		float t = VectorMath.dot(VectorMath.cross(substractOrigins, a.direction), vaCrossVb) / mag;
		// t outside [0,length]? no intersection
		if ((t > this.length) || (t < 0)) {
			return false;
		}

		// compute s
		float s = VectorMath.dot(VectorMath.cross(substractOrigins, this.direction), vaCrossVb) / mag;
		// s outside [0, a.length]? no intersection
		if ((s > a.length) || (s < 0)) {
			return false;
		}

		return true;
	}

	public final float[] getBoxMin() {
		return boxMin;
	}

	public final float[] getBoxMax() {
		return boxMax;
	}

	public final void enable() {
		this.enabled = true;
	}

	public final void disable() {
		this.enabled = false;
	}

}

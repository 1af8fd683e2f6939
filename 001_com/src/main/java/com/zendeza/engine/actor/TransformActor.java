package com.zendeza.engine.actor;

import com.zendeza.scene.Billboard;
import com.zendeza.scene.Ray;
import com.zendeza.engine.actor.scene.CameraActor;

import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

/**
 * An actor object which supports up/down and left/right rotation.
 */
public abstract class TransformActor extends Actor {
	// Transform management data
	private Transform transform = new Transform ();
	
	public TransformActor () {}
	
	public TransformActor (int id, String iName, int type, float[] origin) {
		super (id, iName, type, origin);
	}
	
	public void reset () {
		super.reset ();
		
		transform.setIdentity ();
	}
	
	/**
	 * Clears orientation only. Position and the bounding sphere are kept, unlike reset.
	 */
	public final void resetTransform () {
		pitch = 0;
		yaw = 0;
		transform.setIdentity ();
	}

	public final void applyTransform () {
		// Type 0 has the camera follow this actor. sector must be set and its root must be
		// Transformable.
		if (type == 0) {
			// Let the camera follow this actor
			CameraActor.getInstance ().attachTo (this);
		}
		
		// Apply all of the transformations
		((Transformable) sector.getRoot ()).setTranslation (position[0], position[1], position[2]);
		((Transformable) sector.getRoot ()).setTransform (transform);
	}

	/**
	 * See if iDirection will collide into anything. If it does, then slide along
	 * that surface.
	 */
	public final float[] slide (float[] iDirection) {
		// With no hit, this returns a copy of iDirection. Otherwise it keeps the part of
		// iDirection along the negated wall direction. For example, wall (-1,0,0) and move (1,0,1)
		// give scale 1 and slide (1,0,0).
		Ray intersection;
		float[] slide = new float[3];
		
		if ((intersection = raycast (iDirection)) == null) {
			slide[0] = iDirection[0];
			slide[1] = iDirection[1];
			slide[2] = iDirection[2];
		}
		else {
			// Get the slide normal
			float[] direction = intersection.direction;
			float[] normalSlide = new float[] { direction[0], 0, direction[2] };
			
			// Determine the angle between the velocity and the slide direction
			double acos = Billboard.dot (iDirection, direction) / (Math.sqrt (iDirection[0] * iDirection[0] + iDirection[1] * iDirection[1] + iDirection[2] * iDirection[2]) * Math.sqrt (direction[0] * direction[0] + direction[1] * direction[1] + direction[2] * direction[2]));
			float angle = (float) Ray.fastAcos (acos);
			Math.toDegrees (angle);
			
			// Determine the angle between normalVelocity and the slide direction
			normalSlide[0] = -normalSlide[0];
			normalSlide[1] = -normalSlide[1];
			normalSlide[2] = -normalSlide[2];
			double slideAngle = Billboard.dot (iDirection, normalSlide) / (Math.sqrt (iDirection[0] * iDirection[0] + iDirection[1] * iDirection[1] + iDirection[2] * iDirection[2]) * Math.sqrt (normalSlide[0] * normalSlide[0] + normalSlide[1] * normalSlide[1] + normalSlide[2] * normalSlide[2]));
			float slideScale = (float) (Billboard.length (iDirection) * slideAngle);

			// Go along the normal slide direction
			slide[0] = normalSlide[0] * slideScale;
			slide[1] = normalSlide[1] * slideScale;
			slide[2] = normalSlide[2] * slideScale;
			
			// Check for more collisions
			intersection = raycast (slide);
			// If the slide also collides, the actor does not move at all. No second slide is
			// tried.
			if (intersection != null) {
				slide[0] = slide[1] = slide[2] = 0;
			}
		}
		
		return slide;
	}
	
	public final float pitchUp (float angle) {
		pitch += angle;
		// Pitch is limited to ±75 degrees. A step that crosses the limit sets pitch to the limit,
		// rotates the transform only up to it and returns 0.
		if (pitch > 75f) {
			// Clip the pitch angle to its tolerances
			transform.postRotate (angle - (pitch - 75f), 1, 0, 0);
			pitch = 75f;
			return 0f;
		}
		else {
			// Allow them to pitch
			transform.postRotate (angle, 1, 0, 0);
			return angle;
		}
	}

	public final float pitchDown (float angle) {
		pitch -= angle;
		if (pitch < -75f) {
			// Clip the pitch angle to its tolerances
			transform.postRotate (-(angle - (-75f - pitch)), 1, 0, 0);
			pitch = -75f;
			return 0f;
		}
		else {
			// Allow them to pitch
			transform.postRotate (-angle, 1, 0, 0);
			return angle;
		}
	}

	public final float turnRight (float angle) {
		// Handle turning: remove the rotation
		transform.postRotate (-pitch, 1, 0, 0);

		// Do the actual rotation of the y axis and the previous rotation
		transform.postRotate (angle, 0, 1, 0);

		// Adjust the rotation
		transform.postRotate (pitch, 1, 0, 0);
		
		yaw += angle;
		
		return angle;
	}

	public final float turnLeft (float angle) {
		// Handle turning: remove the rotation
		transform.postRotate (-pitch, 1, 0, 0);
		
		// Do the actual rotation of the y axis and the previous rotation
		transform.postRotate (-angle, 0, 1, 0);

		// Adjust the rotation
		transform.postRotate (pitch, 1, 0, 0);
		
		yaw -= angle;
		
		return angle;
	}
	
	public final void move (float[] iPosition) {
		// Shifts the sphere and position by the same amount, keeping them in step.
		addOffset (iPosition);
		
		position[0] += iPosition[0];
		position[1] += iPosition[1];
		position[2] += iPosition[2];
	}
	
	/**
	 * Replaces this actor's transform.
	 */
	
	public final void setTransform2 (Transform iTransform) {
		// Only the reference is stored, so later rotations change the caller's object.
		transform = iTransform;
	}
}

/*
 * Moves one mesh by a per-frame step, either a 180-degree turn about the X or Z axis (the
 * three-int constructor) or a translation toward stored points (the four-argument constructor).
 * Once mesh is bound from outside through meshIndex, reset() installs a fresh identity Transform
 * and startMoving() arms phase 2. After that, step() runs once per frame and adds one increment to
 * that Transform until elapsed reaches duration. Phase then becomes 3, which step() leaves
 * untouched, and the optional onFinished prop is hidden.
 */
package com.zendeza.engine.motion;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;

public final class Animation {
	private Transform transform = null;
	public int meshIndex;
	private int duration = 0;
	private int direction;
	private int elapsed = 0;
	/**
	 * 1 idle, 2 moving, 3 finished; from 3 only reset() sets it back to 1.
	 */
	private int phase = 1;
	private int state;
	public Mesh mesh;
	private float[] startPoint;
	private float[] endPoint;
	/**
	 * Total turn in degrees, spread evenly over duration frames.
	 */
	private int angle = 180;
	public Prop onFinished;

	public Animation(int _meshIndex, int _duration, int _direction) {
		this.state = 1;
		this.meshIndex = _meshIndex;
		this.duration = _duration;
		this.direction = _direction;
	}

	public Animation(int _state, int _meshIndex, float[] _startPoint, float[] _endPoint) {
		this.state = 2;
		this.meshIndex = 258;
		this.duration = 30;
		this.startPoint = _startPoint;
		this.endPoint = null;
	}

	/**
	 * Needs mesh bound first. It must run before step() in phase 2, because transform starts null.
	 */
	public final void reset() {
		this.phase = 1;
		this.elapsed = 0;
		// Replacing the transform with identity discards every earlier step's rotation or
		// translation.
		this.transform = new Transform();
		this.mesh.setTransform(this.transform);
		this.onFinished = null;
	}

	/**
	 * Restarts the frame count; it only has an effect once reset() has created the transform.
	 */
	public final void startMoving() {
		this.elapsed = 0;
		this.phase = 2;
	}

	public final void step() {
		if (this.elapsed < this.duration) {
			if (this.phase == 2) {
				if (this.state == 1) {
					// Directions 1 and -1 turn about +X and -X, 3 and -3 about +Z and -Z; any
					// other value leaves the mesh still while elapsed still advances.
					if (this.direction == 1) {
						// Float division sets the per-frame angle. 180 / 30 gives 6 degrees, and
						// a duration of 40 gives 4.5 degrees for a total of 180.
						this.transform.postRotate((float) this.angle / this.duration, 1.0F, 0.0F, 0.0F);
						this.mesh.setTransform(this.transform);
					} else if (this.direction == -1) {
						this.transform.postRotate((float) this.angle / this.duration, -1.0F, 0.0F, 0.0F);
						this.mesh.setTransform(this.transform);
					} else if (this.direction == 3) {
						this.transform.postRotate((float) this.angle / this.duration, 0.0F, 0.0F, 1.0F);
						this.mesh.setTransform(this.transform);
					} else if (this.direction == -3) {
						this.transform.postRotate((float) this.angle / this.duration, 0.0F, 0.0F, -1.0F);
						this.mesh.setTransform(this.transform);
					}
				} else {
					// Without endPoint the whole duration goes toward startPoint; with one, the
					// first half reaches startPoint and the second half runs from startPoint to
					// endPoint.
					int _deltaTime = this.endPoint == null ? this.duration : this.duration / 2;
					float[] _startPos;
					float[] _endPos;
					if (this.elapsed < _deltaTime) {
						_startPos = new float[3];
						// getTranslation reads the node's translation component, which
						// setTransform leaves alone, so each frame adds (startPoint - that
						// position) / deltaTime and deltaTime steps cover the whole gap. Example:
						// position (0,0,0), startPoint (30,0,0) and duration 30 give 1 unit per
						// frame.
						this.mesh.getTranslation(_startPos);
						_endPos = this.startPoint;
					} else {
						_startPos = this.startPoint;
						_endPos = this.endPoint;
					}

					this.transform.postTranslate((_endPos[0] - _startPos[0]) / (float) _deltaTime,
							(_endPos[1] - _startPos[1]) / (float) _deltaTime, (_endPos[2] - _startPos[2])
									/ (float) _deltaTime);
					this.mesh.setTransform(this.transform);
				}

				++this.elapsed;
			} else if (this.phase == 4) {
				++this.elapsed;
				if (this.state == 1) {
					if (this.direction == 1) {
						this.transform.postRotate((float) (this.angle / this.duration), 1.0F, 0.0F, 0.0F);
						this.mesh.setTransform(this.transform);
					} else if (this.direction == -1) {
						this.transform.postRotate((float) (this.angle / this.duration), -1.0F, 0.0F, 0.0F);
						this.mesh.setTransform(this.transform);
					} else if (this.direction == 3) {
						this.transform.postRotate((float) (this.angle / this.duration), 0.0F, 0.0F, 1.0F);
						this.mesh.setTransform(this.transform);
					} else if (this.direction == -3) {
						this.transform.postRotate((float) (this.angle / this.duration), 0.0F, 0.0F, -1.0F);
						this.mesh.setTransform(this.transform);
					}
				}
			}
		} else if (this.phase == 2) {
			// Reached once elapsed equals duration; phase 3 has no branch, so later calls do
			// nothing.
			this.phase = 3;
			if (this.onFinished != null) {
				this.onFinished.hide();
			}
		} else if (this.phase == 4) {
			this.phase = 1;
		}

	}
}

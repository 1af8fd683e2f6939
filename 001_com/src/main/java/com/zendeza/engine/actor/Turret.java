package com.zendeza.engine.actor;

import com.zendeza.engine.actor.scene.ActorModel;
import com.zendeza.engine.actor.scene.ActorPool;
import com.zendeza.engine.script.GameState;
import com.zendeza.scene.Ray;

import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

/**
 * An animated actor with its own local rotation (pitch and yaw).
 */
public abstract class Turret extends Actor {
	/**
	 * Local rotation applied to the model node.
	 */
	private Transform transform = new Transform();

	/**
	 * The current frame being animated.
	 */
	private int frame;

	/**
	 * Animation state which is per instance.
	 */
	private int animState = -1;

	/**
	 * Frames played of the current animation, starting at 1.
	 */
	private int frameCounter = 0;

	/**
	 * Step of the model's shadow, advanced once per applyTransform() until
	 * the shadow's step count is reached.
	 */
	protected int shadowStep = 0;

	/**
	 * Offset covered over the course of an animation by move().
	 */
	private float[] velocity;

	/**
	 * Default c'tor.
	 */
	public Turret() {
		super();
	}

	/**
	 * @param type
	 * @param id
	 * @param initState
	 * @param position
	 */
	public Turret(int type, String id, int initState, float[] position) {
		super(type, id, initState, position);
		// applyTransform() animates this sector's node, not the pooled model's node.
		sector = new ActorModel(this);
	}

	/**
	 * Resets the state of this instance.
	 */
	public void reset() {
		super.reset();
		frame = ActorModel.animTable[1][1] - ActorModel.animTable[1][0] - 1;
		transform.setIdentity();
		this.animState = -1;
	}

	public void applyTransform() {
		// A null result means the pool had no model for this actor, and the whole update is
		// skipped.
		ActorModel model = ActorPool.getInstance().acquire(this);

		// no model available for this actor
		if (model == null)
			return;

		// Each call advances the shadow by one step. After the last step the shadow stays enabled
		// and no longer advances.
		if (shadowStep < model.getShadow().getFrameCount()) {
			model.getShadow().setActive(true);
			model.getShadow().setFrameIndex(shadowStep);
			shadowStep++;
		}

		((Transformable)model.getModel()).setTransform(transform);
		((Transformable)model.getModel()).setTranslation(
				getPosition()[0], getPosition()[1], getPosition()[2]);

		boolean playerInRange;
		// Compares squared distances on x and z only, so no square root is needed. For example,
		// dx=3 and dz=4 give 25, which is in range when range is 6 (36).
		if (animState != 0 &&
				animState != -1) {
			float[] pos = (this).getPosition();
			float[] pl = GameState.getInstance()
					.getLevel().player.getPosition();
			if ((pl[0] - pos[0]) * (pl[0] - pos[0]) +
					(pl[2] - pos[2]) * (pl[2] - pos[2])
					<
					GameState.getInstance().getLevel()
					.range *
					GameState.getInstance().getLevel()
					.range) {
				playerInRange = true;
			} else {
				playerInRange = false;
			}
		} else
			playerInRange = true;

		// animate only in states 0 and -1 or while the player is in range
		if (playerInRange) {
			Object3D node = sector.getModel();
			// The animation time is the frame times 50, so frame 4 plays at time 200.
			node.animate(frame * 50);
		}
	}

	/**
	 * Returns a copy of the given position if nothing blocks it, otherwise
	 * a zero vector.
	 * @param newPosition
	 * @return
	 */
	public final float[] slide(float[] newPosition) {
		// A new array is always returned, so the caller's array is never shared.
		float[] vector = new float[3];
		// new position is valid
		Ray testPath;
		if ( (testPath = this.raycast( newPosition )) == null) {
			vector[0] = newPosition[0];
			vector[1] = newPosition[1];
			vector[2] = newPosition[2];
			return vector;
		} else {
			return vector;
		}
	}

	/**
	 * Pitches the model up, clamped at 75 degrees.
	 *
	 * @param velocity
	 * @return the angle applied
	 */
	public final float pitchUp(float velocity) {
		pitch += velocity;
		// For example, with pitch at 70 and velocity 10, pitch is set to 75, no rotation is
		// applied, and 0 is returned.
		if (pitch > 75.F) {
			pitch = 75.F;
			return 0.F;
		}

		transform.postRotate(velocity, 1.F, 0.F, 0.F);
		return velocity;
	}

	/**
	 * Pitches the model down, clamped at -75 degrees.
	 *
	 * @param velocity
	 * @return the angle applied
	 */
	public final float pitchDown(float velocity) {
		pitch -= velocity;
		if (pitch < -75.F) {
			pitch = -75.F;
			return 0.F;
		}

		transform.postRotate(-velocity, 1.F, 0.F, 0.F);

		return velocity;
	}

	/**
	 * Turns the model to the right.
	 *
	 * @param speed
	 * @return float
	 */
	public final float turnRight(float speed) {
		// undo the pitch, turn about the y axis, then reapply the pitch
		transform.postRotate(-pitch, 1.F, 0.F, 0.F);
		// The yaw turn is made with the pitch removed, so it turns about the model's unpitched y
		// axis.
		transform.postRotate(speed, 0.F, 1.F, 0.F);
		transform.postRotate( pitch, 1.F, 0.F, 0.F);

		yaw += speed;
		return speed;
	}

	/**
	 * Turns the model to the left.
	 *
	 * @param speed
	 * @return
	 */
	public final float turnLeft(float speed) {
		// undo the pitch, turn about the y axis, then reapply the pitch
		transform.postRotate(-pitch, 1.F, 0.F, 0.F);
		transform.postRotate(-speed, 0.F, 1.F, 0.F);
		transform.postRotate( pitch, 1.F, 0.F, 0.F);
		yaw -= speed;
		return speed;
	}

	/**
	 * Starts an animation state and stores the offset that move() covers
	 * during it.
	 *
	 * @param state
	 * @param velocity
	 */
	public final void launch(int state, float[] velocity) {
		// The velocity is kept for move() and is also applied once straight away through
		// addOffset().
		this.velocity = velocity;
		this.setAnimState(state);
		addOffset(velocity);
	}

	/**
	 * Moves by one share of the stored offset per animation frame.
	 */
	public final void move() {
		int distance = 1;
		if (this.getType() == 1)
			distance = 11;

		// Each call moves by velocity divided by the frame count of animTable row 1 (row 11 for
		// type 1). A velocity of 30 over 10 frames moves 3 per call.
		int delayTime = ActorModel.animTable[distance][1];

		position[0] += velocity[0] / delayTime;
		position[1] += velocity[1] / delayTime;
		position[2] += velocity[2] / delayTime;
	}

	/**
	 * Sets the current animation state of the entity.
	 *
	 * @param state animation constant from ActorModel
	 * @see ActorModel
	 */
	public final void setAnimState(int state) {
		// State 0 also clears the local rotation.
		if (state == 0)
			transform.setIdentity();

		animState = state;

		// Starting at 1 makes the next advanceFrame() choose the animation's first frame.
		frameCounter = 1;
	}

	/**
	 * Advances the animation frame being used.
	 */
	public final void advanceFrame() {
		if (this.isAnimationDone())
			return;

		// next frame within the current animation
		frame = ActorModel.animTable[animState][0] + (frameCounter - 1);

		frameCounter++;
	}

	/**
	 * Indicates whether the current action animation has completed.
	 *
	 * @return true if done
	 */
	public final boolean isAnimationDone() {
		// -1 means no animation. It is tested first so that animTable is never indexed with -1.
		if (animState == -1 || frameCounter > ActorModel.animTable[animState][1])
			return true;

		return false;
	}

	/**
	 * Returns the animation state.
	 * @return
	 */
	public final int getAnimState() {
		return animState;
	}
}

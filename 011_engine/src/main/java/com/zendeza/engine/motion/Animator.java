/*
 * Drives a short two-phase motion for one or two meshes: state 1 is at rest, 2 moves out, 3 holds
 * at the far end and 4 moves back. The meshes must be assigned and reset() called before anything
 * else, because reset() creates the Transform objects that update() mutates. Sequence stage 4
 * calls startMove() on an animator in state 1. After that, update() is called each frame and
 * applies one tenth of the motion per tick for ten ticks, in a way chosen by mode and direction.
 * When a phase ends, update() switches the segment box, and the first box of any linked PathMover,
 * off or on. After a return it may send that mover to its opposite end.
 */
package com.zendeza.engine.motion;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

import com.zendeza.scene.collision.BoundingBox;
import com.zendeza.engine.unit.PlayerUnit;
import com.zendeza.engine.unit.Unit;

public final class Animator
{


	public int[] frames;
	public boolean done;
	/**
	 * Collision box switched off when the out-move finishes and back on when the return finishes;
	 * it must be set before a phase reaches tick 10.
	 */
	public BoundingBox segment;
	/**
	 * Only update() moves state from 2 to 3 and from 4 to 1; startMove() and startReturn() set 2
	 * and 4.
	 */
	public int state;
	/**
	 * Steps taken in the current phase; each phase runs ten steps of distance/10, so the steps add
	 * up to distance.
	 */
	private int tick;
	public int duration;
	public float[] origin;
	/**
	 * Axis code: plus or minus 1 is x, 2 is y, 3 is z. Modes 2 and 3 react only to 1 and 3.
	 */
	public int direction;
	private Transform transform;
	private Transform secondTransform;
	/**
	 * Visibility that reset() restores.
	 */
	private boolean defaultActive;
	public boolean visible;
	public int mode;
	public float distance;
	/**
	 * Optional mover that is kept in step with this animator: its first segment box toggles with
	 * segment, and a return may send it to its other end.
	 */
	public PathMover path;
	public int pathIndex;
	public int flag;
	/**
	 * One mesh, or two for mode 3, which slides them in opposite directions.
	 */
	public Mesh[] meshes;

	public Animator(int[] frameData, int animType, boolean isVertical)
	{

		this.pathIndex = -1;

		this.flag = 0;

		this.state = 1;

		this.tick = 0;

		this.duration = 100;

		this.transform = null;

		this.secondTransform = null;

		this.defaultActive = true;

		this.visible = true;

		this.done = false;

		this.frames = frameData;
		this.mode = animType;
		// defaultActive is cleared before visible copies it, so an animator built this way starts
		// hidden.
		defaultActive = false;
		this.visible = this.defaultActive;
		return;
	}

	public Animator(int[] frameData, int unused1, int unused2, boolean unused3, PathMover pathMover,
		int pathArg)
	{

		this.pathIndex = -1;

		this.flag = 0;

		this.state = 1;

		this.tick = 0;

		this.duration = 100;

		this.transform = null;

		this.secondTransform = null;

		this.defaultActive = true;

		this.visible = true;

		this.done = false;

		this.frames = frameData;
		// Always the two-mesh opposite slide, starting toward negative x, and visible.
		this.mode = 3;
		this.direction = -1;
		defaultActive = true;
		this.visible = this.defaultActive;
		this.path = pathMover;
		this.pathIndex = pathArg;
	}

	public final void reset()
	{

		state = 1;
		tick = 0;
		duration = 100;

		// reset() also re-enables rendering of mesh 0 at its end, which undoes the hiding done by
		// mode 5.
		this.visible = this.defaultActive;

		// A fresh identity Transform drops any offset or rotation left over from earlier cycles.
		this.transform = new Transform();

		((Transformable) this.meshes[0]).setTransform(this.transform);

		// secondTransform exists only when there are exactly two meshes, and mode 3 requires it.
		if (this.meshes.length == 2)
		{
			this.secondTransform = new Transform();
			((Transformable) this.meshes[1]).setTransform(this.secondTransform);
		}

		((Node) this.meshes[0]).setRenderingEnable(true);
		return;
	}

	public final void startMove()
	{
		tick = 0;
		// Rewinding tick makes every phase run the full ten steps.
		state = 2;
		return;
	}

	public final void startReturn()
	{
		tick = 0;
		// Enters the return phase; update() then undoes the out-move one tick at a time.
		state = 4;
		LevelData data = LevelManager.getInstance().getCurrentLevel();
		PlayerUnit player = (PlayerUnit) (data.player);
		float[] playerPos = player.getPosition();
		float[] meshPos = new float[3];
		((Transformable) this.meshes[0]).getTranslation(meshPos);
		float[] vec = new float[]
		{
			playerPos[0] - meshPos[0], playerPos[1] - meshPos[1], playerPos[2] - meshPos[2]
		};

	}

	public final void update()
	{

		// While tick is below 10, a step is applied; once it reaches 10, the else branch closes
		// the phase once.
		if (tick < 10)
		{
			if (state == 2)
			{
				tick++;

				if (mode == 1)
				{
					// Example: distance 20 lifts the mesh 2 units per tick, 20 units after ten
					// ticks.
					transform.postTranslate(0.0F, this.distance / 10F, 0.0F);
					((Transformable) this.meshes[0]).setTransform(this.transform);
					return;
				}
				if (mode == 2)
				{

					if (direction == 1)
					{
						transform.postTranslate(this.distance / 10F, 0F, 0F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						return;
					}
					if (direction == -1)
					{
						transform.postTranslate(-this.distance / 10F, 0F, 0F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						return;
					}
					if (direction == 3)
					{
						transform.postTranslate(0F, 0F, this.distance / 10F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						return;
					}
					if (direction == -3)
					{
						transform.postTranslate(0F, 0F, -this.distance / 10F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						return;
					}
				}
				else if (mode == 3)
				{
					if (direction == 1)
					{
						// Mesh 0 and mesh 1 move in opposite directions, so with distance 10 they
						// end up 20 apart.
						transform.postTranslate(this.distance / 10F, 0F, 0F);
						this.secondTransform.postTranslate(-this.distance / 10F, 0F, 0F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						((Transformable) this.meshes[1]).setTransform(this.secondTransform);
						return;
					}
					if (direction == -1)
					{
						transform.postTranslate(-this.distance / 10F, 0F, 0F);
						this.secondTransform.postTranslate(this.distance / 10F, 0F, 0F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						((Transformable) this.meshes[1]).setTransform(this.secondTransform);
						return;
					}
					else if (direction == 3)
					{
						transform.postTranslate(0F, 0F, this.distance / 10F);
						this.secondTransform.postTranslate(0F, 0F, -this.distance / 10F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						((Transformable) this.meshes[1]).setTransform(this.secondTransform);
						return;
					}
					else if (direction == -3)
					{
						transform.postTranslate(0F, 0F, -this.distance / 10F);
						this.secondTransform.postTranslate(0F, 0F, this.distance / 10F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						((Transformable) this.meshes[1]).setTransform(this.secondTransform);
						return;
					}

				}
				else if (mode == 4)
				{
					float[] direction_vec = new float[3];

					if (direction == 1)
					{
						direction_vec[0] = 1F;
						direction_vec[1] = 0F;
						direction_vec[2] = 0F;
					}
					else if (direction == -1)
					{
						direction_vec[0] = -1F;
						direction_vec[1] = 0F;
						direction_vec[2] = 0F;
					}
					else if (direction == 2)
					{
						direction_vec[0] = 0F;
						direction_vec[1] = 1F;
						direction_vec[2] = 0F;
					}
					else if (direction == -2)
					{
						direction_vec[0] = 0F;
						direction_vec[1] = -1F;
						direction_vec[2] = 0F;
					}
					else if (direction == 3)
					{
						direction_vec[0] = 0F;
						direction_vec[1] = 0F;
						direction_vec[2] = 1F;
					}
					else if (direction == -3)
					{
						direction_vec[0] = 0F;
						direction_vec[1] = 0F;
						direction_vec[2] = -1F;
					}

					// Rotates 8 degrees about the direction axis, then moves 0.2 along the rotated
					// local z; after ten ticks that is 80 degrees and 2 units.
					transform.postRotate(8F, direction_vec[0], direction_vec[1], direction_vec[2]);
					transform.postTranslate(0F, 0F, 0.2F);
					((Transformable) this.meshes[0]).setTransform(this.transform);
					return;
				}
				else if (mode == 5)
				{
					((Node) this.meshes[0]).setRenderingEnable(false);
					// Hides the mesh at once and sets tick to 10, so the next update() ends the
					// phase.
					tick = 10;
					return;
				}
				else if (mode == 6)
				{
					float[] direction_vec = new float[3];

					if (direction == 1)
					{
						direction_vec[0] = 1F;
						direction_vec[1] = 0F;
						direction_vec[2] = 0F;
					}
					else if (direction == -1)
					{
						direction_vec[0] = -1F;
						direction_vec[1] = 0F;
						direction_vec[2] = 0F;
					}
					else if (direction == 2)
					{
						direction_vec[0] = 0F;
						direction_vec[1] = 1F;
						direction_vec[2] = 0F;
					}
					else if (direction == -2)
					{
						direction_vec[0] = 0F;
						direction_vec[1] = -1F;
						direction_vec[2] = 0F;
					}
					else if (direction == 3)
					{
						direction_vec[0] = 0F;
						direction_vec[1] = 0F;
						direction_vec[2] = 1F;
					}
					else if (direction == -3)
					{
						direction_vec[0] = 0F;
						direction_vec[1] = 0F;
						direction_vec[2] = -1F;
					}

					// Nine degrees per tick gives a 90 degree turn over ten ticks.
					transform.postRotate(9F, direction_vec[0], direction_vec[1], direction_vec[2]);
					((Transformable) this.meshes[0]).setTransform(this.transform);
					return;
				}

			}
			else if (state == 4)
			{
				tick++;

				// The return uses the out-move offsets with their signs reversed. Modes 4 to 6
				// have no branch here, so for them only tick advances.
				if (mode == 1)
				{
					transform.postTranslate(0F, -this.distance / 10F, 0F);
					((Transformable) this.meshes[0]).setTransform(this.transform);
					return;
				}
				if (mode == 2)
				{
					if (direction == 1)
					{
						transform.postTranslate(-this.distance / 10F, 0F, 0F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						return;
					}
					if (direction == -1)
					{
						transform.postTranslate(this.distance / 10F, 0F, 0F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						return;
					}
					else if (direction == 3)
					{
						transform.postTranslate(0F, 0F, -this.distance / 10F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						return;
					}
					else if (direction == -3)
					{
						transform.postTranslate(0F, 0F, this.distance / 10F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						return;
					}

				}
				else if (mode == 3)
				{
					if (direction == 1)
					{
						transform.postTranslate(-this.distance / 10F, 0F, 0F);
						this.secondTransform.postTranslate(this.distance / 10F, 0F, 0F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						((Transformable) this.meshes[1]).setTransform(this.secondTransform);
						return;
					}
					else if (direction == -1)
					{
						transform.postTranslate(this.distance / 10F, 0F, 0F);
						this.secondTransform.postTranslate(-this.distance / 10F, 0F, 0F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						((Transformable) this.meshes[1]).setTransform(this.secondTransform);
						return;
					}
					else if (direction == 3)
					{
						transform.postTranslate(0F, 0F, -this.distance / 10F);
						this.secondTransform.postTranslate(0F, 0F, this.distance / 10F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						((Transformable) this.meshes[1]).setTransform(this.secondTransform);
						return;
					}
					else if (direction == -3)
					{
						transform.postTranslate(0F, 0F, this.distance / 10F);
						this.secondTransform.postTranslate(0F, 0F, -this.distance / 10F);
						((Transformable) this.meshes[0]).setTransform(this.transform);
						((Transformable) this.meshes[1]).setTransform(this.secondTransform);
						return;
					}
				}
			}
		}
		else
		{
			if (state == 2)
			{
				// The far end has been reached, and the boxes stay disabled until a return
				// completes.
				state = 3;

				this.segment.disable();
				if (this.path != null)
				{
					this.path.segments[0].disable();
				}
			}
			else if (state == 4)
			{
				state = 1;

				this.segment.enable();
				if (this.path != null)
				{
					this.path.segments[0].enable();
					LevelData data = LevelManager.getInstance().getCurrentLevel();
					Unit player = data.player;
					float[] playerPos = player.getPosition();
					// checkArrival() sets atRest only when the player stands on the mover's
					// anchor, and only then is the mover sent away.
					this.path.checkArrival(playerPos);
					if (this.path.atRest)
					{
						// Only the end waypoints start a move. Example: with three waypoints,
						// current 2 targets 0; a mover halted at index 1 stays where it is.
						if (this.path.current == this.path.waypoints.length - 1)
						{
							this.path.setTarget(0);
							return;
						}
						else if (this.path.current == 0)
						{
							this.path.setTarget(this.path.waypoints.length - 1);
							return;
						}

					}
				}

			}

		}
	}
}

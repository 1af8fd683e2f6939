/*
 * Extends Character with a Transform that holds pitch and yaw rotations. Each frame, updateNode
 * borrows a pooled RobotRole, steps its controller, copies the transform and position onto it, and
 * animates it when allowed. attack gives a one-in-twelve chance of hurting the player. applyDamage
 * scales damage by distance and a random divisor, and activates the current chapter when this
 * actor dies during phase 2.
 */
package com.zendeza.engine.actor;

import com.zendeza.combat.weapon.AttackContext;
import com.zendeza.engine.role.EntityPool;
import com.zendeza.engine.role.RobotRole;
import com.zendeza.engine.level.Chapter;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.level.Stage;
import com.zendeza.util.RandomSource;

import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

public abstract class Actor extends Character {

	private Transform transform;
	/**
	 * Frame span taken from RobotRole.layout row 1 in reset, used to size the animate call.
	 */
	private int animFrames;
	private int lastState;
	/**
	 * Next controller position used by updateNode. attack resets it so the sequence replays.
	 */
	private int hitCount;

	public Actor() {
		transform = new Transform();
		lastState = -1;
		hitCount = 0;
	}

	public final void release() {
		super.release();
	}

	public void reset() {
		super.reset();

		animFrames = RobotRole.layout[1][1] - RobotRole.layout[1][0];

		transform.setIdentity();
		lastState = -1;

		// The model is reset only for a dead actor, and this check must run before health is
		// restored to 100.
		if (health <= 0) {
			model.reset();
		}

		health = 100;
		hitCount = 0;
	}

	public void updateNode() {
		EntityPool.getInstance();
		// Returns null when no pooled role is available, and the actor is then skipped this frame.
		RobotRole slave = (RobotRole) EntityPool.acquire(this);

		if (slave == null) {
			return;
		}

		// The position advances one step per call until it reaches the controller length, then
		// stays there.
		if (hitCount < slave.getController().getLength()) {
			slave.getController().activate(true, 1);
			slave.getController().setPosition(hitCount);
			hitCount++;
		}

		((Transformable) slave.getNode()).setTransform(transform);
		((Transformable) slave.getNode()).setTranslation(
				getPosition()[0], getPosition()[1], getPosition()[2]);

		// In the other states the animation only runs while the player is within range
		boolean canMove = false;

		if (lastState != 0 && lastState != -1) {
			float[] pos = getPosition();
			float[] playerPos = LevelManager.getInstance()
					.getCurrentLevel().root.getPosition();
			// Only x and z count, and squares are compared to avoid a root. Example: scrollSpeed 5
			// with the player 3 and 4 away gives 25, which is not below 25, so no animation.
			float distSq = (playerPos[0] - pos[0]) * (playerPos[0] - pos[0])
					+ (playerPos[2] - pos[2]) * (playerPos[2] - pos[2]);
			float speed = LevelManager.getInstance()
					.getCurrentLevel().scrollSpeed;
			if (distSq < speed * speed) {
				canMove = true;
			}
		} else {
			canMove = true;
		}

		if (canMove) {
			// Example: layout[1] = {10, 30} gives 20 frames, so the duration is 20*1000/20-1 =
			// 999.
			int duration = animFrames * 1000 / 20 - 1;
			node.getNode().animate(duration);
		}
	}

	protected final void initPosition() {
		motion.setRadius(0.1F);
		// Centres the motion sphere on the home x and z at the current height.
		motion.setCenter(homePosition[0], position[1], homePosition[2]);
	}

	public final float[] adjustMove(float[] motion) {
		float[] moved = slideMove(motion);
		return moved;
	}

	public void attack() {
		hitCount = 0;

		PlayerCharacter player = (PlayerCharacter) LevelManager
				.getInstance().getCurrentLevel().root;
		// A roll of 0 happens with chance 1 in 12. It uses a full 3D squared distance, unlike
		// updateNode's horizontal check.
		int roll = RandomSource.random.nextInt(12);

		if (roll == 0) {
			float[] playerPos = player.getPosition();
			float distSq = (playerPos[0] - position[0])
					* (playerPos[0] - position[0])
					+ (playerPos[1] - position[1])
					* (playerPos[1] - position[1])
					+ (playerPos[2] - position[2])
					* (playerPos[2] - position[2]);
			player.applyDamage(-1, this, getModel().getCurrentAttack(), distSq);
		}
	}

	/**
	 * Returns the damage dealt, or 0 when this actor is already dead.
	 */
	public int applyDamage(int damageType, Character source, AttackContext context, float distSq) {
		if (getHealth() <= 0) {
			return 0;
		}

		int armor = RandomSource.random.nextInt(6);
		// Zero becomes 3, so the divisor is 1 to 5 and 3 comes up twice as often.
		if (armor == 0) {
			armor = 3;
		}

		// Example: damage 60, range 10, distSq 25 and armor 2 give 60*0.75/2 = 22.5, so 22. Beyond
		// range the value turns negative and is clamped to 0.
		int dmg = (int) (context.damage
				* (1.0F - distSq / (context.range * context.range)) / armor);
		if (dmg <= 0) {
			dmg = 0;
		}

		health -= dmg;
		if (health < 0) {
			health = 0;
		}

		if (getHealth() <= 0) {
			Stage stage = LevelManager.getInstance().getCurrentLevel();
			// Activates the chapter only when the stage has chapters and the current one is in
			// phase 2.
			if (stage.chapters != null) {
				Chapter chap = stage.currentChapter();
				if (chap.phase == 2) {
					chap.activate();
				}
			}
		}

		return dmg;
	}

	public final float lookUp(float angle) {
		pitch += angle;
		// Pitch is held within 75 degrees either way. A step past the limit is trimmed to end
		// there, and the return gives the rotation applied, 0 when already at the limit.
		if (pitch > 75.0F) {
			float step = angle - (pitch - 75.0F);
			pitch = 75.0F;
			transform.postRotate(step, 1.0F, 0.0F, 0.0F);
			return step;
		}
		transform.postRotate(angle, 1.0F, 0.0F, 0.0F);
		return angle;
	}

	/**
	 * Mirror of lookUp at -75. Example: pitch -70 and angle 10 give -80, so step is 10-5 = 5, a
	 * rotation of -5 is applied, and 5 is returned.
	 */
	public final float lookDown(float angle) {
		pitch -= angle;
		if (pitch < -75.0F) {
			float step = angle + (pitch + 75.0F);
			pitch = -75.0F;
			transform.postRotate(-step, 1.0F, 0.0F, 0.0F);
			return step;
		}
		transform.postRotate(-angle, 1.0F, 0.0F, 0.0F);
		return angle;
	}

	public final float turnLeft(float angle) {
		// Undoing pitch first makes the yaw turn about the untilted vertical axis, and pitch is
		// then applied again.
		transform.postRotate(-pitch, 1.0F, 0.0F, 0.0F);
		transform.postRotate(angle, 0.0F, 1.0F, 0.0F);
		transform.postRotate(pitch, 1.0F, 0.0F, 0.0F);
		yaw += angle;
		return angle;
	}

	public final float turnRight(float angle) {
		transform.postRotate(-pitch, 1.0F, 0.0F, 0.0F);
		transform.postRotate(-angle, 0.0F, 1.0F, 0.0F);
		transform.postRotate(pitch, 1.0F, 0.0F, 0.0F);
		yaw -= angle;
		return angle;
	}

	public final void moveTo(int target, float[] listener) {
		// Switches to state 1, which makes updateNode animate only within range, and queues the
		// given motion.
		setState(1);
		addMotion(listener);
	}

	public final void setState(int state) {
		// State 0 clears every stored rotation. States 0 and -1 also let updateNode animate
		// regardless of distance.
		if (state == 0) {
			transform.setIdentity();
		}
		lastState = state;
	}
}

package com.zendeza.engine.actor;

import com.zendeza.engine.GameLoop;
import com.zendeza.projectile.ShotConfig;
import com.zendeza.projectile.ShotSelector;

import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

/**
 * A targetable actor; destroying it queues the end of the level.
 */
public final class Sentry extends Turret
implements Targetable {
	private int health;
	private boolean startActive = true; // value of active after a reset
	private boolean active = true;  // the model is only updated while true
	private boolean destroyed = false; // set by kill()

	public Sentry(int type, String id, int initState, float[] position, boolean startState) {
		// The type argument is ignored; every sentry is built as type 1.
		super(1, id, initState, position);
		this.startActive = startState;
	}

	public final void reset() {
		super.reset();
		health = 100;
		destroyed = false;

		// The active flag goes back to the constructor's startState on every reset.
		active = startActive;

		// Any initState other than 1 or 2 leaves animState at -1, as set by Turret.reset().
		if (type == 2) {
			this.setAnimState(6);
		}
		else if (type == 1) {
			this.setAnimState(9);
		}
	}

	/**
	 * Places the pooled model each frame.
	 */
	public final void update() {
		applyTransform();
	}

	public final void applyTransform() {
		// An inactive sentry gets no shadow, transform or animation update.
		if (active)
			super.applyTransform();
	}

	/**
	 * Indicates that this sentry has been hit.
	 * @param intersection
	 * @param scene
	 * @return always 0
	 */
	public final int intersect(Actor path, ShotConfig config,
			RayIntersection intersection, World scene, float force) {
		// Once health is 0, hits are ignored, so queueAction(true) runs at most once per reset.
		if (health <= 0)
			return 0;

		int damage = com.zendeza.core.Rng.random.nextInt(6);
		health -= damage;
		if (health < 0)
			health = 0;

		// the sentry has been destroyed
		if (health <= 0) {
			this.setAnimState(0);
			// queueAction(true) always queues a restart of the level.
			GameLoop.getInstance().queueAction(true);
			return 0;
		}

		return 0;
	}

	public final int fire() {
		return 0;
	}

	public final int getHealth() {
		return health;
	}

	public final ShotSelector getBounds() {
		return null;
	}

	/**
	 * Activates the particular sentry.
	 * 
	 * @param state
	 *          true if active
	 */
	public final void setActive2(boolean state) {
		active = state;
	}

	/**
	 * The actor is killed.
	 * 
	 * @param flag ignored
	 */
	public final void kill(boolean flag) {
		// Only this flag changes; health and the active flag stay as they are.
		destroyed = true;
	}

	/**
	 * Indicates whether this sentry has been killed.
	 * 
	 * @return true when destroyed
	 */
	public final boolean isDestroyed() {
		return destroyed;
	}
}

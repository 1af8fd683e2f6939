/*
 * Keeps a shared static list of live projectiles that callers fill with register and step once per
 * frame with updateAll. On each step, every projectile casts a ray from its current position along
 * its velocity through the level world, then advances by its velocity scaled by the spec's spread.
 * It ends when the squared distance it has travelled reaches the squared distance from its origin
 * to the ray's hit point. Hits spawn impact effects and damage any Unit carried by the struck
 * mesh, while a projectile still in flight drags a looping trail sprite. Finished projectiles are
 * collected during the loop and removed only afterwards.
 */
package com.zendeza.engine.projectile;

import com.zendeza.sprite.AnimatedSprite;
import com.zendeza.engine.LevelProgress;
import com.zendeza.engine.fx.SpriteEffectPool;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.unit.PlayerUnit;
import com.zendeza.engine.unit.Unit;
import com.zendeza.engine.unit.actor.CameraActor;

import java.util.Vector;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

public final class Projectile {

	/** All live projectiles. */
	private static Vector active = new Vector();

	private WeaponSpec config;
	/**
	 * The caller's array is stored by reference, while position receives its own copy of the three
	 * coordinates.
	 */
	private float[] origin;
	private float[] position = new float[3];
	private float[] velocity;
	private boolean done = false;
	private AnimatedSprite trail = null;

	public Projectile(WeaponSpec config, float[] origin, float[] velocity) {
		this.config = config;
		this.origin = origin;
		this.velocity = velocity;
		this.position[0] = origin[0];
		this.position[1] = origin[1];
		this.position[2] = origin[2];
	}

	/**
	 * Register a new projectile in the active list.
	 * @param p the projectile to add
	 */
	public static void register(Projectile p) {
		active.addElement(p);
	}

	/**
	 * Clear all projectiles.
	 */
	public static void clearAll() {
		active.removeAllElements();
		active = new Vector();
	}

	/**
	 * Move all active projectiles forward, handle hits, remove dead ones.
	 */
	public static void updateAll() {
		// Removing entries inside the index loop would shift later elements and skip one, so dead
		// projectiles are gathered here first.
		Vector expired = new Vector();

		for (int i = 0; i < active.size(); i++) {
			Projectile p = (Projectile) active.elementAt(i);

			// --- Ray cast for collision ---
			World world = LevelManager.getInstance().getWorld();
			RayIntersection hit = new RayIntersection();
			Camera activeCamera = CameraActor.getInstance().getCamera();
			// Scope -1 lets the pick test every node, using the velocity as the ray direction; the
			// hit record holds meaningful data only when this returns true.
			boolean didHit = ((Group) world).pick(-1, p.position[0], p.position[1], p.position[2], p.velocity[0], p.velocity[1], p.velocity[2],
					hit);

			// Advance along the velocity
			p.position[0] += p.velocity[0] * p.config.spread;
			p.position[1] += p.velocity[1] * p.config.spread;
			p.position[2] += p.velocity[2] * p.config.spread;

			float dx = p.position[0] - p.origin[0];
			float dy = p.position[1] - p.origin[1];
			float dz = p.position[2] - p.origin[2];
			// Squared distances avoid a square root and are only ever compared with other squared
			// values.
			float distSq = dx * dx + dy * dy + dz * dz;

			float[] ray = new float[6];
			hit.getRay(ray);
			hit.getNormalX();
			hit.getNormalY();
			hit.getNormalZ();

			//----- HITS OBSTACLE -----//
			if (didHit) {

				float dist = hit.getDistance(); // Raycast intersection
												// distance
				float pointX = ray[0] + ray[3] * dist;
				float pointY = ray[1] + ray[4] * dist;
				float pointZ = ray[2] + ray[5] * dist;

				float hitDistSq = (pointX - p.origin[0]) * (pointX - p.origin[0]) + (pointY - p.origin[1]) * (pointY - p.origin[1])
						+ (pointZ - p.origin[2]) * (pointZ - p.origin[2]);

				// With a range of 20, the hit point must lie less than 20 units from the origin,
				// that is hitDistSq below 400.
				if (hitDistSq < (p.config.range * p.config.range)) {
					if (distSq >= hitDistSq) { //--- HIT ---//
						Node nd = hit.getIntersected();

						if (p.trail != null) p.trail.finish();

						Unit pawn = (PlayerUnit) LevelManager.getInstance().getCurrentLevel().player;
						Object target;

						// Check if projectile hit a unit (mesh carries a Unit)
						if ((target = ((Mesh) nd).getUserObject()) != null && target instanceof Unit) {

							Unit u = (Unit) target;
							SpriteEffectPool.getInstance().spawn(0, null, hit, world, activeCamera, p, 1);

							// Unit damage ---
							if (u.getHealth() > 0) {
								dx = pointX - ray[0];
								dy = pointY - ray[1];
								dz = pointZ - ray[2];
								distSq = dx * dx + dy * dy + dz * dz;
								// distSq is reused here as the squared distance from the ray start
								// to the hit point.
								u.takeDamage(-1, pawn, pawn.getNode().getSelectedWeapon(), distSq);
							}

						} else if ((target == null || !(target instanceof WeaponEntity))
								&& ((Mesh) nd).getAppearance(0).getCompositingMode().getBlending() != CompositingMode.ALPHA) {
							// Solid level geometry
							LevelProgress.registerMiss();
						}

						SpriteEffectPool.getInstance().spawn(p.config.soundIndex, null, hit, world, activeCamera, p, 1);

						p.done = true;

					} else { // Hit point not reached yet
						if (p.trail == null) { // Spawn trail
							p.trail = SpriteEffectPool.getInstance().spawn(p.config.unlockIndex, p.position, hit, world, activeCamera, p, 1);
							// A looping value of -1 keeps the trail alive until finish is called.
							p.trail.setLooping(-1);
						} else p.trail.setPosition(p.position[0], p.position[1], p.position[2]);
					}
				} else {
					// Out of range
					p.done = true;
					if (p.trail != null) p.trail.finish();
				}

			} else if (distSq < ((p.config.range / 5f) * (p.config.range / 5f))) {

				if (p.trail == null) {
					p.trail = SpriteEffectPool.getInstance().spawn(p.config.unlockIndex, p.position, hit, world, activeCamera, p, 1);
					p.trail.setLooping(-1);
				} else p.trail.setPosition(p.position[0], p.position[1], p.position[2]);
			} else {
				// Out of range
				p.done = true;
				if (p.trail != null) p.trail.finish();
			}

			if (p.done) expired.addElement(p);
		}

		// Clean up
		for (int i = 0; i < expired.size(); i++)
			active.removeElement(expired.elementAt(i));

		expired.removeAllElements();
	}
}

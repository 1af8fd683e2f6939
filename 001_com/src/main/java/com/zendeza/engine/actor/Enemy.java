package com.zendeza.engine.actor;

import com.zendeza.core.Rng;
import com.zendeza.engine.GameLoop;
import com.zendeza.engine.behavior.StageController;
import com.zendeza.engine.actor.scene.CameraActor;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.LevelEntry;
import com.zendeza.engine.script.Scene;
import com.zendeza.effects.EffectManager;
import com.zendeza.projectile.ShotConfig;
import com.zendeza.projectile.ShotSelector;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

/**
 * An actor that takes damage and shoots at the player and at sentries.
 */
public final class Enemy extends Turret implements Targetable {
	private int health;
	private ShotSelector behavior;
	private boolean friendly;
	
	// Am I being hit right now?
	private boolean hit = false;
	
	// Am I attacking the player right now?
	private boolean attacked = false;
	
	public Enemy (int id, String iName, int type, float[] origin, boolean iFriendly) {
		super (id, iName, type, origin);
		
		friendly = iFriendly;
	}
	
	public final void update () {
		// The selector is made on the first call, and each call places the pooled model. reset
		// needs update to have run first, because behavior is used there.
		if (behavior == null) {
			behavior = new ShotSelector (this);
		}
		applyTransform ();
	}
	
	public final void reset () {
		super.reset ();
		
		// Health starts at 0, so the very first reset also runs equip.
		if (health <= 0) {
			// Re-equip after dying
			behavior.equip ();
		}
		
		// Assign the currently selected shot
		ShotConfig slot1 = (ShotConfig) ShotSelector.shots.elementAt (ShotSelector.slot1Index);
		behavior.assign (slot1);
		behavior.select (1);
		
		// Set the enemy's health
		health = 100;
		
		if (type == 4) {
			setAnimState (7);
		}
	}
	
	/**
	 * Runs one AI step. Returns 1 if the player was shot at, otherwise 2.
	 */
	public final int fire () {
		// Reset the sequence index
		shadowStep = 0;
		
		// Temporary variables and objects
		float[] playerPos;
		float distanceSq;
		float[] targetPos;
		
		// Get a pointer to the player
		PlayerActor player = (PlayerActor) GameState.getInstance ().getLevel ().player;
		
		int chance = 4;
		// The player is shot at with chance 1 in 4, or 1 in 8 in mode 2.
		if (StageController.getInstance ().getMode () == 2) {
			chance = 8;
		}
		
		if (Rng.random.nextInt (chance) == 0) {
			// Shoot the player
			playerPos = player.getPosition ();
			distanceSq = (playerPos[0] - position[0]) * (playerPos[0] - position[0]) + (playerPos[1] - position[1]) * (playerPos[1] - position[1]) + (playerPos[2] - position[2]) * (playerPos[2] - position[2]);
			player.intersect (this, behavior.currentItem (), null, null, distanceSq);
			
			attacked = true;
			
			return 1;
		}
		
		// Take a shot at any stationary guns
		if (Rng.random.nextInt (30) == 1) {
			Actor[] sentries;
			int sceneIndex = GameState.getInstance ().getLevel ().sceneIndex;
			
			// Guns of the previous scene
			if ((sceneIndex != 0) && (sentries = GameState.getInstance ().getLevel ().scenes[sceneIndex - 1].actors) != null) {
				
				for (int i = 0; i < sentries.length; ++i) {
					if (sentries[i].getType () == 1) {
						targetPos = sentries[i].getPosition ();
						distanceSq = (targetPos[0] - position[0]) * (targetPos[0] - position[0]) + (targetPos[1] - position[1]) * (targetPos[1] - position[1]) + (targetPos[2] - position[2]) * (targetPos[2] - position[2]);
						((Sentry) sentries[i]).intersect (this, behavior.currentItem (), null, null, distanceSq);
					}
				}
			}
			
			// Guns of the current scene
			if ((sentries = GameState.getInstance ().getLevel ().getScene ().actors) != null) {
				for (int i = 0; i < sentries.length; ++i) {
					if (sentries[i].getType () == 1) {
						targetPos = sentries[i].getPosition ();
						distanceSq = (targetPos[0] - position[0]) * (targetPos[0] - position[0]) + (targetPos[1] - position[1]) * (targetPos[1] - position[1]) + (targetPos[2] - position[2]) * (targetPos[2] - position[2]);
						((Sentry) sentries[i]).intersect (this, behavior.currentItem (), null, null, distanceSq);
					}
				}
			}
		}

		return 2;
	}
	
	public final int intersect (Actor iActor, ShotConfig iShot, RayIntersection iRay, World iWorld, float iDistance) {
		// Hits on a dead enemy deal no damage and do not set hit.
		if (health <= 0) {
			return 0;
		}

		// Damage randomly, falling off with the squared distance
		int divisor = Rng.random.nextInt (6);
		if (divisor == 0) {
			divisor = 3;
		}
		// Squared distance is compared with cost squared. For example, speed 40, cost 10,
		// distanceSq 50 and divisor 2 give 40·0.5/2 = 10. At distanceSq of cost squared or more,
		// the damage is 0.
		int damage = (int) (iShot.speed * (1 - (iDistance / (iShot.cost * iShot.cost))) / divisor);
		if (damage <= 0) {
			damage = 0;
		}
		
		health -= damage;

		if (health < 0) {
			health = 0;
		}

		// Indicate that we've been hit
		hit = true;

		// Throw up a ricochet effect
		if (damage > 0) {
			if (iShot.kind != 3 && iShot.kind != 4) {
				EffectManager.getInstance ().spawnImpact (1, iRay, iWorld, (Camera) CameraActor.getInstance ().getModel ());
			}
		}

		// If we have no health, then indicate that the show's over
		if (health <= 0) {
			setAnimState (0);

			// This death leaves before the challenge check runs.
			if (type == 4 && friendly == false) {
				GameLoop.getInstance ().queueAction (true);
				return damage;
			}

			// In a challenge scene, finish it once no flagged enemy is left alive
			LevelEntry level = GameState.getInstance ().getLevel ();
			Scene scene;
			// A kind-2 scene finishes once no enemy that is still alive has friendly set to true.
			// Every scene enemy must be an Enemy.
			if (level.scenes != null && (scene = level.getScene ()).kind == 2) {
				
				boolean alldone = true;

				for (int i = 0; i < scene.enemies.length; ++i) {
					if (((Enemy) scene.enemies[i]).health <= 0) {
						continue;
					}

					if (!((Enemy) scene.enemies[i]).friendly) {
						continue;
					}
					
					alldone = false;
					break;
				}

				if (alldone) {
					GameLoop.getInstance ().handleSceneUpdate (scene);
				}
			}
		}

		return damage;
	}
	
	public final int getHealth () {
		return health;
	}
	
	public final boolean getAttacked () {
		return attacked;
	}
	
	public final void clearAttacked (boolean iAttacked) {
		// The argument is ignored.
		attacked = false;
	}
	
	public final void clearHit (boolean iHit) {
		hit = false;
	}
	
	public final boolean getHit () {
		return hit;
	}
	
	public final boolean getFriendly () {
		return friendly;
	}
	
	public final ShotSelector getBounds () {
		return behavior;
	}
}

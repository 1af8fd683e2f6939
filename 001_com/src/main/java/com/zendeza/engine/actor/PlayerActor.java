/*
 * Player-controlled actor that holds health, a shot selector and a hit-recovery counter, and
 * resolves the player's shots and incoming damage. update creates the ShotSelector, reset restores
 * it from the static snapshot left by saveState or re-equips it, and fire branches on the
 * selector's mode. A fire either launches a trajectory, regathers collected pickups, or ray-picks
 * through the camera centre and damages whatever Targetable or explosive scene object it hits.
 * intersect applies distance-based damage from an Enemy and, once health reaches zero, repositions
 * the player and the level's Sentry before queuing an action on the game loop.
 */
package com.zendeza.engine.actor;

import com.zendeza.effects.EffectManager;
import com.zendeza.effects.SoundPlayer;
import com.zendeza.engine.Debug;
import com.zendeza.engine.GameLoop;
import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.actor.scene.CameraActor;
import com.zendeza.engine.menu.MenuResources;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.Prop;
import com.zendeza.engine.script.Scene;
import com.zendeza.engine.script.SceneObject;
import com.zendeza.projectile.ShotConfig;
import com.zendeza.projectile.ShotSelector;
import com.zendeza.scene.BoundingSphere;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

public final class PlayerActor extends TransformActor implements Targetable {
	/**
	 * Starts at 0 because the constructor never sets it; reset raises it to 100.
	 */
	private int health;
	
	/**
	 * Static, so a snapshot taken by saveState outlives this instance and is consumed by the next
	 * reset of any PlayerActor.
	 */
	private static ShotSelector savedState = null;
	
	private ShotSelector stats;
	/**
	 * Reset to 0 when damage is taken, counts back up to 3
	 */
    private int shots;
	
	public PlayerActor(int type, String name, int health, float[] pos) {
		super(1, name, 0, pos);
		this.shots = 3;
	}
	
	/**
	 * stats is created here, and reset dereferences it, so update must run at least once before
	 * reset or saveState. Each call also moves the camera to the player.
	 */
	public final void update() {
		if (stats == null) {
			stats = new ShotSelector(this);
		}
		applyTransform();
	}
	
	public final void reset() {
		super.reset();
		
		if (savedState != null) {
			// restore the saved shot config
			for (int i = 0; i < savedState.equipped.length; i++) {
				stats.equipped[i] = savedState.equipped[i];
			}
			for (int i = 0; i < savedState.ammo.length; i++) {
				stats.ammo[i] = savedState.ammo[i];
			}
			for (int i = 0; i < savedState.order.length; i++) {
				stats.order[i] = savedState.order[i];
			}
			for (int i = 0; i < savedState.counts.length; i++) {
				stats.counts[i] = savedState.counts[i];
			}
			stats.mode = savedState.mode;
			stats.index = savedState.index;
			
			savedState = null;
		} else {
			stats.equip();
		}
		health = 100;
	}
	
	/**
	 * Returns 1 only when a live Targetable is hit, and 2 in every other case, including a dead
	 * target or no hit.
	 */
	public final int fire() {
        int type;
        // Read before consume so the branch below uses the mode that was active for this shot.
        type = stats.mode;

        stats.consume();
        
        World scene = GameState.getInstance().getWorld();

        if (type == 3) {
            float[] shotPos = getPosition();
            // The launch point keeps the player's x and z but takes 1.2 times the origin's height.
            float[] cameraPos = new float[] { shotPos[0], (getOrigin()[1] * 1.2F), shotPos[2] };
            float[] shotOffset = directionOffset(1, 1.0F);
        	
        	stats.getTrajectory().launch(scene, cameraPos, shotOffset);
        }
        else if (type == 4) {
        	
        	// Every collected type-4 object in every scene of the level is moved to the player's x
        	// and z, keeping its own height, and made visible again.
        	float[] ap = getPosition();
        	Scene[] sectors = GameState.getInstance().getLevel().scenes;
        	for (int i2 = 0; i2 < sectors.length; i2++) {        	
        		SceneObject[] objects;
        		if ((objects = sectors[i2].objects) != null) {
        			for (int i3 = 0; i3 < objects.length; i3++) {
        				if (objects[i3].type == 4) {
        					if (objects[i3].collected == true) {
        						float[] pos = new float[3];
        						((Transformable)objects[i3].node).getTranslation(pos);
        						((Transformable)objects[i3].node).setTranslation(ap[0], pos[1], ap[2]);
        						((Node)objects[i3].node).setRenderingEnable(true);
        					}
        				}
        			}
        		}
        	}
        }
        else {
        	RayIntersection rayHit = new RayIntersection();
        	
            // Scope -1 matches every scope; the point 0.5, 0.5 is the centre of the camera's
            // viewport, so the shot goes straight ahead of the view.
            if (((Group)scene).pick(-1,
                                    0.5F, 0.5F,
                                    (Camera)CameraActor.getInstance().getModel(), 
                                    rayHit)) {
            	
            	float[] pickRay = new float[6];
                // The six floats are the ray origin followed by its direction, so origin plus
                // direction times distance gives the hit point.
                rayHit.getRay(pickRay);                
                float distance = rayHit.getDistance();
                
                // where the ray hit something
                float[] shotPos = new float[] {
                    pickRay[0] + pickRay[3] * distance,
                    pickRay[1] + pickRay[4] * distance,
                    pickRay[2] + pickRay[5] * distance
                };
                
                Node hitNode = rayHit.getIntersected();
                // Every pickable node is assumed to be a Mesh; ActorPool sets the owning Actor as
                // its user object, which is how a hit reaches a Targetable.
                Object userObj = ((Mesh)hitNode).getUserObject();
                if (userObj != null && userObj instanceof Targetable) {
                	Targetable t = (Targetable)userObj; 
                	if (t.getHealth() <= 0) {
                		return 2;
                	}
                	
                	// squared distance from the ray origin to the hit point
                	float dc = (shotPos[0]-pickRay[0])*(shotPos[0]-pickRay[0]) +
            		(shotPos[1]-pickRay[1])*(shotPos[1]-pickRay[1]) +
            		(shotPos[2]-pickRay[2])*(shotPos[2]-pickRay[2]) ;
            		// The squared distance is handed over without a square root; a hit 3 units
            		// away along a unit direction gives dc = 9.
            		t.intersect(this, stats.currentItem(), rayHit, scene, dc);
            		
            		return 1;
            	} else if (userObj != null && userObj instanceof SceneObject) {
            		// type 4 scene objects explode when hit
            		SceneObject so = (SceneObject)userObj;
            		if (so.type == 4) {
            			// hide the hit object
            			hitNode.setRenderingEnable(false);
            			// Disabling picking as well as rendering keeps later shots from hitting
            			// the hidden object.
            			hitNode.setPickingEnable(false);

            			if (MenuResources.getInstance().isSoundOn()) {
            				SoundPlayer.getInstance().play(4);
            			}
            			
            			// spawns an explosion above the hit point
            			float[] sceneFX = new float[] {
	                    pickRay[0] + pickRay[3] * distance,
	                    5,
	                    pickRay[2] + pickRay[5] * distance
            			};
            			
            			EffectManager.getInstance().spawnExplosion(sceneFX, scene, (Camera)CameraActor.getInstance().getModel());
            			
    					Enemy ene;
    					float dc;
            			Actor[] enemies;
            			if ((enemies = GameState.getInstance().getLevel().getScene().enemies) != null) {
            				for (int i2 = 0; i2 < enemies.length; i2++) {
            					// The player can appear in the enemy list; skipping it stops the
            					// blast from damaging the player, and every other entry must be an
            					// Enemy or the cast fails.
            					if (enemies[i2] != this) {
            						ene = (Enemy)enemies[i2];
            						if (ene.getHealth() > 0) {
            							float ep[] = ene.getPosition();
            							dc = (ep[0]-sceneFX[0])*(ep[0]-sceneFX[0]) +
            							(ep[1]-sceneFX[1])*(ep[1]-sceneFX[1]) +
            							(ep[2]-sceneFX[2])*(ep[2]-sceneFX[2]) ;
            							// Enemies take blast damage with the slot-4 shot config,
            							// measured from the explosion centre.
            							ene.intersect(this, (ShotConfig)ShotSelector.shots.elementAt(ShotSelector.slot4Index), null, null, dc);
            						}
            					}
            				}
            			}
            			
            			Prop[] props;
            			if ((props = GameState.getInstance().getLevel().getScene().props) != null) {
            				for (int i2 = 0; i2 < props.length; i2++) {
            					Prop pk = props[i2];
            					
            					if (pk.destroyed == true) {
            						continue;
            					}
            					
        						float pp[] = new float[3];
        						((Transformable)pk.intactNode).getTranslation(pp);
        						dc = (pp[0]-sceneFX[0])*(pp[0]-sceneFX[0]) +
        						(pp[1]-sceneFX[1])*(pp[1]-sceneFX[1]) +
        						(pp[2]-sceneFX[2])*(pp[2]-sceneFX[2]);

        						// The slot-3 shot's cost is used as the blast radius; with cost 4,
        						// a prop at dc = 10 is destroyed because 10 < 16.
        						float r = ((ShotConfig)ShotSelector.shots.elementAt(ShotSelector.slot3Index)).cost;
        						
        						if (dc < r * r) {
        							pk.destroy();
        						}
            				}
            			}
            		}
            	}
            	else if (((Mesh)hitNode).getAppearance(0).getCompositingMode().getBlending() != CompositingMode.ALPHA) {
            		
            		Debug.getInstance();
            		Debug.getInstance();
            		Debug.getInstance();
            		
            		EffectManager.getInstance().spawnImpact(3, rayHit, scene, (Camera)CameraActor.getInstance().getModel());
            	}
            }
        }

        return 2;
    }

	/**
	 * Damage is computed only while health is positive, and the death handling below runs on every
	 * call while health is at or below zero, not just on the killing hit.
	 */
	public final int intersect(Actor enemy, ShotConfig attack, 
							RayIntersection rayHit, World scene, 
							float distSq) {
		Enemy attacker = (Enemy)enemy;

		int damage = 0;
		
		if (this.health > 0) {
			// Damage falls off linearly with squared distance relative to the attacker's current
			// shot cost squared; with cost 5 and distSq 5, 10 * 0.8 = 8, then 8 / 3 = 2, and the
			// maximum at distSq 0 is 3.
			damage = (int)(10 * (1 - (distSq / (attacker.getBounds().currentItem().cost * attacker.getBounds().currentItem().cost))));
			if (damage <= 0) {
				damage = 0;
			} else {
				damage = damage / 3;
			}

			if (damage > 0) {
				// Zeroing shots restarts the recovery count that tryConsume advances.
				shots = 0;
				if (MenuResources.getInstance().isMusicOn()) {
					// The 300 ms vibration is tied to the music setting, not the sound setting.
					GameMIDlet.getInstance().getDisplay().vibrate(300);
				}
				health -= damage;
				if (health < 0) {
					health = 0;
				}
			}
		}

		if (this.health <= 0) {

			Sentry sentry;
            // The offset is taken before any move, so it reflects the player's facing at the
            // moment of death.
            float[] curv = directionOffset(2, 3);
            (sentry = (Sentry)GameState.getInstance().getLevel().sentry).reset();
            (sentry.getPosition())[0] = (getPosition())[0];
            (sentry.getPosition())[1] = 0;
            (sentry.getPosition())[2] = (getPosition())[2];
                    	
        	this.move(curv);

            move(new float[] { 0, 1.5F, 0 });
            pitchDown(60.0F);
            
            sentry.setActive2(true);
            sentry.setAnimState(0);

            GameLoop.getInstance().queueAction(false);
		}
		
		return damage;
	}
	
    /**
     * Searches four lists in a fixed order and returns the first live actor whose velocity object
     * intersects range: actors of the scene at sceneIndex - 1, then the current scene's actors,
     * then enemies of the scene at sceneIndex - 1, then the current scene's enemies. The
     * sceneIndex - 1 lists are skipped when sceneIndex is 0, and the result is null when nothing
     * matches. Every entry must be Targetable.
     */
    public final Actor findTarget(BoundingSphere range) {
    	
    	Actor t = null;
    	
    	if (GameState.getInstance().getLevel().sceneIndex != 0) {
        	Actor[] cgram;
        	if ((cgram = GameState.getInstance().getLevel().scenes[GameState.getInstance().getLevel().sceneIndex - 1].actors) != null) {
	        	for (int i = 0; i < cgram.length; i++) {
	        		Actor p_ = (Actor)cgram[i];
	        		if (((Targetable)p_).getHealth() > 0 && p_.getVelocity().intersects(range)) {
	        			t = p_;
	        			break;
	        		}
	        	}
	        	
	        	if (t != null) {
	        		return t;
	        	}
        	}
        	
    	}
    	
    	// then the global scene
    	Actor[] global;
    	if ((global = GameState.getInstance().getLevel().getScene().actors) != null) {
        	for (int i = 0; i < global.length; i++) {
        		Actor p_ = (Actor)global[i];
        		if (((Targetable)p_).getHealth() > 0 && p_.getVelocity().intersects(range)) {
        			t = p_;
        			break;
        		}
        	}
        	
        	// acquired target
        	if (t != null) {
        		return t;
        	}    		
    	}
    	
    	// then the enemy lists, current scene first
    	if (GameState.getInstance().getLevel().sceneIndex != 0) {
        	Actor[] adjacent;
        	if ((adjacent = GameState.getInstance().getLevel().scenes[GameState.getInstance().getLevel().sceneIndex - 1].enemies) != null) {
	        	for (int i = 0; i < adjacent.length; i++) {
	        		Actor v_ = (Actor)adjacent[i];
	        		if (((Targetable)v_).getHealth() > 0 && v_.getVelocity().intersects(range)) {
	        			t = v_;
	        			break;
	        		}
	        	}
	        	
	        	if (t != null) {
	        		return t;
	        	}
        	}
    	}
    	
    	Actor[] local;
    	if ((local = GameState.getInstance().getLevel().getScene().enemies) != null) {
        	for (int i = 0; i < local.length; i++) {
        		Actor v_ = (Actor)local[i];
        		if (((Targetable)v_).getHealth() > 0 && v_.getVelocity().intersects(range)) {
	        		return v_;
        		}
        	}
    	}

    	// could not acquire any targets
    	
    	return t;
    }
	
    /**
     * Starting from 0 after a hit, calls return true, true, true and then false until the next
     * hit.
     */
    public final boolean tryConsume() {
    	if (this.shots < 3) {
    		this.shots++;
    		return true;
    	}
    	return false;
    }

    /**
     * Needs stats to exist, so update must have run first; arrays are copied by element into a
     * fresh selector so later changes to stats do not alter the snapshot.
     */
    public final void saveState() {
    	
    	savedState = new ShotSelector();
        
    	// Loops are bounded by the new selector's array lengths, so stats must hold at least that
    	// many entries.
    	for (int i = 0; i < savedState.equipped.length; i++) {
			savedState.equipped[i] = stats.equipped[i];
		}
		for (int i = 0; i < savedState.ammo.length; i++) {
			savedState.ammo[i] = stats.ammo[i];
		}
		for (int i = 0; i < savedState.order.length; i++) {
			savedState.order[i] = stats.order[i];
		}
		for (int i = 0; i < savedState.counts.length; i++) {
			savedState.counts[i] = stats.counts[i];
		}
		savedState.mode = stats.mode;
		savedState.index = stats.index;
    }

	public final int getHealth() {
		return health;
	}

	public final ShotSelector getBounds() {
		return stats;
	}

	public final void setHealth(int health) {
		this.health = health;
	}
	
}

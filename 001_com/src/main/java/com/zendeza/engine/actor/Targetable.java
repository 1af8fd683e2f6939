package com.zendeza.engine.actor;

import com.zendeza.projectile.ShotConfig;
import com.zendeza.projectile.ShotSelector;

import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

/**
 * Interface for actors that can be hit by a shot.
 */
public interface Targetable {
	public int fire();

	/**
	 * Handles a hit on this actor.
	 * @param intersection ray intersection of the hit
	 * @param scene world the shot was fired in
	 */
	public int intersect(Actor path, ShotConfig config,
	RayIntersection intersection, World scene, float force);
	/**
	 * A value of 0 or below counts as destroyed. queueAction() requires the player's value to be
	 * above 0 for a pass.
	 */
	public int getHealth();
	public ShotSelector getBounds();
}

/*
 * Keeps a static pool of RoleSprite entities for the current level and lends them to actors. init
 * sizes the pool from poolSizes by level index and builds each entity into the World, addToWorld
 * attaches them, acquire binds a free one to an actor, and releaseAll unbinds every busy one.
 * dispose leaves null slots, so init must run again before any other call.
 */
package com.zendeza.engine.pool;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.scene.RoleSprite;
import com.zendeza.engine.scene.SceneEntity;
import com.zendeza.engine.scene2.SceneManager;

import javax.microedition.m3g.World;

// pool manager for enemy entities
public final class EntityPool {

	private static EntityPool instance = null;

	// pool sizes per behaviour mode
	private static final int[] poolSizes = {3, 3, 3, 3, 3, 3, 3, 3, 3};

	public static SceneEntity[] entries = null;

	private EntityPool() {}

	public static EntityPool getInstance() {
		if (instance == null) {
			instance = new EntityPool();
		}
		return instance;
	}

	public static void init(World world) {
		// Cleared first so that a level with pool size 0 leaves entries null and every later call
		// returns early.
		entries = null;
		SceneManager engine = SceneManager.getInstance();
		int behaviourMode = engine.getLevelIndex();
		int count = poolSizes[behaviourMode];
		if (count == 0) return;
		entries = new SceneEntity[count];
		for (int i = 0; i < count; i++) {
			SceneEntity entity = new RoleSprite();
			entries[i] = entity;
			entity.build(world);
		}
	}

	public static void addToWorld(World world) {
		if (entries == null) return;
		for (int i = 0; i < entries.length; i++) {
			entries[i].onAttach(world);
		}
	}

	public static void dispose() {
		if (entries == null) return;
		for (int i = 0; i < entries.length; i++) {
			entries[i].reset();
			entries[i] = null;
		}
	}

	// get an inactive entity from pool and add to scene
	public static SceneEntity acquire(Actor scene) {
		if (entries == null) return null;
		for (int i = 0; i < entries.length; i++) {
			// Takes the first slot in state 0, so with three entities all in use a fourth call
			// returns null.
			if (entries[i].state == 0) {
				scene.setNode(entries[i]);
				entries[i].setOwner(scene);
				entries[i].setUserData(scene);
				entries[i].getNode().setRenderingEnable(true);
				entries[i].getNode().setPickingEnable(true);
				entries[i].state = 1;
				return entries[i];
			}
		}
		return null;
	}

	public static void releaseAll() {
		if (entries == null) return;
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].state != 0) {
				entries[i].state = 0;
				if (entries[i].getOwner() != null) {
					// Undoes the two-way link that acquire made between the actor and the entity.
					entries[i].getOwner().setNode((SceneEntity) null);
					entries[i].setOwner((Actor) null);
				}
				entries[i].setUserData(null);
				entries[i].getNode().setRenderingEnable(false);
				entries[i].getNode().setPickingEnable(false);
			}
		}
	}
}

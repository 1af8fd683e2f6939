/*
 * Fixed pool of three AnimationRig slots held in static state. createAll() fills the slots,
 * acquire() hands a free one to an entity, and deactivateAll() returns every used one. A slot's
 * index field marks it free (0) or in use (1). acquire(), addAllToWorld() and deactivateAll() read
 * every slot, so they need createAll() first and fail once destroyAll() has nulled the slots.
 */
package unnamed;

import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.World;

public final class ObjectPool {
	private static ObjectPool instance;
	public static AnimationRig[] slots = new AnimationRig[3];

	private ObjectPool() {
	}

	public static ObjectPool getInstance() {
		if (instance == null) {
			instance = new ObjectPool();
		}
		return instance;
	}

	public static void createAll(World world) {
		for (int i = 0; i < 3; ++i) {
			ObjectPool.slots[i] = new AnimationRig();
			ObjectPool.slots[i].create(world);
		}
	}

	public static void addAllToWorld(World world) {
		for (int i = 0; i < 3; ++i) {
			ObjectPool.slots[i].addToWorld(world);
		}
	}

	public static void destroyAll() {
		for (int i = 0; i < 3; ++i) {
			if (ObjectPool.slots[i] == null) continue;
			ObjectPool.slots[i].clear();
			ObjectPool.slots[i] = null;
		}
	}

	/**
	 * Takes the first free slot and links rig and entity both ways, also storing the entity as the
	 * node's user object. Returns null when all three slots are busy.
	 */
	public static AnimationRig acquire(Entity entity) {
		for (int i = 0; i < 3; ++i) {
			if (ObjectPool.slots[i].index != 0) continue;
			entity.setRig(slots[i]);
			slots[i].setOwner(entity);
			((Object3D)slots[i].getNode()).setUserObject(entity);
			slots[i].getNode().setRenderingEnable(true);
			slots[i].getNode().setPickingEnable(true);
			SceneNode sceneNode = slots[i];
			AnimationRig animationRig = (AnimationRig)sceneNode;
			sceneNode.index = 1;
			return slots[i];
		}
		return null;
	}

	/**
	 * Reverses acquire() for every rig in use: puts out its muzzle flash, frees it, unlinks the
	 * owner and hides it from rendering and picking.
	 */
	public static void deactivateAll() {
		for (int i = 0; i < 3; ++i) {
			if (ObjectPool.slots[i].index == 0) continue;
			ObjectPool.slots[i].getSequence().finish();
			SceneNode sceneNode = slots[i];
			AnimationRig animationRig = (AnimationRig)sceneNode;
			sceneNode.index = 0;
			// The owner link is cleared on both sides only when an owner exists; rigs without one
			// are still freed and hidden.
			if (slots[i].getOwner() != null) {
				slots[i].getOwner().setRig((SceneNode)null);
				slots[i].setOwner((Entity)null);
			}
			((Object3D)slots[i].getNode()).setUserObject(null);
			slots[i].getNode().setRenderingEnable(false);
			slots[i].getNode().setPickingEnable(false);
		}
	}
}

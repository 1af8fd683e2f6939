/*
 * Fixed pool of five ActorModel instances shared by all actors. initPool loads every model and
 * addAllToScene attaches them to the world; these must run before acquire or recycleAll, which
 * dereference every slot. acquire hands out the first inactive model, re-skins it and links it
 * both ways to its owner, while recycleAll unlinks and hides every active one.
 */
package com.zendeza.engine.actor.scene;

import com.zendeza.engine.actor.Actor;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.World;

public final class ActorPool {
	
	
	private static ActorPool instance;
	
	public static ActorPool getInstance() {
		if (instance == null) {
			instance = new ActorPool();
		}
		return instance;
	}
	
	private ActorPool() {
	}
	
	/**
	 * Always five slots; acquire returns null once all five are active.
	 */
	public static ActorModel[] pool = new ActorModel[5];
	
	public static void initPool(World world) {
		for (int r = 0; r < 5; r++) {
            pool[r] = new ActorModel();
            pool[r].load();
		}
	}
	
	public static void addAllToScene(World world) {
		for (int r = 0; r < 5; r++) {
            pool[r].attachTo(world);
		}
	}
	
    public static void releasePool() {
    	for (int i = 0; i < 5; i++) {
    		if (pool[i] != null) {
    			pool[i].clear();
    			pool[i] = null;
    		}
    	}
    }
    
    public static ActorModel acquire(Actor owner) {
    	
    	for (int i = 0; i < 5; i++) {
    		if (pool[i].active == 0) {
    			
    			// swap skins
    			Appearance app = ((Mesh)pool[i].getModel()).getAppearance(0);
    			// The owner's type indexes the skin array, and the image is set on the shared
    			// texture of this model's first appearance.
    			app.getTexture(0).setImage(SkinCache.getInstance().skins[owner.getType()]);
    			
    			owner.setSector(pool[i]);
    			
                pool[i].setOwner(owner);

                // The owner becomes the mesh's user object so that a ray pick, as in
                // PlayerActor.fire, resolves to the Actor.
                pool[i].getModel().setUserObject(owner);
                pool[i].getModel().setRenderingEnable(true);
                pool[i].getModel().setPickingEnable(true);
                
                // Only type 3 shows and can pick its weapon node.
                if (owner.getType() == 3) {
                    pool[i].getWeapon().setRenderingEnable(true);
                    pool[i].getWeapon().setPickingEnable(true);
                }
                else {
                    pool[i].getWeapon().setRenderingEnable(false);
                    pool[i].getWeapon().setPickingEnable(false);
                }

                // success
                pool[i].active = 1;
                
                return pool[i];
    		}
    	}

    	// could not find an inactive actor
    	return null;
    }
    
    public static void recycleAll() {
    	
    	for (int i = 0; i < 5; i++) {
    		if (pool[i].active != 0) {
    			
    			// Ends the shadow sprite before the slot is marked free.
    			pool[i].getShadow().skipToEnd();
    			pool[i].active = 0;
    			
                if (pool[i].getOwner() != null) {
                	(pool[i].getOwner()).setSector(null);
                    pool[i].setOwner(null);
                }

                pool[i].getModel().setUserObject(null);
                pool[i].getModel().setRenderingEnable(false);
                pool[i].getModel().setPickingEnable(false);
    		}
    	}
    }

}

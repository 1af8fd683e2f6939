/*
 * Single shared holder of the scene camera. attachCamera creates the Camera and adds it to the
 * world, using it as both root and model node, and attachTo links an owner actor to the camera in
 * both directions.
 */
package com.zendeza.engine.actor.scene;

import com.zendeza.engine.actor.Actor;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

/**
 * Shared holder of the scene camera
 *
 */
public final class CameraActor extends SceneActor {
	
	private static CameraActor instance = null;
	
	public static CameraActor getInstance() {
		if (instance == null) {
			instance = new CameraActor();
		}
		return instance;
	}
	
    public final Node attachCamera(World world) {
        
        rootNode = new Camera();
        ((Group)world).addChild(rootNode);
        modelNode = rootNode;
        
        return modelNode;
    }
    
    public final void attachTo(Actor owner) {
        owner.setSector(this);
        setOwner(owner);
    }

}

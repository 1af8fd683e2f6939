/*
 * Base class for scene-graph holders that pair a root node and a model node with an owning Actor.
 * The active flag is set and cleared by ActorPool to mark pooled models in use, and clear drops
 * the owner and both nodes.
 */
package com.zendeza.engine.actor.scene;

import com.zendeza.engine.actor.Actor;

import javax.microedition.m3g.Node;

public abstract class SceneActor {

	protected Node rootNode;
	protected Node modelNode;
	private Actor owner;
	
	/**
	 * 1=currently in use
	 */
	public int active = 0;
	
	public SceneActor(Actor owner) {
		this.owner = owner;
	}
	
	public SceneActor() {}
	
	public void clear() {
		owner = null;
		rootNode = null;
		modelNode = null;
	}
	
	public final Node getRoot() {
        return rootNode;
    }
	
	public final Node getModel() {
        return modelNode;
    }
	
	public final Actor getOwner() {
        return owner;
    }
	
	public final void setOwner(Actor owner) {
        this.owner = owner;
    }
	
}

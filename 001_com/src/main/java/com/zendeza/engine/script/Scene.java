package com.zendeza.engine.script;

import com.zendeza.engine.actor.Actor;

import javax.microedition.m3g.Node;

/**
 * One stage of a mission: its entry zone, friendlies (Sentry), enemies (Enemy), supplies, props
 * and the camera sequences played when it ends with pauseAfter set.
 */
public final class Scene {
    public Actor[] actors;
    public Actor[] enemies;
    public SceneObject[] objects;
    public Prop[] props;
    public CameraSequence[] sequences;

    public float[] center;
    public float radius;
    /** Enemies of this stage move only within this distance of the centre. */
    public float range;
    /** 1: entered by reaching the centre, 4: the same without any prompt. */
    public int type;
    /** 2: done once every counted enemy is dead. */
    public int kind;

    public boolean entered;
    public boolean completed;
    public boolean pauseAfter;

    /** The stage's marker in the world, if it has one; hidden once the stage is done. */
    public Node model;

    public final void update() {
        if (model != null) {
            model.setRenderingEnable(false);
        }
    }
}

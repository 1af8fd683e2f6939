/*
 * A movable unit whose rotation is kept in its own M3G Transform. The pitch and yaw methods add
 * rotations to that transform and track the pitch and yaw angles. move shifts both the position
 * and the collision box by the same delta. update copies the position and the transform onto the
 * visual's node, and first binds the unit to the camera singleton when its type is 0. reset and
 * resetRotation return the transform to identity.
 */
package com.zendeza.engine.unit;

import com.zendeza.engine.unit.actor.CameraActor;

import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

public abstract class Prop extends Unit {
    protected Transform transform = new Transform();

    public Prop() {
    }

    public Prop(int index, String mesh, int type, float[] movePoint) {
        super(index, mesh, type, movePoint);
    }

    public final void dispose() {
        super.dispose();
    }

    public void reset() {
        super.reset();
        // Clears the added rotations after the base reset has restored position and angles;
        // without it the old heading would carry over into the next life.
        transform.setIdentity();
    }

    public final void resetRotation() {
        pitch = 0.0f;
        yaw = 0.0f;
        transform.setIdentity();
    }

    public void update() {
        if (type == 0) {
            CameraActor.getInstance().bind(this);
        }
        ((Transformable) visual.getNode()).setTranslation(position[0], position[1], position[2]);
        ((Transformable) visual.getNode()).setTransform(transform);
    }

    protected final void setup() {
        bounds.setSize(0.1f);
        float y = position[1];
        // Type 0 units keep their collision box 7 units below their position, the same offset
        // hasLineOfSight subtracts for type 0.
        if (type == 0) y = position[1] - 7.0f;
        bounds.setCenter(spawnPos[0], y, spawnPos[2]);
    }

    public final float[] lookAhead(float[] dir) {
        return avoidObstacles(dir);
    }

    /**
     * Pitch is held at or below 75. From pitch 70, pitchUp(10) makes pitch 80, rotates only 10 - 5
     * = 5 degrees, stores 75 and returns 0.
     */
    public final float pitchUp(float amount) {
        pitch += amount;
        if (pitch > 75.0f) {
            transform.postRotate(amount - (pitch - 75.0f), 1.0f, 0.0f, 0.0f);
            pitch = 75.0f;
            return 0.0f;
        }
        transform.postRotate(amount, 1.0f, 0.0f, 0.0f);
        return amount;
    }

    public final float pitchDown(float amount) {
        pitch -= amount;
        if (pitch < -75.0f) {
            transform.postRotate(-(amount - (-75.0f - pitch)), 1.0f, 0.0f, 0.0f);
            pitch = -75.0f;
            return 0.0f;
        }
        transform.postRotate(-amount, 1.0f, 0.0f, 0.0f);
        return amount;
    }

    public final float yawRight(float amount) {
        // Removes the current pitch, yaws about Y, then puts the pitch back, so the yaw turns
        // about the upright axis instead of the tilted one.
        transform.postRotate(-pitch, 1.0f, 0.0f, 0.0f);
        transform.postRotate(amount, 0.0f, 1.0f, 0.0f);
        transform.postRotate(pitch, 1.0f, 0.0f, 0.0f);
        yaw += amount;
        return amount;
    }

    public final float yawLeft(float amount) {
        transform.postRotate(-pitch, 1.0f, 0.0f, 0.0f);
        transform.postRotate(-amount, 0.0f, 1.0f, 0.0f);
        transform.postRotate(pitch, 1.0f, 0.0f, 0.0f);
        yaw -= amount;
        return amount;
    }

    public final void move(float[] delta) {
        // The box center and the position move by the same delta, so the collision box stays with
        // the unit.
        applyOffset(delta);
        position[0] += delta[0];
        position[1] += delta[1];
        position[2] += delta[2];
    }


}

/*
 * Entity whose M3G node is an AnimationRig, posed by a Transform that the pitch and yaw calls
 * rotate and animated by a frame counter stepped through AnimationRig.frameRanges. fire stores a
 * velocity, starts animation 1 and checks collision, and moveByVelocity then steps the position by
 * that velocity. update runs each frame: it applies orientation and position to the pooled rig
 * node and animates it, skipping far-away models that are playing an animation other than 0.
 */
package unnamed;

import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

public abstract class WeaponModel extends Entity {

    private float[] velocity;

    private int animIndex = -1, animFrame = 0, animLength;

    private Transform orientation = new Transform();

    protected int loadedFrames = 0;

    public WeaponModel() {
    }

    public WeaponModel(int id, String fileName, int type, float[] position) {
        super(id, fileName, type, position);
        sceneNode = new AnimationRig(this);
    }

    public void reset() {
        super.reset();

        // The default animation time spans the frame range of animation 1; loadedFrames is not
        // reset here.
        animLength = AnimationRig.frameRanges[1][1] - AnimationRig.frameRanges[1][0];

        orientation.setIdentity();

        this.animIndex = -1;
    }

    public void update() {
        AnimationRig animRig = ObjectPool.getInstance().acquire(this);
        if (animRig == null) {
            return;
        }

        // Reveals the rig's sequence one frame per update until every frame has been shown once.
        if (loadedFrames < animRig.getSequence().getFrameCount()) {
            animRig.getSequence().setVisible(true);
            animRig.getSequence().setFrameIndex(loadedFrames);
            loadedFrames++;
        }

        ((Transformable) animRig.getNode()).setTransform(orientation);
        ((Transformable) animRig.getNode()).setTranslation(getPosition()[0], getPosition()[1], getPosition()[2]);

        //Animate when idle or without animation; otherwise only within the level's distance to the player.
        boolean drawFrame = false;
        // Animation 0 or none always animates; any other animates only when the player is within
        // viewDistance on the x-z plane, compared as squares.
        if (this.animIndex == 0 || this.animIndex == -1) {
            drawFrame = true;
        } else {
            float[] position = getPosition();
            float[] playerPosition = LevelManager.getInstance().getCurrentLevel().actor.getPosition();

            if ((playerPosition[0] - position[0]) * (playerPosition[0] - position[0])
                    + (playerPosition[2] - position[2]) * (playerPosition[2] - position[2])
                    < LevelManager.getInstance().getCurrentLevel().viewDistance * LevelManager.getInstance().getCurrentLevel().viewDistance) {
                drawFrame = true;
            }
        }

        if (drawFrame) {
            Object3D node = sceneNode.getNode();
            // animLength frames at 20 per second, in ms, minus 1: 10 frames gives 499.
            node.animate(animLength * 1000 / 20 - 1);
        }
    }

    protected final void applyKick() {
        bounds.setRadius(0.1F);
        bounds.setCenter(basePoint[0], position[1], basePoint[2]);
    }

    public final float[] transformPoint(float[] point) {
        return probe(point);
    }

    /**
     * Returns the angle applied, or 0 once the limit is hit, in which case pitch is pinned at 75
     * and orientation is rotated only up to it.
     */
    public final float pitchUp(float angle) {
        pitch += angle;
        if (pitch > 75f) {
            // Clamp example: at pitch 70 a 10-degree turn would reach 80, so only 10 - 5 = 5
            // degrees are applied and 0 is returned.
            orientation.postRotate(angle - (pitch - 75f), 1, 0, 0);
            pitch = 75f;
            return 0f;
        }
        orientation.postRotate(angle, 1, 0, 0);
        return angle;
    }

    public final float pitchDown(float angle) {
        pitch -= angle;
        if (pitch < -75f) {
            orientation.postRotate(-(angle - (-75f - pitch)), 1, 0, 0);
            pitch = -75f;
            return 0f;
        }
        orientation.postRotate(-angle, 1, 0, 0);
        return angle;
    }

    public final float yawRight(float angle) {
        // Undoing the pitch, turning about Y and then reapplying the pitch keeps orientation in
        // yaw-then-pitch form, so the yaw turns about the vertical axis.
        orientation.postRotate(-pitch, 1, 0, 0);
        orientation.postRotate(angle, 0, 1, 0);
        orientation.postRotate(pitch, 1, 0, 0);

        yaw += angle;
        return angle;
    }

    public final float yawLeft(float angle) {
        orientation.postRotate(-pitch, 1, 0, 0);
        orientation.postRotate(-angle, 0, 1, 0);
        orientation.postRotate(pitch, 1, 0, 0);

        yaw -= angle;
        return angle;
    }

    public final void fire(int bulletType, float[] velocity) {
        this.velocity = velocity;

        setAnimation(1);

        checkCollision(velocity);
    }

    public final void moveByVelocity() {
        // fire must have set velocity first; each call moves 1/frameRanges[1][1] of it, so that
        // many calls cover the whole velocity.
        final int secondsToStop = AnimationRig.frameRanges[1][1];
        position[0] += velocity[0] / secondsToStop;
        position[1] += velocity[1] / secondsToStop;
        position[2] += velocity[2] / secondsToStop;

    }

    public final void setAnimation(int animationIndex) {
        if (animationIndex == 0) {
            orientation.setIdentity();
        }

        this.animIndex = animationIndex;
        this.animFrame = 1;
    }


    public final void advanceFrame() {
        if (isAnimationDone()) {
            return;
        }

        animLength = AnimationRig.frameRanges[animIndex][0] + animFrame;
        animFrame += 1;
    }


    public final boolean isAnimationDone() {
        if (animIndex == -1) {
            return true;
        }//If there is no animation

        // Done once the counter passes the range's second value; with a range of {0, 10} that is
        // after the tenth advanceFrame call.
        if (animFrame > AnimationRig.frameRanges[animIndex][1]) {
            return true;
        }

        return false;
    }


    public final int getAnimation() {

        return animIndex;
    }


}

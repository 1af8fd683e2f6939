package com.zendeza.engine.actor;

import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.scene.SceneEntity;
import com.zendeza.engine.combat.StageConfig;
import com.zendeza.engine.scene2.Frame;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.util.geometry.BoundingSphere;
import com.zendeza.util.geometry.MovingBox;
import com.zendeza.util.geometry.AnimatedSprite;

import java.util.Vector;

import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

/**
 * Base class for actors placed in the 3D scene.
 */
public abstract class Actor {

    private String name;
    private int    type;
    protected float[] startPos;
    /** Current position. */
    protected float[] position = new float[3];
    public  static float speedScale = 1.0f;
    public  static float detectRange = 8.0f;
    public  int    flags = 0;
    protected SceneEntity node;
    protected Transform   transform = new Transform();
    protected BoundingSphere offset = new BoundingSphere();
    protected float pitch = 0f, yaw = 0f;
    protected int   health;
    protected boolean visible;

    /** Set once reset() has run. */
    private boolean initialized = false;

    public Actor() {}
    public Actor(int id, String name, int type, float[] startPos) {
        this.name = name; this.type = type; this.startPos = startPos;
    }

    /** Releases the scene node. */
    public void releaseNode() {
        if (node != null) { node.reset(); node = null; }
    }

    /** Subclass sets up the collision offset sphere. */
    protected abstract void buildBody();

    /**
     * Checks a move against the wall boxes of the level grid.
     * A probe box is placed below the actor's position and moved by
     * {@code moveDir}; the grid cells it covers are searched for walls
     * at the same height.
     *
     * @param moveDir the candidate movement vector
     * @return {@code moveDir} when the path is clear, a zero vector when a
     *         wall is hit, or {@code (-x, y, -z)} when the probe leaves the grid
     */
    public final float[] avoidObstacles(float[] moveDir) {
        // Without a grid origin or cell lists there is no level grid, so the move is passed
        // through unchecked.
        if (SceneManager.getInstance().getAmbientLight() == null) return moveDir;
        if (SceneManager.getInstance().getCellLists() == null) return moveDir;

        float eps = 0.5f; float probeScale = 7.0f; float factor = 1.3f;
        // Types 1 and 11 size the probe from the level speed. Type 11's factor of 25 makes its box
        // far wider. Any other type uses 0.5 * 1.3 = 0.65.
        if (type == 1) {
            eps = SceneManager.getInstance().getCurrentLevel().speed; probeScale = 6.0f; factor = 1.3f;
        } else if (type == 11) {
            eps = SceneManager.getInstance().getCurrentLevel().speed; probeScale = 6.0f; factor = 25f;
        }

        // Probe origin sits probeScale below the actor's position.
        float[] probeOrigin = new float[] {
            position[0],
            position[1] - probeScale,
            position[2],
        };

        float[] probeMoveVec = moveDir;
        MovingBox probe = new MovingBox(probeOrigin, probeMoveVec, eps * factor);

        SceneManager.getInstance().getCurrentLevel();
        float[] lkMin = probe.getMinCorner();
        float[] lkMax = probe.getMaxCorner();
        float px = lkMin[0];
        float pz = lkMin[2];
        float qx = lkMax[0];
        float qz = lkMax[2];

        // Grid origin in x/z; cells are 5 units wide.
        float[] gridOrigin = SceneManager.getInstance().getAmbientLight();
        float cellSize = 5f;

        // Rows index z and columns index x; gridOrigin[1] is the z origin. For example, z = 12
        // with origin 0 gives row floor(12/5) = 2. Values below 1 become 0, so the low side never
        // goes negative.
        int row0 = (int) Math.floor((pz - gridOrigin[1]) / cellSize);
        int col0 = (int) Math.floor((px - gridOrigin[0]) / cellSize);
        if (row0 < 1) row0 = 0;
        if (col0 < 1) col0 = 0;
        int row1 = (int) Math.floor((qz - gridOrigin[1]) / cellSize);
        int col1 = (int) Math.floor((qx - gridOrigin[0]) / cellSize);
        if (row1 < 1) row1 = 0;
        if (col1 < 1) col1 = 0;

        // Wall test — walk cell lists[row][col] and check box overlap.
        Vector[][] clls = SceneManager.getInstance().getCellLists();
        // Only the high side can leave the grid, because the low indices were clamped to 0.
        for (int row=row0; row<=row1; row++) {
            for (int col=col0; col<=col1; col++) {
                // Row lengths may differ, so each row is bounds-checked on its own. Leaving the
                // grid returns at once, before walls in the remaining cells are tested.
                if (row >= clls.length || col >= clls[row].length) {
                    // Outside the grid: bounce back.
                    return new float[] { -moveDir[0], moveDir[1], -moveDir[2] };
                }
                if (clls[row][col] == null) continue;
                Vector walls = clls[row][col];
                for (int i=0; i<walls.size(); i++) {
                    MovingBox wall = (MovingBox) walls.elementAt(i);
                    // wy is the probe's height after the move. A wall counts only when its bottom
                    // lies within 0.8 of it, so walls on other floors are ignored.
                    float wy = probeOrigin[1] + probeMoveVec[1];
                    if (Math.abs(wy - wall.getMinCorner()[1]) < 0.8f
                            && wall.intersects(probe)) {
                        // The first hit cancels the whole move; there is no sliding along the
                        // wall.
                        return new float[] { 0, 0, 0 };
                    }
                }
            }
        }
        // This is the same array the caller passed in, not a new one.
        return moveDir;
    }

    /** Pushes transform and position to the scene node. Called every frame. */
    public abstract void syncNode();

    /** Per-actor attack. */
    public abstract void attack();

    /** Applies a hit and returns the damage dealt. */
    public abstract int takeDamage(int amount, Actor attacker, StageConfig cfg,
                                    RayIntersection hitResult,
                                    World world,
                                    float distSq);

    public final int getHealth() { return health; }

    /** Restores the start position, rotation and health. */
    public void reset() {
        // Position must be restored before buildBody(), because subclasses read position[1] there.
        // startPos needs at least three elements.
        this.pitch = 0f; this.yaw = 0f;
        this.position[0] = startPos[0];
        this.position[1] = startPos[1];
        this.position[2] = startPos[2];
        buildBody();
        initialized = true;
        // Subclasses that set their own health must do so after super.reset().
        health = 100;
        transform.setIdentity();
    }

    /** Adds a move vector onto the offset sphere's center. */
    protected final void addOffset(float[] dv) {
        // Only the collision sphere moves here. moveBy() and applyMove() handle position.
        float[] c = offset.getCenter();
        c[0] += dv[0]; c[1] += dv[1]; c[2] += dv[2];
    }

    /** Returns a copy of the offset sphere moved by dv. */
    public final BoundingSphere getOffsetPoint(float[] dv) {
        // Builds a probe for a candidate move, so the actor's own sphere stays where it is. The
        // radius is kept.
        float[] c = offset.getCenter();
        BoundingSphere p = new BoundingSphere(new float[3], 0f);
        p.getCenter()[0] = c[0] + dv[0];
        p.getCenter()[1] = c[1] + dv[1];
        p.getCenter()[2] = c[2] + dv[2];
        p.setRadius(offset.getRadius());
        return p;
    }

    /**
     * Finds a living actor other than this one whose offset sphere
     * intersects the given sphere: first the level's player actor, then
     * the actors of the current frame, then those of the next frame.
     */
    public Actor findTarget(BoundingSphere offset) {
        Actor found = null;
        Actor cand = null;

        // The level's effect must be non-null. Unlike the frame lists, it is not checked for
        // health or initialization.
        cand = SceneManager.getInstance().getCurrentLevel().effect;
        if (cand != this && cand.offset.overlaps(offset)) {
            found = cand;
        }
        if (found != null) return found;
        if (found != null) return found;

        Frame f =
                SceneManager.getInstance().getCurrentLevel().getCurrentFrame();
        // A missing frame or effects list is skipped. Within a list, the first match in array
        // order wins.
        Actor[] lkLst = f == null ? null : f.effects;
        if (lkLst != null) {
            for (int i=0; i<lkLst.length; i++) {
                if (lkLst[i].getHealth() > 0 && lkLst[i].isInitialized()
                        && lkLst[i] != this
                        && lkLst[i].offset.overlaps(offset)) {
                    found = lkLst[i];
                    break;
                }
            }
        }
        if (found != null) return found;

        // The next frame is searched only when nothing matched in the current frame.
        f = SceneManager.getInstance().getCurrentLevel().getNextFrame();
        lkLst = f == null ? null : f.effects;
        if (lkLst != null) {
            for (int i=0; i<lkLst.length; i++) {
                if (lkLst[i].getHealth() > 0 && lkLst[i].isInitialized()
                        && lkLst[i] != this
                        && lkLst[i].offset.overlaps(offset)) {
                    found = lkLst[i];
                    break;
                }
            }
        }
        return found;
    }

    /** Horizontal vector of length f in the given direction, relative to yaw. */
    public final float[] getDirection(int toScreen, float f) {
        float angle = 0f;
        // Angles are in degrees. Any other toScreen value leaves the angle at 0, so the direction
        // no longer follows yaw.
        switch (toScreen) {
            case 1:
                angle = yaw + 180f - PlayerController.getInstance().getMoveX(); break;
            case 2:
                angle = yaw; break;
            case 3:
                angle = yaw - 90f; break;
            case 4:
                angle = yaw + 90f; break;
        }
        float[] dv = new float[3];
        // x comes from sin and z from cos. For example, angle 0 gives (0, 0, f) and angle 90 gives
        // (f, 0, about 0).
        double rx = Math.sin(Math.toRadians(angle));
        double rz = Math.cos(Math.toRadians(angle));

        // When the angle lands exactly on an axis, the other component is written as 0. y is
        // always 0.
        if (Math.abs(rz) == 1.0) { dv[0]=0f; dv[2]=(float)(f*rz); dv[1]=0f; }
        else if (Math.abs(rx) == 1.0) { dv[2]=0f; dv[0]=(float)(f*rx); dv[1]=0f; }
        else { dv[0]=(float)(f*rx); dv[2]=(float)(f*rz); dv[1]=0f; }
        return dv;
    }

    /** Direction getDirection(1, 1) tilted towards up by the current pitch. */
    public final float[] getRightVector(int toScreen, float f) {
        // Both parameters are ignored; the base is always getDirection(1, 1).
        float[] fwd = getDirection(1, 1f);
        AnimatedSprite.cross(fwd, new float[] { 0f, 1f, 0f });
        float phi = (float) Math.toRadians(pitch);
        float[] out = new float[3];
        float[] up = { 0, 1, 0 };
        // Rotates the horizontal unit vector towards up by the pitch. For example, pitch 30 gives
        // y = 0.5 with horizontal parts scaled by 0.866, and the length stays 1.
        out[0] = (float)(fwd[0] * Math.cos(phi) + up[0] * Math.sin(phi));
        out[1] = (float)(fwd[1] * Math.cos(phi) + up[1] * Math.sin(phi));
        out[2] = (float)(fwd[2] * Math.cos(phi) + up[2] * Math.sin(phi));
        return out;
    }

    /**
     * Moves the sphere and the position by the same delta, keeping them in step.
     */
    public final void moveBy(float[] dv) {
        addOffset(dv);
        position[0] += dv[0]; position[1] += dv[1]; position[2] += dv[2];
    }

    // ----- Rotation helpers -----
    //
    // Pitch is clamped to ±75° before postRotate fires.

    /** Returns the pitch delta actually applied — 0 when clamped. */
    public final float pitchUp(float f) {
        // When the limit is exceeded, the transform is not rotated and 0 tells the caller the step
        // was refused. Angles are in degrees, as postRotate expects.
        if (pitch + f > 75f) { return 0f; }
        pitch = pitch + f;
        transform.postRotate(f, 1, 0, 0);
        return f;
    }
    public final float pitchDown(float f) {
        if (pitch - f < -75f) { return 0f; }
        pitch = pitch - f;
        transform.postRotate(-f, 1, 0, 0);
        return f;
    }
    /** Yaw preserves current pitch by bracketing with inverse/forward pitch
     *  rotations. Returns amount applied. */
    public final float yawRight(float f) {
        // Undoing the pitch first makes the turn happen about the vertical axis instead of the
        // tilted one. Re-applying it afterwards keeps the tilt. The three rotations must stay in
        // this order.
        transform.postRotate(-pitch, 1, 0, 0);
        transform.postRotate(f, 0, 1, 0);
        transform.postRotate(pitch, 1, 0, 0);
        // Yaw is not wrapped or clamped; sin/cos in getDirection accept any value.
        yaw += f;
        return f;
    }
    public final float yawLeft(float f) {
        transform.postRotate(-pitch, 1, 0, 0);
        transform.postRotate(-f, 0, 1, 0);
        transform.postRotate(pitch, 1, 0, 0);
        yaw -= f;
        return f;
    }

    // getters
    public final float[] getPosition() { return position; }
    public final String getName()        { return name; }
    public final BoundingSphere getOffset() { return offset; }
    public final SceneEntity getNode()      { return node; }
    public final void setNode(SceneEntity n) { node = n; }
    public final float[] getStartPos()      { return startPos; }
    public final int getType()            { return type; }
    public final boolean isInitialized()    { return initialized; }
    public final float getYaw()           { return yaw; }
}

package unnamed;

import java.util.Vector;

import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

/**
 * Base of the player (type 0) and the bots (type 1): position and spawn point, pitch and yaw in
 * degrees, a collision sphere, the scene node that shows it, and the moves tested against the
 * level's 5-unit collision grid. The player's position is its eye, 0.6 above its feet.
 */
public abstract class Entity {
    /** Look step per frame a look key is held, and its cap, in degrees. */
    public static float stepRate = 1.0f;
    public static float maxBob = 8.0f;

    /** Frames a look key has been held. */
    public int stepCount = 0;
    /** The unit type: 0 the player, 1 a bot. */
    protected int state;
    protected float pitch = 0.0f;
    protected float yaw = 0.0f;
    protected float[] position = new float[3];
    protected float[] basePoint;
    protected float[] offset = new float[3];
    protected SceneNode sceneNode;
    protected BoundingSphere bounds = new BoundingSphere();
    protected WeaponModel weaponModel;

    public Entity() {
    }

    public Entity(int id, String name, int type, float[] spawnPos) {
        this.state = type;
        this.basePoint = spawnPos;
    }

    /**
     * Back to the spawn point with level view; the spawn values are copied, so moves never write
     * into them.
     */
    public void reset() {
        pitch = 0.0f;
        yaw = 0.0f;
        position[0] = basePoint[0];
        position[1] = basePoint[1];
        position[2] = basePoint[2];
        applyKick();
    }

    /** Puts the collision sphere at the feet below the spawn point; bots set their own. */
    protected void applyKick() {
        bounds.setRadius(0.1f);
        bounds.setCenter(basePoint[0], position[1] - (state == 0 ? 0.6f : 0.0f), basePoint[2]);
    }

    public abstract int getHealth();

    public abstract void setHealth(int health);

    public abstract int applyDamage(int damage, Entity attacker, WeaponConfig weapon, RayIntersection hit, World world, float distSq);

    public abstract float pitchUp(float angle);

    public abstract float pitchDown(float angle);

    public abstract float yawRight(float angle);

    public abstract float yawLeft(float angle);

    public final int getState() {
        return state;
    }

    public final float[] getPosition() {
        return position;
    }

    public final void setPosition(float x, float y, float z) {
        position[0] = x;
        position[1] = y;
        position[2] = z;
    }

    /** The spawn point. */
    public final float[] getNode() {
        return basePoint;
    }

    public final BoundingSphere getBounds() {
        return bounds;
    }

    public final SceneNode getPooled() {
        return sceneNode;
    }

    public final void setRig(SceneNode rig) {
        this.sceneNode = rig;
    }

    /** Moves only the collision sphere; callers move the position themselves. */
    public final void checkCollision(float[] delta) {
        float[] center = bounds.getCenter();
        center[0] += delta[0];
        center[1] += delta[1];
        center[2] += delta[2];
    }

    /**
     * A horizontal vector of length dist: direction 1 is forward (yaw 0 looks along -z), 2 back,
     * 3 left and 4 right.
     */
    public final float[] computeStep(int direction, float dist) {
        float deg = yaw;
        if (direction == 1) {
            deg = yaw + 180.0f;
        } else if (direction == 3) {
            deg = yaw - 90.0f;
        } else if (direction == 4) {
            deg = yaw + 90.0f;
        }
        double rad = Math.toRadians(deg);
        return new float[] {(float) (dist * Math.sin(rad)), 0.0f, (float) (dist * Math.cos(rad))};
    }

    /** The forward heading tilted up by pitch: the way a shot leaves the eye. */
    public final float[] getAimDirection(int direction, float dist) {
        float[] fwd = computeStep(direction, dist);
        double rad = Math.toRadians(pitch);
        return new float[] {(float) (fwd[0] * Math.cos(rad)), (float) (dist * Math.sin(rad)), (float) (fwd[2] * Math.cos(rad))};
    }

    /** A sphere of the same size moved by delta, so a move can be tested before it is made. */
    public final BoundingSphere offsetOf(float[] delta) {
        float[] center = bounds.getCenter();
        BoundingSphere moved = new BoundingSphere(new float[] {center[0] + delta[0], center[1] + delta[1], center[2] + delta[2]}, 0.0f);
        moved.setRadius(bounds.getRadius());
        return moved;
    }

    /**
     * The player if this is not the player and its sphere meets sphere, else the first other live
     * bot already seen whose sphere does; null when none does.
     */
    public Entity findTarget(BoundingSphere sphere) {
        LevelData level = LevelManager.getInstance().getCurrentLevel();
        if (level.actor != this && level.actor.bounds.overlaps(sphere)) {
            return level.actor;
        }
        Enemy[] pawns = level.pawns;
        if (pawns != null) {
            for (int i = 0; i < pawns.length; i++) {
                if (pawns[i] != this && pawns[i].getHealth() > 0 && pawns[i].getDone() && pawns[i].bounds.overlaps(sphere)) {
                    return pawns[i];
                }
            }
        }
        return null;
    }

    /**
     * Tests a step against the collision segments of the grid cells it crosses: returns path
     * when clear, all zeros when a segment at about the same height is in the way, and the step
     * turned back in x and z when it leaves the grid. The player probes from its feet.
     */
    public final float[] probe(float[] path) {
        float length = state == 1 ? 2.0f * 1.3f : 1.3f;
        float[] cast = {position[0], position[1] - (state == 0 ? 0.6f : 0.0f), position[2]};
        MotionSegment step = new MotionSegment(cast, path, length);
        float[] bb = LevelManager.getInstance().getBounds();
        int rStart = cell(step.getBoxMin()[2], bb[1]);
        int cStart = cell(step.getBoxMin()[0], bb[0]);
        int rEnd = cell(step.getBoxMax()[2], bb[1]);
        int cEnd = cell(step.getBoxMax()[0], bb[0]);
        Vector[][] grid = LevelManager.getInstance().getGrid();
        for (int r = rStart; r <= rEnd; r++) {
            for (int c = cStart; c <= cEnd; c++) {
                if (r >= grid.length || c >= grid[r].length) {
                    return new float[] {-path[0], path[1], -path[2]};
                }
                if (grid[r][c] != null) {
                    for (int i = 0; i < grid[r][c].size(); i++) {
                        MotionSegment seg = (MotionSegment) grid[r][c].elementAt(i);
                        if (Math.abs(cast[1] + path[1] - seg.getBoxMin()[1]) < 0.8f && seg.intersects(step)) {
                            return new float[] {0.0f, 0.0f, 0.0f};
                        }
                    }
                }
            }
        }
        return path;
    }

    /**
     * True when a collision segment at either one's height lies between this and target, walking
     * the grid cells from here to there half a cell at a time.
     */
    public final boolean isVisibleTo(Entity target) {
        float[] t = {target.position[0], target.position[1] - (target.state == 0 ? 0.6f : 0.0f), target.position[2]};
        float[] s = {position[0], position[1] - (state == 0 ? 0.6f : 0.0f), position[2]};
        float[] delta = {t[0] - s[0], 0.0f, t[2] - s[2]};
        float dist = (float) Math.sqrt(delta[0] * delta[0] + delta[2] * delta[2]);
        float[] bb = LevelManager.getInstance().getBounds();
        int tz = cell(t[2], bb[1]);
        int tx = cell(t[0], bb[0]);
        int sz = cell(s[2], bb[1]);
        int sx = cell(s[0], bb[0]);
        float[] cellDir = VectorMath.normalize(new float[] {tx - sx, 0.0f, tz - sz});
        Vector[][] grid = LevelManager.getInstance().getGrid();
        int px = -1;
        int pz = -1;
        for (int steps = 0; ; steps++) {
            int cx = sx;
            int cz = sz;
            if (steps > 0) {
                float wx = s[0] + steps * cellDir[0] * 2.5f;
                float wz = s[2] + steps * cellDir[2] * 2.5f;
                if (delta[0] >= 0.0f ? wx > t[0] : wx < t[0]) {
                    return false;
                }
                if (delta[2] >= 0.0f ? wz > t[2] : wz < t[2]) {
                    return false;
                }
                cx = cell(wx, bb[0]);
                cz = cell(wz, bb[1]);
            }
            if (cx == px && cz == pz) {
                continue;
            }
            Vector segs = grid[cz][cx];
            if (segs != null) {
                MotionSegment ray = new MotionSegment(s, delta, dist);
                for (int i = 0; i < segs.size(); i++) {
                    MotionSegment seg = (MotionSegment) segs.elementAt(i);
                    if ((Math.abs(t[1] - seg.getBoxMin()[1]) < 0.3f || Math.abs(s[1] - seg.getBoxMin()[1]) < 0.3f) && seg.intersects(ray)) {
                        return true;
                    }
                }
            }
            if (tx == sx && tz == sz) {
                return false;
            }
            px = cx;
            pz = cz;
        }
    }

    /** Grid cell index of a coordinate: 5-unit cells from the lower bound, anything under one cell is 0. */
    private static int cell(float v, float lower) {
        return (v - lower) / 5.0f < 1.0f ? 0 : (int) Math.floor((v - lower) / 5.0f);
    }
}

/*
 * Base state and geometry for every unit: position, spawn point, a collision Box, pitch and yaw
 * angles, health, energy and a weapon table. reset copies the spawn point into position, calls the
 * subclass setup to place the box, and marks the unit initialized, which findTarget requires
 * before a zone target can be hit. Collision tests use the level's grid of 5-unit cells holding
 * BoundingBox lists from LevelManager: hasLineOfSight walks the cells between two units, and
 * avoidObstacles tests a probe box against sliders and cells. offsetAlongHeading and inFieldOfView
 * turn yaw into horizontal direction vectors.
 */
package com.zendeza.engine.unit;

import com.zendeza.scene.collision.BoundingBox;
import com.zendeza.common.geom.Box;
import com.zendeza.sprite.AnimatedSprite;
import com.zendeza.engine.GameScreen;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.PathMover;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.projectile.WeaponSpec;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.engine.unit.actor.ActorNode;
import com.zendeza.engine.behavior.PlayerController;

import java.util.Vector;

public abstract class Unit {
    /**
     * Type 0 puts the sight point 7 units below the position; types 1 and 11 change the probe in
     * avoidObstacles.
     */
    protected int type;
    /**
     * getPosition returns this array itself, so writes by callers move the unit.
     */
    protected float[] position = new float[3];
    /**
     * Kept as given by the constructor; reset copies it into position.
     */
    protected float[] spawnPos;
    protected int health;

    public static float scale = 1.0f;

    public static float maxSpeed = 8.0f;

    public int flag = 0;
    protected ActorNode visual;
    protected Box bounds = new Box();
    protected float pitch = 0.0f;
    protected float yaw = 0.0f;
    private boolean active = true;
    protected int energy;
    protected int stamina;
    protected float range;
    protected WeaponTable node;
    protected boolean hostile;
    /**
     * Set by reset; findTarget ignores zone targets that have never been reset.
     */
    private boolean initialized = false;

    public Unit() {
    }

    public Unit(int index, String name, int type, float[] spawnPos) {
        this.type = type;
        this.spawnPos = spawnPos;
    }

    /**
     * Clamped to 0..100, so setHealth(130) stores 100 and setHealth(-5) stores 0.
     */
    public void setHealth(int health) {
        this.health = health;
        if (this.health > 100) this.health = 100;
        else if (this.health < 0) this.health = 0;
    }

    public int getHealth() {
        return this.health;
    }

    public void createNode() {
        // Created only on first call; Soldier overrides this to always build a new table.
        if (this.node == null) this.node = new WeaponTable();
    }

    public WeaponTable getNode() {
        return this.node;
    }

    public final float[] getPosition() {
        return this.position;
    }

    public final Box getBounds() {
        return this.bounds;
    }

    public void reset() {
        this.pitch = 0.0f;
        this.yaw = 0.0f;
        this.position[0] = this.spawnPos[0];
        this.position[1] = this.spawnPos[1];
        this.position[2] = this.spawnPos[2];
        // setup runs after position is restored, because subclasses such as Soldier read
        // position[1] there.
        this.setup();
        this.initialized = true;
    }

    protected abstract void setup();

    protected final void applyOffset(float[] delta) {
        // Moves the box center by delta without changing its size.
        float[] center = this.bounds.getCenter();
        center[0] += delta[0];
        center[1] += delta[1];
        center[2] += delta[2];
    }

    /**
     * Builds a separate box of the same size shifted by delta; the unit's own bounds stay as they
     * are.
     */
    public final Box boundsAt(float[] delta) {
        float[] center = this.bounds.getCenter();
        Box box = new Box(new float[3], 0.0f);
        box.getCenter()[0] = center[0] + delta[0];
        box.getCenter()[1] = center[1] + delta[1];
        box.getCenter()[2] = center[2] + delta[2];
        box.setSize(this.bounds.getSize());
        return box;
    }

    /**
     * Checks the player, then the primary zone's targets, then the secondary zone's, and returns
     * the first unit other than this one whose bounds intersect sweepBox. Zone targets count only
     * when alive and initialized. Returns null if nothing is hit.
     */
    public Unit findTarget(Box sweepBox) {
        Unit found = null;
        Unit ply = LevelManager.getInstance().getCurrentLevel().player;
        if (ply != this && ply.bounds.intersects(sweepBox)) {
            found = ply;
        }
        if (found != null) return found;
        if (found != null) return found;
        Sequence primary = LevelManager.getInstance().getCurrentLevel().getPrimaryZone();
        if (primary == null || primary.targets == null) {
        } else {
            int i = 0;
            while (true) {
                if (i >= primary.targets.length) {
                    break;
                } else if (primary.targets[i].getHealth() <= 0) {
                } else if (primary.targets[i].initialized) {
                    if (primary.targets[i] != this && primary.targets[i].bounds.intersects(sweepBox)) {
                        found = primary.targets[i];
                        break;
                    }
                }
                i++;
            }
        }
        if (found == null) {
        } else return found;
        Sequence secondary = LevelManager.getInstance().getCurrentLevel().getSecondaryZone();
        if (secondary == null || secondary.targets == null) {
        } else {
            int i = 0;
            while (true) {
                if (i >= secondary.targets.length) {
                    break;
                } else if (secondary.targets[i].getHealth() <= 0) {
                } else if (secondary.targets[i].initialized) {
                    if (secondary.targets[i] != this && secondary.targets[i].bounds.intersects(sweepBox)) {
                        return secondary.targets[i];
                    }
                }
                i++;
            }
        }
        return found;
    }

    public final boolean hasLineOfSight(Unit target) {
        float tOffset = 0.0f;
        if (target.type == 0) tOffset = 7.0f;
        float[] tPos = new float[]{target.position[0], target.position[1] - tOffset, target.position[2]};

        float sOffset = 0.0f;
        if (this.type == 0) sOffset = 7.0f;
        float[] sPos = new float[]{this.position[0], this.position[1] - sOffset, this.position[2]};

        float[] delta = new float[]{tPos[0] - sPos[0], 0f, tPos[2] - sPos[2]};
        float dist = (float) Math.sqrt((tPos[0] - sPos[0]) * (tPos[0] - sPos[0]) + (tPos[2] - sPos[2]) * (tPos[2] - sPos[2]));
        float[] bounds = LevelManager.getInstance().getBounds();
        // grid cells are 5 units wide, counted from the level origin
        int tz = (tPos[2] - bounds[1]) / 5.0f < 1f ? 0 : (int) Math.floor((tPos[2] - bounds[1]) / 5.0f);
        // Values less than one cell from the origin, including any below it, map to index 0. With
        // bounds[0] = -100, x = -88 gives 12 / 5 = 2.4, so column 2.
        int tx = (tPos[0] - bounds[0]) / 5.0f < 1f ? 0 : (int) Math.floor((tPos[0] - bounds[0]) / 5.0f);
        int sz = (sPos[2] - bounds[1]) / 5.0f < 1f ? 0 : (int) Math.floor((sPos[2] - bounds[1]) / 5.0f);
        int sx = (sPos[0] - bounds[0]) / 5.0f < 1f ? 0 : (int) Math.floor((sPos[0] - bounds[0]) / 5.0f);

        float[] cellStep = new float[]{tx - sx, 0f, tz - sz};
        float[] cellDir = AnimatedSprite.normalize(cellStep);
        // The sample point moves half a cell length per step along the direction from the source
        // cell to the target cell.
        float[] oldest = new float[]{cellDir[0] * 5f / 2f, 0.0f, cellDir[2] * 5f / 2f};
        int px = -1;
        int pz = -1;
        int steps = 0;
        while (true) {
            int cz;
            int cx;
            if (steps == 0) {
                cz = sz;
                cx = sx;
            } else {
                float wx = sPos[0] + steps * oldest[0];
                float wz = sPos[2] + steps * oldest[2];
                // Once the sample passes the target on either axis in the direction of travel, the
                // walk ends and returns false.
                if (delta[0] >= 0.0f ? wx > tPos[0] : wx < tPos[0]) return false;
                if (delta[2] >= 0.0f ? wz > tPos[2] : wz < tPos[2]) return false;
                cz = (wz - bounds[1]) / 5.0f < 1f ? 0 : (int) Math.floor((wz - bounds[1]) / 5.0f);
                cx = (wx - bounds[0]) / 5.0f < 1f ? 0 : (int) Math.floor((wx - bounds[0]) / 5.0f);
            }
            steps++;
            // Skips a sample that lands in the same cell as the previous one, so each cell along
            // the walk is tested once.
            if (cx == px && cz == pz) continue;
            Vector[][] grid = LevelManager.getInstance().getGrid();
            Vector cell = grid[cz][cx];
            BoundingBox rayBox = new BoundingBox(sPos, delta, dist);
            if (cell == null) {
            } else {
                for (int j = 0; j < cell.size(); j++) {
                    BoundingBox chunk = (BoundingBox) cell.elementAt(j);
                    // Only boxes whose bottom lies within 0.3 of either end's height count; the
                    // method returns true as soon as one of them meets the ray box from the source
                    // along delta.
                    if (Math.abs(tPos[1] - chunk.getMin()[1]) < 0.3f || Math.abs(sPos[1] - chunk.getMin()[1]) < 0.3f) {
                        if (chunk.intersects(rayBox)) return true;
                    }
                }
            }
            // When both units share a cell the direction is zero and the samples would never move,
            // so the start cell is checked once and the walk ends.
            if (cellStep[0] == 0.0f && cellStep[2] == 0.0f) return false;
            else {
                px = cx;
                pz = cz;
            }
        }
    }

    /**
     * Compares the horizontal heading with the horizontal direction to other. The result is true
     * while the angle between them is at most half the screen's field of view plus 10 degrees, so
     * a view of 60 allows up to 40 degrees.
     */
    public final boolean inFieldOfView(Unit other) {
        float[] diff = new float[]{
                other.position[0] - this.position[0],
                other.position[1] - (this.position[1] - 7.0f),
                other.position[2] - this.position[2]
        };
        float[] horiz = {diff[0], 0.0f, diff[2]};
        float[] fwd = this.offsetAlongHeading(1, 1.0f);
        float[] flat = new float[]{fwd[0], 0.0f, fwd[2]};
        double dot = AnimatedSprite.dot(flat, horiz);
        double mag = Math.sqrt(flat[0] * flat[0] + flat[1] * flat[1] + flat[2] * flat[2]) * Math.sqrt(horiz[0] * horiz[0] + horiz[1] * horiz[1] + horiz[2] * horiz[2]);
        float ang = (float) BoundingBox.acos(dot / mag);
        if ((float) Math.toDegrees(ang) > GameScreen.getInstance().getFieldOfView() / 2.0f + 10.0f) {
            return false;
        }
        return true;
    }

    /**
     * Turns a heading in degrees into a horizontal vector of length dist, with X = sin and Z =
     * cos. Mode 1 uses yaw + 180 minus the controller's scroll offset, 2 uses yaw, and 3 and 4 use
     * yaw minus and plus 90. Any other mode uses 0 degrees.
     */
    public final float[] offsetAlongHeading(int mode, float dist) {
        float deg = 0.0f;
        switch (mode) {
            case 1:
                deg = this.yaw + 180.0f - PlayerController.getInstance().getScrollOffset();
                break;
            case 2:
                deg = this.yaw;
                break;
            case 3:
                deg = this.yaw - 90.0f;
                break;
            case 4:
                deg = this.yaw + 90.0f;
                break;
        }
        float[] vec = new float[3];
        double sy = Math.sin(Math.toRadians(deg));
        double cx = Math.cos(Math.toRadians(deg));
        // These exact cases give clean zeros: yaw 90 in mode 2 with dist 2 gives (2, 0, 0) with no
        // tiny Z residue left over from cos.
        if (Math.abs(cx) == 1.0) {
            vec[0] = 0.0f;
            vec[2] = (float) (dist * cx);
            vec[1] = 0.0f;
        } else if (Math.abs(sy) == 1.0) {
            vec[2] = 0.0f;
            vec[0] = (float) (dist * sy);
            vec[1] = 0.0f;
        } else {
            double d = dist;
            vec[0] = (float) (d * sy);
            vec[2] = (float) (d * cx);
            vec[1] = 0.0f;
        }
        return vec;
    }

    /**
     * Returns the mode 1 unit heading tilted toward vertical by pitch, as fwd * cos(pitch) + up *
     * sin(pitch). At pitch 30 the horizontal part is scaled by about 0.866 and Y becomes 0.5.
     */
    public final float[] sideOffset(int mode, float dist) {
        float[] fwd = this.offsetAlongHeading(1, 1.0f);
        AnimatedSprite.cross(fwd, new float[]{0f, 1f, 0f});
        float rad = (float) Math.toRadians(this.pitch);
        float[] up = {0f, 1f, 0f};
        float[] tilt = {
                (float) ((double) fwd[0] * Math.cos((double) rad) + (double) up[0] * Math.sin((double) rad)),
                (float) ((double) fwd[1] * Math.cos((double) rad) + (double) up[1] * Math.sin((double) rad)),
                (float) ((double) fwd[2] * Math.cos((double) rad) + (double) up[2] * Math.sin((double) rad))
        };
        return tilt;
    }

    /**
     * Returns path unchanged when a probe box from the cast point along path hits nothing. It
     * returns a zero vector when the probe hits a resting slider segment or a grid box near the
     * step's height. It returns path with X and Z reversed when the probe reaches past the grid's
     * far edge.
     */
    protected final float[] avoidObstacles(float[] path) {
        float headY = 1.0f;
        float tilt = 1.3f;
        // Probe length is headY * tilt: 1.3 by default, 2.6 for type 1 and 50 for type 11. The
        // default yBase lowers the cast point by 7 for every other type.
        float yBase = 7.0f;
        if (this.type == 1) {
            headY = 2.0f;
            yBase = 0.0f;
            tilt = 1.3f;
        } else if (this.type == 11) {
            headY = 2.0f;
            yBase = 0.0f;
            tilt = 25f;
        }
        float[] cast = {this.position[0], this.position[1] - yBase, this.position[2]};
        BoundingBox probe = new BoundingBox(cast, path, headY * tilt);

        // moving obstacles block the step completely
        PathMover[] sliders = LevelManager.getInstance().getCurrentLevel().sliders;
        if (sliders != null) for (int i = 0; i < sliders.length; i++) {
            // Only segments of sliders at rest are tested, and the height tolerance here is 0.2,
            // while grid boxes use 0.8.
            if (sliders[i].atRest) {
                BoundingBox[] parts = sliders[i].segments;
                for (int j = 0; j < parts.length; j++) {
                    if (Math.abs((cast[1] + path[1]) - parts[j].getMin()[1]) < 0.2f) {
                        if (parts[j].intersects(probe)) {
                            return new float[]{0f, 0f, 0f};
                        }
                    }
                }
            }
        }

        float nx = probe.getMin()[0], nz = probe.getMin()[2];
        float fx = probe.getMax()[0], fz = probe.getMax()[2];
        float[] bb = LevelManager.getInstance().getBounds();
        // The row and column ranges cover every cell the probe's X and Z extent touches; low
        // coordinates clamp to 0, and high ones are checked against the grid size below.
        int rStart = (nz - bb[1]) / 5.0f < 1f ? 0 : (int) Math.floor((nz - bb[1]) / 5.0f);
        int cStart = (nx - bb[0]) / 5.0f < 1f ? 0 : (int) Math.floor((nx - bb[0]) / 5.0f);
        int rEnd = (fz - bb[1]) / 5.0f < 1f ? 0 : (int) Math.floor((fz - bb[1]) / 5.0f);
        int cEnd = (fx - bb[0]) / 5.0f < 1f ? 0 : (int) Math.floor((fx - bb[0]) / 5.0f);
        Vector[][] grid = LevelManager.getInstance().getGrid();
        for (int r = rStart; r <= rEnd; r++) {
            for (int c = cStart; c <= cEnd; c++) {
                // leaving the grid bounces the step back
                if (r >= grid.length || c >= grid[r].length) {
                    // Y is kept as is while X and Z are flipped.
                    return new float[]{-path[0], path[1], -path[2]};
                }
                else if (grid[r][c] != null) {
                    Vector row = grid[r][c];
                    for (int i = 0; i < row.size(); i++) {
                        BoundingBox seg = (BoundingBox) row.elementAt(i);
                        if (Math.abs((cast[1] + path[1]) - seg.getMin()[1]) < 0.8f) {
                            if (seg.intersects(probe)) {
                                return new float[]{0f, 0f, 0f};
                            }
                        }
                    }
                }
            }
        }
        return path;
    }

    public abstract float[] lookAhead(float[] direction);

    public abstract float pitchUp(float amount);

    public abstract float pitchDown(float amount);

    public abstract float yawRight(float amount);

    public abstract float yawLeft(float amount);

    public abstract void update();

    public abstract void acquireTarget();

    public abstract int takeDamage(int x, Unit attacker, WeaponSpec weapon, float distSq);

    public void dispose() {
        if (this.visual != null) {
            this.visual.reset();
            this.visual = null;
        }
        this.node = null;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final ActorNode getVisual() {
        return this.visual;
    }

    public final void setVisual(ActorNode newVisual) {
        this.visual = newVisual;
    }

    public final float[] getSpawnPos() {
        return this.spawnPos;
    }

    public final int getType() {
        return this.type;
    }

    public float getRange() {
        return this.range;
    }

    public final boolean wasInitialized() {
        return this.initialized;
    }

    public final int getEnergy() {
        return this.energy;
    }

    public final void setEnergy(int energy) {
        this.energy = energy;
        if (this.energy > 2000) this.energy = 2000;
        else if (this.energy < 0) this.energy = 0;
    }

    public final int getStamina() {
        return this.stamina;
    }

    public final void resetStamina(int x) {
        this.stamina = 100;
    }

}

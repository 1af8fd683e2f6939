/*
 * A soldier shown through a RoleActor visual and armed through a WeaponTable. reset restores
 * health, weapon and animation state. update takes an actor from the pool, steps its HUD frames,
 * writes orientation and position to the node, and animates it when the rules allow. Animation is
 * a state and frame pair: setAnimState starts a state at frame 1, advanceAnim moves animLength
 * through RoleActor.animRanges until isAnimDone, and update passes animLength to the node.
 * acquireTarget and takeDamage exchange damage with the player, and a kill can run the level's
 * zone sequences once their targets are down.
 */
package com.zendeza.engine.unit;

import com.zendeza.util.RandomSource;
import com.zendeza.engine.hud.MenuCanvas;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.projectile.WeaponEntity;
import com.zendeza.engine.projectile.WeaponSpec;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.engine.unit.actor.ActorPool;
import com.zendeza.engine.unit.actor.RoleActor;

import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

public class Soldier extends Unit {
    /**
     * Step stored by setVelocity; applyVelocity adds it to the position in fractions, divided by
     * the end entry of animation range 1.
     */
    private float[] velocity;
    private Transform orientation = new Transform();
    /**
     * Animation time value that update converts and passes to the node; reset sets it to the span
     * of range 1, and advanceAnim sets it to range start plus frame.
     */
    private int animLength;
    /**
     * -1 means no animation state; isAnimDone treats it as finished, and update keeps animating in
     * it.
     */
    private int animState = -1;
    private int animFrame = 0;
    /**
     * Next HUD frame that update will show; acquireTarget rewinds it to 0 so the frames play
     * again.
     */
    private int pathIndex = 0;

    public Soldier() {
    }

    /**
     * Builds a type 1 unit with range 30; its health is set later by reset, which always starts it
     * at 100.
     */
    public Soldier(int health, String mesh1, int collision, float[] spawnPos, boolean hostile, float spawnAngle) {
        this(0, mesh1, 1, spawnPos);
        this.hostile = hostile;
        range = 30f;
    }

    private Soldier(int flag, String name, int type, float[] spawnPos) {
        super(flag, name, type, spawnPos);
        visual = new RoleActor(this);
    }

    public final void dispose() {
        super.dispose();
        this.velocity = null;
    }

    public void reset() {
        super.reset();
        // Before any state is set, the animation time is the span of range 1, end minus start.
        animLength = RoleActor.animRanges[1][1] - RoleActor.animRanges[1][0];

        orientation.setIdentity();
        animState = -1;

        // Ammo is refilled only when the soldier was dead before this reset.
        if (health <= 0) node.resetAmmo();
        WeaponEntity data = new WeaponEntity();
        data.kind = 1;
        data.index = 0;
        // Re-arms through the weapon table with a kind 1, index 0 entry before selecting slot 0.
        node.applyEffect(data);
        node.selectWeapon(0);

        health = 100;

        pathIndex = 0;
    }

    public void createNode() {
        node = new WeaponTable();
    }

    public void update() {
        ActorPool.getInstance();
        // When acquire returns null, the soldier is neither moved nor animated for this frame.
        RoleActor actor = ActorPool.acquire(this);
        if (actor == null) return;

        // Moves the HUD forward one frame per update until its frame count is reached, so after
        // acquireTarget resets pathIndex the HUD plays through once.
        if (pathIndex < actor.getHud().getFrameCount()) {
            actor.getHud().setPlaying(true, 1);
            actor.getHud().setCurrentFrame(pathIndex);
            pathIndex++;
        }

        ((Transformable) actor.getNode()).setTransform(orientation);
        ((Transformable) actor.getNode()).setTranslation(getPosition()[0], getPosition()[1], getPosition()[2]);

        boolean animate;

        // outside the level's radius only states 0 and -1 keep animating
        if (animState == 0 || animState == -1) {
            animate = true;
        } else {
            float[] playerPos = LevelManager.getInstance().getCurrentLevel().player.getPosition();
            float[] selfPos = getPosition();
            float radius = LevelManager.getInstance().getCurrentLevel().scale;
            // Squared distance on X and Z only, compared with the level scale squared to avoid a
            // square root. With scale 20, offsets of 12 and 16 give 144 + 256 = 400, which is not
            // below 400, so there is no animation.
            animate = (playerPos[0] - selfPos[0]) * (playerPos[0] - selfPos[0]) + (playerPos[2] - selfPos[2]) * (playerPos[2] - selfPos[2]) < radius * radius;
        }

        if (animate) {
            Object3D root = visual.getNode();
            // Integer math: animLength is multiplied by 1000, divided by 20 and reduced by one, so
            // 10 gives 499.
            root.animate(animLength * 1000 / 20 - 1);
        }
    }

    protected final void setup() {
        bounds.setSize(1.0f);
        // Box of size 1 centered at the spawn X and Z and at the current height, which reset has
        // just copied from the spawn point.
        bounds.setCenter(spawnPos[0], position[1], spawnPos[2]);
    }

    public final float[] lookAhead(float[] e) {
        return avoidObstacles(e);
    }

    public void acquireTarget() {
        pathIndex = 0;
        PlayerUnit player = (PlayerUnit) LevelManager.getInstance().getCurrentLevel().player;
        // On level 0 the draw is 0 or 1, so the player is hit about half the time. On any other
        // level nextInt(1) always yields 0, so every call fires.
        int value = RandomSource.random.nextInt(MenuCanvas.getInstance().getLevel() == 0 ? 2 : 1);
        if (value == 0) {
            float[] playerPos = player.getPosition();
            // Full 3D squared distance, which takeDamage on the player receives as distSq.
            float dist = (playerPos[0] - position[0]) * (playerPos[0] - position[0]) + (playerPos[1] - position[1]) * (playerPos[1] - position[1]) + (playerPos[2] - position[2]) * (playerPos[2] - position[2]);
            player.takeDamage(-1, this, getNode().getSelectedWeapon(), dist);
        }
    }

    public int takeDamage(int x, Unit attacker, WeaponSpec weapon, float distSq) {
        if (getHealth() <= 0) return 0;

        // The divisor ends up between 1 and 5, with a draw of 0 turned into 3, so 3 comes up twice
        // as often as each other value.
        int roll = RandomSource.random.nextInt(6);
        roll = roll == 0 ? 3 : roll;
        // Damage falls off linearly with squared distance over squared range. With reloadTime 60,
        // range 10, distSq 50 and roll 2, damage is (int)(60 * 0.5 / 2) = 15. Beyond range it goes
        // negative and is clamped to 0 below.
        int damage = (int) (weapon.reloadTime * (1f - distSq / (weapon.range * weapon.range)) / roll);
        damage = damage <= 0 ? 0 : damage;
        health -= damage;
        if (health < 0) health = 0;
        if (getHealth() <= 0) {
            // The death state also clears the orientation through setAnimState.
            setAnimState(0);
            LevelData level = LevelManager.getInstance().getCurrentLevel();
            if (level.primaryZones != null) {
                Sequence primary = level.getPrimaryZone();
                // A kind 2 primary sequence runs once none of its targets is both alive and
                // hostile. Running it returns at once, so the secondary zone is not checked on
                // that kill.
                if (primary != null && primary.kind == 2) {
                    boolean all = true;
                    if (primary.targets != null) {
                        for (int i = 0; i < primary.targets.length; i++) {
                            if (primary.targets[i].health > 0 && primary.targets[i].hostile) {
                                all = false;
                                break;
                            }
                        }
                    }
                    if (all) {
                        primary.execute();
                        return damage;
                    }
                }
                Sequence secondary = level.getSecondaryZone();
                if (secondary != null && secondary.kind == 2) {
                    boolean all = true;
                    if (secondary.targets != null) {
                        for (int i = 0; i < secondary.targets.length; i++) {
                            // Unlike the primary check, the secondary zone waits until every
                            // target is dead, hostile or not.
                            if (secondary.targets[i].health > 0) {
                                all = false;
                                break;
                            }
                        }
                    }
                    if (all) {
                        secondary.execute();
                    }
                }
            }
        }
        return damage;
    }

    public final float pitchUp(float amount) {
        pitch += amount;
        // Pitch is held to ±75. A step that crosses the limit rotates the transform only up to it
        // and returns 0.
        if (pitch > 75.0f) {
            orientation.postRotate(amount - (pitch - 75.0f), 1.0f, 0.0f, 0.0f);
            pitch = 75.0f;
            return 0.0f;
        }
        orientation.postRotate(amount, 1.0f, 0.0f, 0.0f);
        return amount;
    }

    /**
     * Mirror of pitchUp. From -70, pitchDown(10) leaves -80, rotates by -(10 - 5) = -5, stores -75
     * and returns 0.
     */
    public final float pitchDown(float amount) {
        pitch -= amount;
        if (pitch < -75.0f) {
            orientation.postRotate(-(amount - (-75.0f - pitch)), 1.0f, 0.0f, 0.0f);
            pitch = -75.0f;
            return 0.0f;
        }
        orientation.postRotate(-amount, 1.0f, 0.0f, 0.0f);
        return amount;
    }

    public final float yawRight(float amount) {
        // Removes the pitch, yaws about the upright axis, and puts the pitch back, so turning does
        // not roll a tilted soldier.
        orientation.postRotate(-pitch, 1.0f, 0.0f, 0.0f);
        orientation.postRotate(amount, 0.0f, 1.0f, 0.0f);
        orientation.postRotate(pitch, 1.0f, 0.0f, 0.0f);
        yaw += amount;
        return amount;
    }

    public final float yawLeft(float amount) {
        orientation.postRotate(-pitch, 1.0f, 0.0f, 0.0f);
        orientation.postRotate(-amount, 0.0f, 1.0f, 0.0f);
        orientation.postRotate(pitch, 1.0f, 0.0f, 0.0f);
        yaw -= amount;
        return amount;
    }

    public final void setVelocity(int mode, float[] velocity) {
        // Keeps the caller's array itself. The collision box moves by the whole velocity at once
        // here, while the position catches up in steps through applyVelocity.
        this.velocity = velocity;
        setAnimState(1);
        applyOffset(velocity);
    }

    public final void applyVelocity() {
        // Each call adds velocity divided by this count, so that many calls move the position by
        // the full velocity.
        int frames = RoleActor.animRanges[1][1];
        this.position[0] += this.velocity[0] / frames;
        this.position[1] += this.velocity[1] / frames;
        this.position[2] += this.velocity[2] / frames;
    }

    public final void setAnimState(int state) {
        if (state == 0) {
            // Entering state 0, as a kill does, also drops any pitch and yaw from the orientation.
            this.orientation.setIdentity();
        }
        this.animState = state;
        this.animFrame = 1;
    }

    public final void advanceAnim() {
        if (isAnimDone()) return;
        // The animation time is the state's range start plus the frame counter, which goes up by
        // one per call.
        animLength = RoleActor.animRanges[animState][0] + animFrame;
        this.animFrame++;
    }

    public final boolean isAnimDone() {
        if (animState == -1) return true;
        // The state is done once the frame counter passes the second entry of its range.
        if (animFrame > RoleActor.animRanges[animState][1]) return true;
        return false;
    }

    public final int getAnimState() {
        return animState;
    }

    public final float getRange() {
        return range;
    }
}

/*
 * Models a combatant Entity with health, a score, per-slot state in a SlotManager and a Grenade to
 * launch. getKind() acts with the current slot: slot 4 launches the grenade, and the other slots
 * cast a pick ray through the screen centre and damage a Soldier it hits through that Soldier's
 * pick2(). pick2() is the receiving side, which turns the attacker's slot into damage and reports
 * death to GameFlow. attach() must run before these, since they use the state that attach()
 * creates and detach() clears.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

import com.zendeza.engine.CameraManager;
import com.zendeza.engine.GameFlow;
import com.zendeza.engine.WeaponCatalog;
import com.zendeza.util.RandomUtil;

public final class Enemy
extends Entity
implements Selectable {
    private int type;
    private int health;
    private SlotManager state;
    private Grenade controller;
    /**
     * getKind() adds ten points per damage dealt and 500 per kill, and reduceScore() subtracts.
     */
    private int score = 1000;
    /**
     * Starting at 3, canHit() refuses until resetHits(), or a pick2() hit from a slot other than
     * 3, sets it back to 0.
     */
    private int hits = 3;

    public Enemy(int n, String string, int n2, int n3, NodeComponent nodeComponent) {
        super(1, string, 1, nodeComponent);
        this.type = n2;
    }

    public final void attach(World world) {
        super.attach(world);
        // A repeated attach() keeps the existing helpers; only after detach() nulls them are new
        // ones built.
        if (this.state == null) {
            this.state = new SlotManager();
        }
        if (this.controller == null) {
            this.controller = new Grenade(this);
            return;
        }
    }

    public final void detach() {
        super.detach();
        this.state.release();
        this.state = null;
        this.controller.release();
        this.controller = null;
    }

    /**
     * The zero-health check runs before the refill, so a depleted enemy has its slots reset on the
     * same respawn that restores health to 100.
     */
    public final void syncPose() {
        super.syncPose();
        if (this.health <= 0) {
            this.state.reset();
        }
        this.health = 100;
    }

    public final int getKind() {
        // The slot is read before decrement(), so the rest of the method uses the slot that was
        // current when firing began; slot 3 is never decremented.
        int n = this.state.current;
        if (n != 3) {
            this.state.decrement();
        }
        World world = MapManager.getInstance().getWorld();
        if (n == 4) {
            float[] position = this.getPosition();
            position[1] = position[1] * 1.2f;
            float[] direction = this.directionVector(1, 1.0f);
            this.controller.launch(world, position, direction);
        } else {
            RayIntersection intersection = new RayIntersection();
            Camera camera = CameraManager.getInstance().getActiveCamera();
            // Picks in every scope (-1) at viewport point (0.5, 0.5), the centre of the active
            // camera's view.
            if (((Group)world).pick(-1, 0.5f, 0.5f, camera, intersection)) {
                float[] ray = new float[6];
                intersection.getRay(ray);
                float distance = intersection.getDistance();
                // The hit point is the origin plus direction times distance, so origin (0,1,0),
                // direction (0,0,-1) and distance 5 give (0,1,-5).
                float hitX = ray[0] + ray[3] * distance;
                float hitY = ray[1] + ray[4] * distance;
                float hitZ = ray[2] + ray[5] * distance;
                Node intersected = intersection.getIntersected();
                Soldier soldier = null;
                Object userObject;
                if ((userObject = ((Mesh)intersected).getUserObject()) != null && userObject instanceof Soldier) {
                    soldier = (Soldier)userObject;
                }
                if (soldier != null) {
                    if (soldier.getLevel() <= 0) {
                        return 2;
                    }
                    if (n == 3) {
                        // close range: the hit must lie within reach of the target's bounds
                        float distanceSq = (hitX - ray[0]) * (hitX - ray[0]) + (hitY - ray[1]) * (hitY - ray[1]) + (hitZ - ray[2]) * (hitZ - ray[2]);
                        // The check compares squared lengths. A radius of 1 gives a reach of 2.4
                        // and a limit of 5.76, so a hit 3 units away (9) returns 2.
                        float reach = soldier.getBounds().getRadius() * 2.0f * 1.2f;
                        if (distanceSq > reach * reach) {
                            return 2;
                        }
                    }
                    // The level is read again after pick2() so that the 500 bonus is awarded only
                    // when this hit brought the target to zero.
                    int damage = soldier.pick2(this, this.state.current, intersection, world);
                    this.score += damage * 10;
                    if (soldier.getLevel() <= 0) {
                        this.score += 500;
                    }
                    return 1;
                }
                // Only surfaces drawn without ALPHA blending get the impact effect, and only from
                // slots 1 and 2.
                if (((Mesh)intersected).getAppearance(0).getCompositingMode().getBlending() != CompositingMode.ALPHA && (n == 1 || n == 2)) {
                    WeaponCatalog.getInstance();
                    WeaponCatalog.getInstance();
                    EffectManager.getInstance().spawnEffect(2, intersection, world, camera);
                    WeaponCatalog.getInstance();
                }
            }
        }
        // Returns 1 only for a hit on a living Soldier; launches, misses and dead targets give 2.
        return 2;
    }

    public final int pick2(Entity2 object, int n, RayIntersection rayIntersection, World world) {
        Soldier soldier = (Soldier)object;
        int n2 = 0;
        int n3 = soldier.getNode().current;
        if (this.health > 0) {
            if (n3 != 3) {
                this.hits = 0;
            }
            // Slot 1 deals 0–24, or the full remaining health when its current item's score is 11.
            // Slot 2 deals 0–14, slot 3 deals 0–19, and slot 4 deals a multiple of 20 from 0 to
            // 100. Any zero is raised to 1.
            if (n3 == 1) {
                if (soldier.getNode().getCurrentItem().score == 11) {
                    n2 = this.health;
                } else {
                    n2 = RandomUtil.random.nextInt(25);
                }
            } else if (n3 == 2) {
                n2 = RandomUtil.random.nextInt(15);
            } else if (n3 == 3) {
                n2 = RandomUtil.random.nextInt(20);
            } else if (n3 == 4) {
                n2 = RandomUtil.random.nextInt(6) * 20;
            }
            n2 = n2 == 0 ? 1 : n2;
            // Boost absorbs two thirds of a hit. For example, 20 damage against a boost of 10
            // lowers boost by 14 (clamped to 0), and health loses only 6.
            if (this.state.boost > 0) {
                this.state.boost -= n2 - n2 / 3;
                this.state.boost = this.state.boost < 0 ? 0 : this.state.boost;
                n2 /= 3;
            }
            this.health -= n2;
            if (this.health < 0) {
                this.health = 0;
            }
        }
        // This block also runs for hits on an already dead enemy, where n2 stays 0 and the move
        // and GameFlow event repeat.
        if (this.health <= 0) {
            this.move(new float[]{0.0f, -2.8f, 0.0f});
            this.setTurnScale(40.0f);
            this.setAimScale(60.0f);
            GameFlow.getInstance().handleEvent(this);
        }
        return n2;
    }

    public final Entity2 findTarget(BoundingSphere boundingSphere) {
        Entity2 entity2 = null;
        Hashtable actors = ActorRegistry.getInstance().getActors();
        Enumeration enumeration = actors.keys();
        while (enumeration.hasMoreElements()) {
            Entity2 actor = (Entity2)actors.get((Integer)enumeration.nextElement());
            // Hashtable order is unspecified, so when several living actors overlap, which one is
            // returned is not fixed.
            if (((Selectable)actor).getLevel() > 0 && actor != this && actor.getBounds().intersects(boundingSphere)) {
                entity2 = actor;
                break;
            }
        }
        return entity2;
    }

    public final void reduceScore(int n) {
        this.score -= n;
    }

    public final void resetHits() {
        this.hits = 0;
    }

    public final boolean canHit() {
        if (this.hits < 3) {
            this.hits++;
            return true;
        }
        return false;
    }

    public final int getLevel() {
        return this.health;
    }

    public final int getScore() {
        return this.score;
    }

    public final SlotManager getNode() {
        return this.state;
    }

    public final Grenade getController() {
        return this.controller;
    }

    public final int getIndex() {
        return this.type;
    }

    public final void setHealth(int n) {
        this.health = n;
    }
}

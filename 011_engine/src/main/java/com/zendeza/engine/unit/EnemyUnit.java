/*
 * An enemy prop that loses health to distance-scaled, partly random damage; the death that leaves
 * no hostile target in a kind-2 primary zone executes that zone. acquireTarget has a one-in-six
 * chance of hurting the player, and update places the unit's visual node at the unit's transform
 * and position.
 */
package com.zendeza.engine.unit;

import com.zendeza.sprite.AnimatedSprite;
import com.zendeza.util.RandomSource;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.projectile.WeaponSpec;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.engine.unit.actor.ActorNode;
import com.zendeza.engine.unit.actor.ActorState;
import com.zendeza.engine.unit.actor.ItemActor;

import javax.microedition.m3g.Transformable;

public final class EnemyUnit extends Prop
{
    private int   spawnCounter;
    public int    stepCount;
    public int    idleTicks;
    public float  pitch2;
    public float  yaw2;
    public final void reset()
    {
        super.reset();
        // Checked before health goes back to 100, so ammo is refilled only for a unit that had
        // died.
        if (health <= 0) {
            super.node.resetAmmo();
        }
        health = 100;
        spawnCounter = 0;
        stepCount = 0;
        idleTicks = 0;
        pitch2 = 0.0F;
        yaw2 = 0.0F;
    }

    public final void update()
    {
        ActorState.getInstance();
        ActorNode visual = (ItemActor) ActorState.acquire(this);
        if (visual == null) {
            return;
        }
        final int perModel = this.spawnCounter;
        final ItemActor actor = (ItemActor) visual;
        AnimatedSprite sprite = null;
        if (perModel < sprite.getFrameCount()) {
            final ItemActor actor2 = (ItemActor) visual;
            sprite.setPlaying(true, 1);
            final ItemActor actor3 = (ItemActor) visual;
            sprite.setCurrentFrame(this.spawnCounter);
            ++spawnCounter;
        }
        ((Transformable) visual.getNode()).setTransform(super.transform);
        ((Transformable) visual.getNode()).setTranslation(super.getPosition()[0],
            super.getPosition()[1],
            super.getPosition()[2]);
    }

    public final int takeDamage(final int damageHint, final Unit attacker,
                                final WeaponSpec weaponSpec, final float sqDist)
    {
        if (super.getHealth() <= 0) {
            return 0;
        }
        // 0 becomes 3, so the divisor runs from 1 to 5 with 3 twice as likely as the others, and
        // is never 0.
        int factor = RandomSource.random.nextInt(6);
        if (factor == 0) {
            factor = 3;
        }
        // Falloff is linear in squared distance: reloadTime 60, range 10, sqDist 25 and factor 3
        // give 60 * 0.75 / 3 = 15. Past the range the value is negative and is clamped to 0.
        int dmg = (int) (weaponSpec.reloadTime * (1.0F - sqDist / (weaponSpec.range * weaponSpec.range)) / factor);
        if (dmg < 0) {
            dmg = 0;
        }
        final int n8 = dmg;
        health -= n8;
        if (health < 0) {
            health = 0;
        }
        if (super.getHealth() <= 0) {
            final float[] dropPos = {super.getPosition()[0],
                super.getPosition()[1] + 1.1F,
                super.getPosition()[2]};
            final LevelData level = LevelManager.getInstance()
                .getCurrentLevel();
            if (level.primaryZones != null) {
                final Sequence primaryZone = level.getPrimaryZone();
                if (primaryZone.kind == 2) {
                    // run the zone once no hostile target is left alive
                    boolean allDead = true;
                    // A null targets array counts as cleared, so the zone executes at once.
                    if (primaryZone.targets != null) {
                        for (int i = 0; i < primaryZone.targets.length; ++i) {
                            if (primaryZone.targets[i].health > 0 && primaryZone.targets[i].hostile) {
                                allDead = false;
                                break;
                            }
                        }
                    }
                    if (allDead) {
                        // Reached on every such death, not only the first one.
                        primaryZone.execute();
                    }
                }
            }
        }
        // Not capped by remaining health, so it can exceed what the unit had left.
        return dmg;
    }

    public final void acquireTarget()
    {
        // Restarts the frame counter that update feeds to the sprite.
        spawnCounter = 0;
        final PlayerUnit player = (PlayerUnit) LevelManager.getInstance()
            .getCurrentLevel().player;
        if (RandomSource.random.nextInt(6) == 0) {
            final float[] playerPos = player.getPosition();
            final float sqDist = (playerPos[0] - super.position[0]) * (playerPos[0] - super.position[0])
                + (playerPos[1] - super.position[1]) * (playerPos[1] - super.position[1])
                + (playerPos[2] - super.position[2]) * (playerPos[2] - super.position[2]);
            // A hint of -1 is not positive, so PlayerUnit.takeDamage works out the amount from the
            // weapon's range and this squared distance.
            player.takeDamage(-1, this, node.getSelectedWeapon(), sqDist);
        }
    }

    public final WeaponTable getNode()
    {
        return super.node;
    }

    /**
     * Each enemy gets its own table, which reset's resetAmmo and acquireTarget's weapon choice act
     * on.
     */
    public final void createNode()
    {
        super.node = new WeaponTable();
    }
}

/*
 * Drives wandering creatures each frame. Once a creature's animation has finished, update picks
 * between a random yaw, turning to face the player, and a forward probe in turnAway; the probe
 * either turns the creature away from an obstacle or ramp, or sets it moving within range of its
 * spawn point. computeTurnAngle supplies the signed angle to the player for the facing branches.
 * The state field lives on the single shared instance, so every creature that calls update reads
 * and advances the same two-step cycle.
 */
package com.zendeza.engine.behavior;

import com.zendeza.engine.GameLoop;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.Slope;
import com.zendeza.engine.unit.EnemyUnit;
import com.zendeza.engine.unit.Soldier;
import com.zendeza.engine.unit.Unit;
import com.zendeza.util.RandomSource;
import com.zendeza.scene.collision.BoundingBox;
import com.zendeza.common.geom.Box;
import com.zendeza.sprite.AnimatedSprite;

public final class CreatureAi {

    /**
     * Created on the first getInstance call, with no locking.
     */
    private static CreatureAi instance;
    /**
     * Two-value cycle: 1 means the next decision only probes ahead with turnAway, and 2 means the
     * random choice in update runs. It is shared by all units passing through the singleton.
     */
    private int state = 1;

    public static CreatureAi getInstance() {
        if (instance == null) {
            instance = new CreatureAi();
        }
        return instance;
    }

    /**
     * unit must be a Soldier, since it is cast before any check; any other type throws
     * ClassCastException. Decisions run only once the current animation is done. A unit at zero or
     * less health returns at once, skipping the velocity and animation steps below.
     */
    public final void update(Unit unit) {
        Soldier soldier = (Soldier) unit;
        if (soldier.isAnimDone()) {
            if (unit.getHealth() <= 0) {
                return;
            }
            // Only units of type 1 make decisions; other living units still get their velocity and
            // animation steps.
            if (unit.getType() == 1) {
                switch (state) {
                case 2:
                    // i is 0..7. Values 0 and 2 turn toward the player, 1 yaws randomly, 3 and 4
                    // only probe ahead, and 5 to 7 probe and may also face the player.
                    int i = RandomSource.random.nextInt(8);
                    if (i <= 2) {
                        if (i == 1) {
                            // j is 0..24: even values yaw right and odd values yaw left by j, so
                            // j=7 yaws left by 7.
                            int j = RandomSource.random.nextInt(25);
                            if (j % 2 == 0) {
                                unit.yawRight((float)j);
                            } else {
                                unit.yawLeft((float)j);
                            }
                        } else {
                            // A negative angle means a left turn, and yawLeft is given its
                            // magnitude.
                            float f = computeTurnAngle(unit);
                            if (f < 0.0F) {
                                unit.yawLeft(-f);
                            } else {
                                unit.yawRight(f);
                            }
                        }
                        // After a turn, the next decision is a plain probe.
                        state = 1;
                    } else
                    if (i >= 3) {
                        turnAway(unit);
                        Unit playerUnit;
                        // Face the player when level with it, out of its sight and the game is running
                        if (i >= 5 && Math.abs((playerUnit = LevelManager.getInstance().getCurrentLevel().player).getPosition()[1] - 7F - unit.getPosition()[1]) < 0.3F && !playerUnit.hasLineOfSight(unit) && GameLoop.getInstance().getState() == 2) {
                            float f1 = computeTurnAngle(unit);
                            if (f1 < 0.0F) {
                                unit.yawLeft(-f1);
                            } else {
                                unit.yawRight(f1);
                            }
                            // A target is acquired only after turning to face the player in this
                            // branch.
                            unit.acquireTarget();
                        }
                        state = 2;
                    }
                    break;

                case 1:
                    turnAway(unit);
                    state = 2;
                    break;
                }
            }
        }
        // Velocity is applied only while the animation is still running and its state is 1 to 4.
        // advanceAnim runs for every unit that was not returned early above.
        int j1 = soldier.getAnimState();
        if (!soldier.isAnimDone() && (j1 == 1 || j1 == 2 || j1 == 3 || j1 == 4)) {
            soldier.applyVelocity();
        }
        soldier.advanceAnim();
    }

    /**
     * Returns the signed angle in degrees between the creature's heading, taken from
     * offsetAlongHeading(1, 2.0F), and the horizontal vector to the player, whose y is forced to
     * 0. The normalized dot product gives the size of the angle, and the y component of the cross
     * product gives its sign.
     */
    private static float computeTurnAngle(Unit unit) {
        Unit playerUnit = LevelManager.getInstance().getCurrentLevel().player;
        float[] bearing = unit.getPosition();
        float[] heading = playerUnit.getPosition();
        float[] toPlayer = {
            heading[0] - bearing[0], 0.0F, heading[2] - bearing[2]
        };
        // bearing is reassigned here from the position to the heading offset, and the dot product
        // uses that new value.
        float speed = (float)Math.toDegrees((float)BoundingBox.acos(AnimatedSprite.dot(bearing = unit.offsetAlongHeading(1, 2.0F), toPlayer) / (Math.sqrt(bearing[0] * bearing[0] + bearing[1] * bearing[1] + bearing[2] * bearing[2]) * Math.sqrt(toPlayer[0] * toPlayer[0] + toPlayer[1] * toPlayer[1] + toPlayer[2] * toPlayer[2]))));
        if (AnimatedSprite.cross(bearing, toPlayer)[1] < 0.0F) {
            speed = -speed;
        }
        return speed;
    }

    /**
     * Direction 0 yaws right by 1 and any other value yaws left by 1; yaw2 grows by 1 either way.
     */
    private static void bump(EnemyUnit enemyunit, int i) {
        if (i == 0) {
            enemyunit.yawRight(1.0F);
        } else {
            enemyunit.yawLeft(1.0F);
        }
        enemyunit.yaw2 += 1.0F;
    }

    /**
     * Probes 2 units ahead on heading direction 1. The way counts as blocked when a target is
     * found in the bounds there, or when lookAhead changes any component of the probe step. A
     * blocked Soldier turns 70 to a random side. A blocked EnemyUnit gets idleTicks reset, pitch2
     * set to 70 and a right yaw of 1, with yaw2 raised by 2 in total.
     */
    private void turnAway(Unit unit) {
        float bearing[] = unit.offsetAlongHeading(1, 2.0F);
        Box bbbearing = unit.boundsAt(bearing);
        float[] offset = unit.lookAhead(bearing);
        if (unit.findTarget(bbbearing) != null || offset[0] != bearing[0] || offset[1] != bearing[1] || offset[2] != bearing[2]) {
            if (unit instanceof Soldier) {
                int i = RandomSource.random.nextInt(2);
                if (i != 0) {
                    unit.yawLeft(70F);
                } else {
                    unit.yawRight(70F);
                }
            } else
            if (unit instanceof EnemyUnit) {
                EnemyUnit enemyunit = (EnemyUnit)unit;
                enemyunit.idleTicks = 0;
                enemyunit.pitch2 = 70F;
                // idleTicks was just set to 0, so bump always yaws right here.
                bump(enemyunit, enemyunit.idleTicks);
                enemyunit.yaw2 += 1.0F;
            }
        } else
        {
            // On an open path, the destination is the current position plus the probe step.
            Slope aslope[] = LevelManager.getInstance().getCurrentLevel().emitters;
            float[] f2 = unit.getSpawnPos();
            float[] f3 = unit.getPosition();
            float[] f4 = {
                f3[0] + offset[0], f3[1] + offset[1], f3[2] + offset[2]
            };
            boolean flag = false;
            if (aslope != null) {
                for (int j = 0; j < aslope.length; j++) {
                    if (aslope[j].isOnRamp(f4[0], f4[1], f4[2])) {
                        flag = true;
                        break;
                    }
                }

            }
            // A destination on any ramp makes the creature turn 70 to a random side instead of
            // moving.
            if (flag) {
                int k = RandomSource.random.nextInt(2);
                if (k != 0) {
                    unit.yawLeft(70F);
                } else {
                    unit.yawRight(70F);
                }
            } else
            // Only move while staying within range of the spawn position
            if ((f2[0] - f4[0]) * (f2[0] - f4[0]) + (f2[1] - f4[1]) * (f2[1] - f4[1]) + (f2[2] - f4[2]) * (f2[2] - f4[2]) < unit.getRange() * unit.getRange()) {
                // The test above compares squared distances. With range 10 and spawn at the
                // origin, a destination at (6, 0, 8) gives 100, which is not under 100, so the
                // creature does not move this step.
                if (unit instanceof Soldier) {
                    ((Soldier)unit).setVelocity(1, offset);
                } else
                if (unit instanceof EnemyUnit) {
                    ((EnemyUnit)unit).move(offset);
                }
            }
        }
    }

    /**
     * Marks the unit active only while it is in the player's field of view, re-evaluated on each
     * call.
     */
    public static void applyOffset(Unit unit) {
        Unit playerunit = LevelManager.getInstance().getCurrentLevel().player;
        unit.setActive(playerunit.inFieldOfView(unit));
    }
}

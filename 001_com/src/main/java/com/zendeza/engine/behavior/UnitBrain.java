/*
 * Steers the level's sentry and the actors of the current and previous scene each frame. Units
 * turn towards the player, advance, or wander at random, and each scene actor is switched on or
 * off by whether it is in the player's field of view. updateUnits calls steerUnit on every unit
 * but retargetUnit only on scene actors. steerUnit treats each unit as a Sentry, decides only once
 * its animation has finished, and calls attackTarget to advance when the path ahead is clear.
 */
package com.zendeza.engine.behavior;

import com.zendeza.core.Rng;
import com.zendeza.scene.Billboard;
import com.zendeza.scene.BoundingSphere;
import com.zendeza.scene.Ray;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Sentry;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.LevelEntry;

public final class UnitBrain {

    private static UnitBrain instance = null;

    public static UnitBrain getInstance() {
        if (instance == null) {
            instance = new UnitBrain();
        }
        return instance;
    }

    public final void updateUnits() {
        if (GameState.getInstance().getLevel().sentry != null) {
            steerUnit(GameState.getInstance().getLevel().sentry);
        }
        // When sceneIndex is above 0, the actors of the previous scene, sceneIndex - 1, are
        // updated alongside the current scene's, so units left behind keep acting.
        if (GameState.getInstance().getLevel().sceneIndex != 0) {
            Actor[] actors;
            LevelEntry level;
            if ((actors = (level = GameState.getInstance().getLevel()).scenes[level.sceneIndex - 1].actors) != null) {
                for (int i = 0; i < actors.length; i++) {
                    steerUnit(actors[i]);
                    retargetUnit(actors[i]);
                }
            }
        }
        Actor[] actors2;
        if ((actors2 = GameState.getInstance().getLevel().getScene().actors) != null) {
            for (int i = 0; i < actors2.length; i++) {
                steerUnit(actors2[i]);
                retargetUnit(actors2[i]);
            }
        }
    }

    /**
     * A dead unit returns before its frame is advanced. Only type 1 units that report isDestroyed
     * choose actions, but every living unit still moves during animation states 1, 11 and 5 and
     * advances one frame.
     */
    private void steerUnit(Actor unit) {
        Sentry lord;
        if ((lord = (Sentry) unit).isAnimationDone()) {
            if (lord.getHealth() <= 0) {
                return;
            }
            if (lord.getType() == 1 && lord.isDestroyed()) {
                float[] currentPosition = unit.getPosition();
                float[] targetPosition = GameState.getInstance().getLevel().player.getPosition();
                // A squared distance above 100 means the unit is more than 10 units from the
                // player.
                if ((targetPosition[0] - currentPosition[0]) * (targetPosition[0] - currentPosition[0])
                        + (targetPosition[1] - currentPosition[1]) * (targetPosition[1] - currentPosition[1])
                        + (targetPosition[2] - currentPosition[2]) * (targetPosition[2] - currentPosition[2]) > 100.0F) {
                    // far away: turn towards the target on the horizontal plane, then advance
                    Actor target = GameState.getInstance().getLevel().player;
                    float[] from = unit.getPosition();
                    float[] to = target.getPosition();
                    float[] toTarget = {to[0] - from[0], 0.0F, to[2] - from[2]};
                    float[] facing = unit.directionOffset(1, 3.0F);
                    // The turn angle is the arccos of the normalized dot product, and the sign of
                    // the cross product's y picks the side. For example, facing (0,0,3) and
                    // toTarget (3,0,0) give cosine 0, a 90 degree angle and cross y 9, so the unit
                    // turns right.
                    double cosine = Billboard.dot(facing, toTarget)
                            / (Math.sqrt(facing[0] * facing[0] + facing[1] * facing[1] + facing[2] * facing[2])
                            * Math.sqrt(toTarget[0] * toTarget[0] + toTarget[1] * toTarget[1] + toTarget[2] * toTarget[2]));
                    float angle = (float) Math.toDegrees((float) Ray.fastAcos(cosine));
                    if (Billboard.cross(facing, toTarget)[1] < 0.0F) {
                        unit.turnLeft(angle);
                    } else {
                        unit.turnRight(angle);
                    }
                    attackTarget(lord);
                } else {
                    int action;
                    // Near the player, one roll in six turns by 0 to 24 (even values right, odd
                    // left), two in six try to advance, and the other three do nothing.
                    if ((action = Rng.random.nextInt(6)) == 4) {
                        int value;
                        if ((value = Rng.random.nextInt(25)) % 2 == 0) {
                            lord.turnRight(value);
                        } else {
                            lord.turnLeft(value);
                        }
                    } else if (action < 2) {
                        attackTarget(lord);
                    }
                }
            }
        }
        int type = lord.getAnimState();
        if (!lord.isAnimationDone() && (type == 1 || type == 11 || type == 5)) {
            lord.move();
        }
        lord.advanceFrame();
    }

    /**
     * Probes 3 units straight ahead. launch(11, ...) runs only if no target sits at the predicted
     * spot and slide returned the step unchanged; otherwise the unit turns 30 to a random side.
     */
    private static void attackTarget(Sentry lord) {
        float[] trajectory = lord.directionOffset(1, 3.0F);
        BoundingSphere projectile = lord.predictPosition(trajectory);
        float[] attackDirection = lord.slide(trajectory);
        // only move when the path is free and not deflected, otherwise turn away
        if (lord.findTarget(projectile) == null && attackDirection[0] == trajectory[0]
                && attackDirection[1] == trajectory[1] && attackDirection[2] == trajectory[2]) {
            lord.launch(11, attackDirection);
        } else {
            if (Rng.random.nextInt(2) != 0) {
                lord.turnLeft(30.0F);
            } else {
                lord.turnRight(30.0F);
            }
        }
    }

    /**
     * Sets the unit active exactly when it is in the player's field of view.
     */
    private static void retargetUnit(Actor unit) {
        unit.setActive(GameState.getInstance().getLevel().player.isInFieldOfView(unit));
    }
}

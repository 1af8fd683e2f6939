/*
 * Runs the per-frame decisions of type 3 enemies: reacting to being hit or attacked, wandering,
 * facing the player and firing, and moving only while the next step stays inside the current
 * scene's range. updateUnit picks one action from a roll of 0 to 5, then advances the animation.
 * It uses chaseUnit to face the player and fire, and moveUnit to step forward or turn away from
 * obstacles. retargetUnit is separate and sets a unit active by whether it is in the player's
 * field of view.
 */
package com.zendeza.engine.behavior;

import com.zendeza.core.Rng;
import com.zendeza.scene.Billboard;
import com.zendeza.scene.BoundingSphere;
import com.zendeza.scene.Ray;
import com.zendeza.engine.GameLoop;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Enemy;
import com.zendeza.engine.actor.Targetable;
import com.zendeza.engine.actor.Turret;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.Scene;

public final class UnitTactics {
    private static UnitTactics instance = null;

    public static UnitTactics getInstance() {
        if (instance == null) {
            instance = new UnitTactics();
        }
        return instance;
    }

    /**
     * Decisions happen only once the animation has finished, and only for living type 3 units. The
     * flags are checked in the order hit, attacked, idle, and each is cleared when read. Chasing,
     * and firing after an attack, need game loop state 2 and end the frame without advancing the
     * animation.
     */
    public final void updateUnit(Actor actor) {
        Enemy turret;
        if ((turret = (Enemy) actor).isAnimationDone()) {
            if (turret.getHealth() <= 0) {
                return;
            }
            if (turret.getType() == 3) {
                int random = Rng.random.nextInt(6);
                // When hit, two rolls in six step via moveUnit, roll 5 turns on the player in
                // state 2, and the rest do nothing.
                if (turret.getHit()) {
                    turret.clearHit(false);
                    if (random < 2) {
                        moveUnit((Turret) actor);
                    } else if (random > 4 && GameLoop.getInstance().getState() == 2) {
                        chaseUnit(actor);
                        return;
                    }
                } else if (turret.getAttacked()) {
                    turret.clearAttacked(false);
                    if (GameLoop.getInstance().getState() == 2) {
                        if (random < 3) {
                            turret.fire();
                        }
                        return;
                    }
                } else if (random <= 1) {
                    if (!GameState.getInstance().getLevel().player.hasLineOfSight(actor)
                            && GameLoop.getInstance().getState() == 2) {
                        chaseUnit(actor);
                        return;
                    }
                } else if (random == 2) {
                    int value;
                    if ((value = Rng.random.nextInt(25)) % 2 == 0) {
                        turret.turnRight(value);
                    } else {
                        turret.turnLeft(value);
                    }
                } else if (random > 4) {
                    moveUnit((Turret) actor);
                }
            }
        }
        // Animation states 1 to 4 move the unit while they play; every unit that reaches this
        // point advances one frame.
        int action = turret.getAnimState();
        if (!turret.isAnimationDone() && (action == 1 || action == 2 || action == 3 || action == 4)) {
            turret.move();
        }
        turret.advanceFrame();
    }

    // turns the unit towards the target on the horizontal plane and fires
    private boolean chaseUnit(Actor unit) {
        // The angle comes from the arccos of the normalized dot product of the facing vector and
        // the level offset, with the side picked by the sign of the cross product's y. The method
        // returns true in every case.
        Targetable mount = (Targetable) unit;
        Actor target = GameState.getInstance().getLevel().player;
        float[] currentPosition = unit.getPosition();
        float[] destination = target.getPosition();
        float[] toTarget = {destination[0] - currentPosition[0], 0.0F, destination[2] - currentPosition[2]};
        float[] facing = unit.directionOffset(1, 3.0F);
        double cosine = Billboard.dot(facing, toTarget)
                / (Math.sqrt(facing[0] * facing[0] + facing[1] * facing[1] + facing[2] * facing[2])
                * Math.sqrt(toTarget[0] * toTarget[0] + toTarget[1] * toTarget[1] + toTarget[2] * toTarget[2]));
        float angle = (float) Math.toDegrees((float) Ray.fastAcos(cosine));
        if (Billboard.cross(facing, toTarget)[1] < 0.0F) {
            unit.turnLeft(angle);
        } else {
            unit.turnRight(angle);
        }
        mount.fire();
        return true;
    }

    /**
     * Probes 3 units ahead; a blocked or deflected path turns the unit 70 to a random side. A
     * clear path still calls launch only if the step lands inside scene.range of the scene center;
     * otherwise nothing happens that frame.
     */
    private static void moveUnit(Turret turret) {
        float[] trajectory = turret.directionOffset(1, 3.0F);
        BoundingSphere projectile = turret.predictPosition(trajectory);
        float[] attackDirection = turret.slide(trajectory);
        if (turret.findTarget(projectile) == null && attackDirection[0] == trajectory[0]
                && attackDirection[1] == trajectory[1] && attackDirection[2] == trajectory[2]) {
            // stay within the range of the current scene
            Scene scene;
            float[] position = (scene = GameState.getInstance().getLevel().getScene()).center;
            float[] currentPosition = turret.getPosition();
            float[] newPosition = new float[]{currentPosition[0] + attackDirection[0], currentPosition[1] + attackDirection[1], currentPosition[2] + attackDirection[2]};
            // The check uses squared distances. For example, range 20, the center at the origin
            // and new position (15,0,15) give 450, which is not below 400, so the unit stays put.
            if ((position[0] - newPosition[0]) * (position[0] - newPosition[0]) + (position[1] - newPosition[1]) * (position[1] - newPosition[1]) + (position[2] - newPosition[2]) * (position[2] - newPosition[2]) < scene.range * scene.range) {
                turret.launch(1, attackDirection);
            }
        } else {
            if (Rng.random.nextInt(2) != 0) {
                turret.turnLeft(70.0F);
            } else {
                turret.turnRight(70.0F);
            }
        }
    }

    /**
     * Public, unlike the private copy in UnitBrain; it sets the unit active exactly when the unit
     * is in the player's field of view.
     */
    public static void retargetUnit(Actor unit) {
        unit.setActive(GameState.getInstance().getLevel().player.isInFieldOfView(unit));
    }
}

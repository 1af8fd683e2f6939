/*
 * Turns a nine-slot array of held inputs into per-tick movement, turning, firing and HUD effects
 * for the current level's Player. Callers record presses with setInput and then call update once
 * per tick. For each held move input, update calls resolveCollision, which lets slope colliders
 * decide the move first, then opens and closes nearby Door objects, and otherwise moves by the
 * entity's own probe while checking stages and message markers. The bob and tilt phases are small
 * counters read back through their getters, and getInstance returns one lazily created shared
 * instance.
 */
package unnamed;

import javax.microedition.m3g.Background;

public final class PlayerController {

    private static PlayerController instance;

    /**
     * Index 0 fires; 1 to 4 are passed to resolveCollision as direction codes; 5 and 6 pitch; 7
     * and 8 yaw.
     */
    private boolean[] inputs;
    /**
     * Set by setInput(0, true) and by the auto-fire check in update; reset clears it.
     */
    private boolean latched = false;
    private int timer = 0;
    /**
     * Walking bob counter kept in 0..3; bobDirection holds its current step, +1 or -1.
     */
    private int bobPhase = 0;
    private int bobDirection = 1;
    /**
     * Firing tilt counter kept in 0..3, stepped like the bob by tiltDirection.
     */
    private int tiltPhase = 0;
    private int tiltDirection = 1;
    private boolean moving = false;
    private long lastTime = 0;
    /**
     * 1 selects full steps (0.4 on flat ground); any other value selects one fifth of that.
     */
    private int speedLevel = 1;
    private long savedTime = 0;

    public PlayerController() {
        inputs = new boolean[9];
    }

    public static PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController();
        }
        return instance;
    }

    public final void reset() {
        latched = false;
        timer = 0;
        bobPhase = 0;
        bobDirection = 1;
        tiltPhase = 0;
        tiltDirection = 1;
        moving = false;
        lastTime = 0;
        speedLevel = 1;
    }

    public final void update() {
        Player actor = (Player) LevelManager.getInstance().getCurrentLevel().actor;

        // turning speed ramps up while any look input is held
        if (inputs[5] || inputs[6] || inputs[7] || inputs[8]) {
            actor.stepCount++;
        } else {
            actor.stepCount = 0;
        }
        // Turn amount grows linearly with consecutive ticks of look input and is capped at
        // Entity.maxBob: if stepRate were 0.5 and maxBob 2, tick 3 would give 1.5 and tick 4
        // onward 2.
        float bob = actor.stepCount * Entity.stepRate >= Entity.maxBob ?
                Entity.maxBob : actor.stepCount * Entity.stepRate;
        // Inputs 1 and 2 exclude each other with 1 winning, as do 3 and 4. One input from each
        // pair can act in the same tick, which gives two separate resolveCollision calls.
        if (inputs[1]) {
            resolveCollision(actor, 1);
        } else if (inputs[2]) {
            resolveCollision(actor, 2);
        }
        if (inputs[3]) {
            resolveCollision(actor, 3);
        } else if (inputs[4]) {
            resolveCollision(actor, 4);
        }
        // walking bob oscillates between 0 and 3
        if (inputs[1] || inputs[2] || inputs[3] || inputs[4]) {
            // While moving, the phase walks 0,1,2,3,2,1,0: the direction flips at each end before
            // the step is added. Without movement it sinks by one per tick back to 0.
            if (bobPhase == 0) {
                bobDirection = 1;
            } else if (bobPhase == 3) {
                bobDirection = -1;
            }
            bobPhase += bobDirection;
        } else {
            if (bobPhase != 0) {
                bobPhase--;
            }
        }
        // The weapon gauge, when there is one, advances on every tick regardless of input.
        if (actor.getWeapons().getGauge() != null) {
            actor.getWeapons().getGauge().advance(
                    LevelManager.getInstance().getWorld());
        }
        // Pitch and yaw each allow only one direction per tick, with up and right winning.
        if (inputs[5]) {
            actor.pitchUp(bob);
        } else if (inputs[6]) {
            actor.pitchDown(bob);
        }
        // scroll the background along with the yaw
        if (inputs[7]) {
            float yaw = actor.yawRight(bob);
            Background bg = LevelManager.getInstance().getWorld().getBackground();
            if (bg != null) {
                // The crop width spans 60 units of yaw, so with a 240-pixel crop a yaw of 3 shifts
                // it by 12 pixels. The int cast truncates, so at that width yaws under 0.25 move
                // nothing. Right yaw subtracts from cropX.
                int shift = (int) (yaw * (bg.getCropWidth() / 60.0F));
                bg.setCrop(bg.getCropX() - shift, bg.getCropY(),
                        bg.getCropWidth(), bg.getCropHeight());
            }
        } else if (inputs[8]) {
            float yaw = actor.yawLeft(bob);
            Background bg = LevelManager.getInstance().getWorld().getBackground();
            if (bg != null) {
                // Left yaw adds the same shift to cropX.
                int shift = (int) (yaw * (bg.getCropWidth() / 60.0F));
                bg.setCrop(bg.getCropX() + shift, bg.getCropY(),
                        bg.getCropWidth(), bg.getCropHeight());
            }
        }
        WeaponConfig config = actor.getWeapons().getSelectedWeapon();
        moving = false;
        if (inputs[0] && config != null) {
            // An auto-fire weapon whose latch is clear only sets the latch and returns without
            // firing this tick; once latched, holding input 0 reaches the firing code on every
            // call.
            if (config.autoFire && !latched) {
                latched = true;
                return;
            } else if (!config.autoFire) {
                // A weapon without auto-fire clears its own input, so one setInput(0, true) yields
                // at most one shot.
                setInput(0, false);
            }
            // Nothing fires at zero ammo, though a weapon without auto-fire has still consumed its
            // input.
            if (actor.getWeapons().getSelectedAmmo() > 0) {
                actor.fire();
                // Only weapons whose soundId is not -1 start the HUD animation and step the tilt
                // counter, which cycles through 0..3 like the bob.
                if (config.soundId != -1) {
                    HudRenderer.getInstance().startAnimation();
                    if (tiltPhase == 0) {
                        tiltDirection = 1;
                    } else if (tiltPhase == 3) {
                        tiltDirection = -1;
                    }
                    tiltPhase += tiltDirection;
                }
                if (config.autoFire && !latched) {
                    latched = false;
                    return;
                }
            }
        } else {
            // With no fire input or no selected weapon, the tilt relaxes by one per tick back to
            // 0.
            if (tiltPhase != 0) {
                tiltPhase--;
            }
        }
    }

    // Moves the entity in the given direction, following slopes and triggering nearby objects.
    private void resolveCollision(Entity entity, int direction) {
        float[] pos = entity.getPosition();
        // Collider pass: the loop returns on the first collider that either already holds the feet
        // point (position y minus 0.6) or holds the step's destination. Later colliders, the
        // trigger pass and probing are then skipped.
        AxisTrack[] colliders = LevelManager.getInstance().getCurrentLevel().obstacles;
        if (colliders != null) {
            for (int i = 0; i < colliders.length; i++) {
                if (colliders[i].containsPoint(pos[0], pos[1] - 0.6F, pos[2])) {
                    // Step length is scaled by |max| / sqrt(scale² + max²): with scale 3 and max 4
                    // it is 0.4 × 4/5 = 0.32, or 0.064 at the slow speed level.
                    float off = (float) (0.4f * (Math.abs(colliders[i].getMax()) /
                            Math.sqrt(colliders[i].getScale() * colliders[i].getScale() +
                                    colliders[i].getMax() * colliders[i].getMax())));
                    float[] delta = entity.computeStep(direction, speedLevel == 1 ? off : off / 5.0f);
                    float[] dest = {pos[0] + delta[0], 0.0f, pos[2] + delta[2]};
                    // On an X_AXIS collider, height follows x. Past getRange()[0] the feet snap to
                    // the range point's height, and below getMin()[0] to the min point's height.
                    // Between them, computeOffset gives the rise, clamped so the feet stay between
                    // the two heights. A getMax() of zero or less swaps which end each overshoot
                    // snaps to.
                    if (colliders[i].getAxis().equals("X_AXIS")) {
                        if (colliders[i].getMax() > 0) {
                            if (pos[0] + delta[0] > colliders[i].getRange()[0]) {
                                // For example, a range height of 2 with pos[1] at 1.6 gives
                                // delta[1] = 2 + 0.6 − 1.6 = 1.0, putting the feet at 2.
                                delta[1] = colliders[i].getRange()[1] + 0.6F - pos[1];
                            } else if (pos[0] + delta[0] < colliders[i].getMin()[0]) {
                                delta[1] = colliders[i].getMin()[1] + 0.6F - pos[1];
                            } else {
                                float slope = colliders[i].computeOffset(pos, dest);
                                if (pos[1] + slope > colliders[i].getRange()[1] + 0.6F) {
                                    slope = colliders[i].getRange()[1] + 0.6F - pos[1];
                                } else if (pos[1] + slope < colliders[i].getMin()[1] + 0.6F) {
                                    slope = colliders[i].getMin()[1] + 0.6F - pos[1];
                                }
                                delta[1] = slope;
                            }
                        } else {
                            if (pos[0] + delta[0] > colliders[i].getRange()[0]) {
                                delta[1] = colliders[i].getMin()[1] + 0.6F - pos[1];
                            } else if (pos[0] + delta[0] < colliders[i].getMin()[0]) {
                                delta[1] = colliders[i].getRange()[1] + 0.6F - pos[1];
                            } else {
                                float slope = colliders[i].computeOffset(pos, dest);
                                if (pos[1] + slope > colliders[i].getRange()[1] + 0.6F) {
                                    slope = colliders[i].getRange()[1] + 0.6F - pos[1];
                                } else if (pos[1] + slope < colliders[i].getMin()[1] + 0.6F) {
                                    slope = colliders[i].getMin()[1] + 0.6F - pos[1];
                                }
                                delta[1] = slope;
                            }
                        }
                    } else if (colliders[i].getAxis().equals("Z_AXIS")) {
                        // Z_AXIS colliders follow the same rules with z in place of x.
                        if (colliders[i].getMax() > 0) {
                            if (pos[2] + delta[2] > colliders[i].getRange()[2]) {
                                delta[1] = colliders[i].getRange()[1] + 0.6F - pos[1];
                            } else if (pos[2] + delta[2] < colliders[i].getMin()[2]) {
                                delta[1] = colliders[i].getMin()[1] + 0.6F - pos[1];
                            } else {
                                float slope = colliders[i].computeOffset(pos, dest);
                                if (pos[1] + slope > colliders[i].getRange()[1] + 0.6F) {
                                    slope = colliders[i].getRange()[1] + 0.6F - pos[1];
                                } else if (pos[1] + slope < colliders[i].getMin()[1] + 0.6F) {
                                    slope = colliders[i].getMin()[1] + 0.6F - pos[1];
                                }
                                delta[1] = slope;
                            }
                        } else {
                            if (pos[2] + delta[2] > colliders[i].getRange()[2]) {
                                delta[1] = colliders[i].getMin()[1] + 0.6F - pos[1];
                            } else if (pos[2] + delta[2] < colliders[i].getMin()[2]) {
                                delta[1] = colliders[i].getRange()[1] + 0.6F - pos[1];
                            } else {
                                float slope = colliders[i].computeOffset(pos, dest);
                                if (pos[1] + slope > colliders[i].getRange()[1] + 0.6F) {
                                    slope = colliders[i].getRange()[1] + 0.6F - pos[1];
                                } else if (pos[1] + slope < colliders[i].getMin()[1] + 0.6F) {
                                    slope = colliders[i].getMin()[1] + 0.6F - pos[1];
                                }
                                delta[1] = slope;
                            }
                        }
                    }
                    // Crossing the collider's sideways bounds (z for X_AXIS, x for Z_AXIS) cancels
                    // the whole step, so the entity cannot walk off a side.
                    if (colliders[i].getAxis().equals("X_AXIS")) {
                        if (pos[2] + delta[2] > colliders[i].getRange()[2]) {
                            delta[0] = 0.0f;
                            delta[1] = 0.0f;
                            delta[2] = 0.0f;
                        } else if (pos[2] + delta[2] < colliders[i].getMin()[2]) {
                            delta[0] = 0.0f;
                            delta[1] = 0.0f;
                            delta[2] = 0.0f;
                        }
                    } else if (colliders[i].getAxis().equals("Z_AXIS")) {
                        if (pos[0] + delta[0] > colliders[i].getRange()[0]) {
                            delta[0] = 0.0f;
                            delta[1] = 0.0f;
                            delta[2] = 0.0f;
                        } else if (pos[0] + delta[0] < colliders[i].getMin()[0]) {
                            delta[0] = 0.0f;
                            delta[1] = 0.0f;
                            delta[2] = 0.0f;
                        }
                    }
                    ((AimedObject) entity).move(delta);
                    return;
                } else {
                    // When the feet are not on this collider, a normal-length step is tried, and
                    // if it lands inside the collider the rise from computeOffset is added before
                    // moving.
                    float[] step = entity.computeStep(direction, speedLevel == 1 ? 0.4f : 0.08f);
                    float[] dest = {pos[0] + step[0], 0.0f, pos[2] + step[2]};
                    // stepping onto the collider from outside
                    if (colliders[i].containsPoint(dest[0], dest[1] - 0.6F, dest[2])) {
                        float inc = colliders[i].computeOffset(pos, dest);
                        step[1] += inc;
                        ((AimedObject) entity).move(step);
                        return;
                    }
                }
            }
        }
        // Trigger pass: distances run from the feet to each object's position. 12.25 is 3.5
        // squared and 16 is 4 squared.
        Door[] objects = LevelManager.getInstance().getCurrentLevel().triggers;
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                // Kind 6 objects are skipped here, and the conditions below never open or close
                // kinds 4 and 5 either.
                if (objects[i].kind == 6) {
                    continue;
                }
                float[] objPos = objects[i].position;
                float dsq = (pos[0] - objPos[0]) * (pos[0] - objPos[0]) +
                        (pos[1] - 0.6F - objPos[1]) * (pos[1] - 0.6F - objPos[1]) +
                        (pos[2] - objPos[2]) * (pos[2] - objPos[2]);
                // An object in state 1 that is active opens within 3.5 units, unless it has a
                // chain whose value differs from its linkIndex.
                if (objects[i].state == 1 && objects[i].kind != 4 && objects[i].kind != 5 && objects[i].active) {
                    if (dsq < 12.25) {
                        boolean check = true;
                        if (objects[i].chain != null && objects[i].chain.value != objects[i].linkIndex) {
                            check = false;
                        }
                        if (check) {
                            objects[i].open();
                        }
                    }
                } else if (objects[i].state == 3 && objects[i].kind != 4 && objects[i].kind != 5) {
                    // An object in state 3 closes only in the ring between 3.5 and 4 units;
                    // farther away, or inside 3.5, it stays as it is.
                    if (dsq > 12.25 && dsq < 16.0f) {
                        objects[i].close();
                    }
                }
            }
        }
        // The entity moves only when findTarget(offsetOf(step)) returns null, and then by what
        // probe(step) returns; a zero displacement skips the stage and marker checks.
        float[] step = entity.computeStep(direction, speedLevel == 1 ? 0.4f : 0.08f);
        if (entity.findTarget(entity.offsetOf(step)) == null) {
            float[] displacement = entity.probe(step);
            if (displacement[0] != 0.0f || displacement[1] != 0.0f || displacement[2] != 0.0f) {
                ((AimedObject) entity).move(displacement);
                LevelData level = LevelManager.getInstance().getCurrentLevel();
                // The first stage within stage.speed of the feet is stored as level.flags and ends
                // the loop; speed 2, for example, means a squared distance under 4.
                Stage[] stages = level.decals;
                if (stages != null) {
                    for (int i = 0; i < stages.length; i++) {
                        Stage stage = stages[i];
                        float[] stagePos = stage.waypoints;
                        float dsq = (stagePos[0] - pos[0]) * (stagePos[0] - pos[0]) +
                                (stagePos[1] - (pos[1] - 0.6F)) * (stagePos[1] - (pos[1] - 0.6F)) +
                                (stagePos[2] - pos[2]) * (stagePos[2] - pos[2]);
                        if (dsq < stage.speed * stage.speed) {
                            level.flags = i;
                            if (stage.phase == 1) {
                                // phase is read again after setPaused(true), so checkStageClear
                                // runs unless that call set it to 5.
                                stage.setPaused(true);
                                if (stage.phase != 5) {
                                    Stage.checkStageClear();
                                }
                            }
                            break;
                        }
                    }
                }
                // Markers count within 2 units (squared distance under 4); the first one in range
                // ends the method, whether its message is shown or not.
                NamedPosition[] markers = level.sprites;
                if (markers != null) {
                    for (int i = 0; i < markers.length; i++) {
                        float[] markerPos = markers[i].position;
                        if (markerPos != null && (markerPos[0] - pos[0]) * (markerPos[0] - pos[0]) +
                                (markerPos[1] - (pos[1] - 0.6F)) * (markerPos[1] - (pos[1] - 0.6F)) +
                                (markerPos[2] - pos[2]) * (markerPos[2] - pos[2]) < 4.0f) {
                            // the same message is not shown again within 10 seconds
                            if (HudRenderer.getInstance().getMessage() == markers[i].name &&
                                    System.currentTimeMillis() - HudRenderer.getInstance().getMessageStart() <= 10000
                                    || level.triggers == null || level.triggers[0].active) {
                                // Since && binds before ||, the method also returns without a
                                // message whenever the level has no triggers or its first trigger
                                // is active. The message test compares references, not string
                                // contents.
                                return;
                            }
                            HudRenderer.getInstance().setMessage(markers[i].name);
                            return;
                        }
                    }
                }
            }
        }
    }

    public final int getBobPhase() {
        return bobPhase;
    }

    public final int getTiltPhase() {
        return tiltPhase;
    }

    /**
     * Index -1 writes every slot; any other index must lie in 0..8. Only a press of index 0 sets
     * the latch and zeroes timer; a -1 call never does.
     */
    public final void setInput(int index, boolean value) {
        if (index == -1) {
            for (int i = 0; i < inputs.length; i++) {
                inputs[i] = value;
            }
        } else {
            inputs[index] = value;
        }
        if (index != -1 && index == 0 && value) {
            latched = true;
            timer = 0;
        }
    }
}

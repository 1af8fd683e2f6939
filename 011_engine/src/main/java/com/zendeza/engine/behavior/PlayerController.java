/*
 * Turns nine held-key flags into player movement, view rotation, firing and animation counters on
 * each update call. setKey records presses, and update reads them once per tick. update pitches
 * and yaws the view, scrolls the background crop, steps the walk and fire-bob frames and handles
 * the selected weapon. moveAlong does the stepping: first along or onto ramps from the level's
 * emitters, then starting or returning nearby animators, then a flat step checked by findTarget
 * and lookAhead. After a flat step, updateTrackIndex picks the primary zone and the nearest
 * secondary zone under the player, and may show a message or run a zone.
 */
package com.zendeza.engine.behavior;

import com.zendeza.engine.hud.HudRenderer;
import com.zendeza.engine.motion.Animator;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.motion.Slope;
import com.zendeza.engine.projectile.WeaponSpec;
import com.zendeza.engine.unit.PlayerUnit;
import com.zendeza.engine.unit.Prop;
import com.zendeza.engine.unit.Unit;
import com.zendeza.engine.unit.actor.CameraActor;

import javax.microedition.m3g.Background;

public final class PlayerController {

    private static PlayerController instance;
    /**
     * A fresh press of key 0 sets this, and automatic fire toggles it, so an automatic weapon
     * shoots on every other update while key 0 is held.
     */
    private boolean turnPending = false;
    private int stepCount = 0;
    /**
     * walkFrame and bobFrame ping-pong through 0..3 while their keys are held, and drop by one per
     * update once released.
     */
    private int walkFrame = 0;
    private int walkDirection = 1;
    private int bobFrame = 0;
    private int bobDirection = 1;
    private boolean moved = false;
    private long lastTime = 0L;
    /**
     * 1 gives full-length steps. Any other value shortens them: to 0.2 on flat ground and
     * landings, or to one fifth on ramps.
     */
    private int speedLevel = 1;
    private long startTime = 0L;
    private float scrollX = 0.0F;
    private float scrollY = 0.0F;
    private float lastScroll = 0.0F;
    /**
     * Indexed 0..8: 0 fires, 1 to 4 pass their index to moveAlong as the direction, 5 and 6 pitch,
     * and 7 and 8 yaw.
     */
    private boolean keys[];

    public PlayerController() {
        keys = new boolean[9];
    }

    public static PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController();
        }
        return instance;
    }

    /**
     * Returns the counters to their start values; the key flags and startTime are left as they
     * are.
     */
    public final void reset() {
        turnPending = false;
        stepCount = 0;
        walkFrame = 0;
        walkDirection = 1;
        bobFrame = 0;
        bobDirection = 1;
        moved = false;
        lastTime = 0L;
        speedLevel = 1;
        scrollY = 0.0F;
        scrollX = 0.0F;
        lastScroll = 0.0F;
    }

    /**
     * The current level's player must be a PlayerUnit, and its visual must be a CameraActor, or
     * the casts throw.
     */
    public final void update() {
        PlayerUnit playerUnit = (PlayerUnit) LevelManager.getInstance().getCurrentLevel().player;
        // flag counts updates with a look key (5 to 8) held and drops to 1 on release. turnStep is
        // Unit.scale * flag, capped at Unit.maxSpeed. With scale 0.5 and maxSpeed 3, the third
        // held tick turns 2 and the fifth onward turns 3.
        if (keys[5] || keys[6] || keys[7] || keys[8]) {
            playerUnit.flag++;
        } else {
            playerUnit.flag = 1;
        }
        float turnStep = Unit.scale * (float)playerUnit.flag;
        if (turnStep >= Unit.maxSpeed) {
            turnStep = Unit.maxSpeed;
        }
        CameraActor cameraActor = (CameraActor)playerUnit.getVisual();
        cameraActor.setRotation(scrollY, 0.0F);
        if (keys[1]) {
            // Key 1 or 2 moves the player only when both scroll values are zero or a yaw key is
            // also held. Otherwise the press just forces turnStep to maxSpeed.
            if (scrollX == 0.0F && scrollY == 0.0F || keys[7] || keys[8]) {
                moveAlong(playerUnit, 1);
            } else {
                turnStep = Unit.maxSpeed;
            }
        } else if (keys[2]) {
            if (scrollX == 0.0F && scrollY == 0.0F || keys[7] || keys[8]) {
                moveAlong(playerUnit, 2);
            } else {
                turnStep = Unit.maxSpeed;
            }
        }
        // Keys 3 and 4 are checked apart from keys 1 and 2, so one update can make two moveAlong
        // calls.
        if (keys[3]) {
            moveAlong(playerUnit, 3);
        } else
        if (keys[4]) {
            moveAlong(playerUnit, 4);
        }
        // While a movement key is held, walkFrame runs 0,1,2,3,2,1,0,1 and so on.
        if (keys[1] || keys[2] || keys[3] || keys[4]) {
            if (walkFrame == 0) {
                walkDirection = 1;
            } else
            if (walkFrame == 3) {
                walkDirection = -1;
            }
            walkFrame += walkDirection;
        } else if (walkFrame != 0) {
            walkFrame--;
        }
        if (keys[5]) {
            playerUnit.pitchUp(turnStep);
        } else
        if (keys[6]) {
            playerUnit.pitchDown(turnStep);
        }
        if (keys[7]) {
            float turned = playerUnit.yawRight(turnStep);
            Background background = LevelManager.getInstance().getWorld().getBackground();
            if (background != null) {
                // The shift is the turn times cropWidth/60 pixels. With cropWidth 240, a turn of 3
                // shifts the crop by 12: cropX falls for yawRight and rises for yawLeft below. The
                // int cast truncates, so a small turn may shift nothing.
                int shift = (int)(turned * ((float)background.getCropWidth() / 60F));
                background.setCrop(background.getCropX() - shift, background.getCropY(), background.getCropWidth(), background.getCropHeight());
            }
        } else
        if (keys[8]) {
            float turned = playerUnit.yawLeft(turnStep);
            Background background = LevelManager.getInstance().getWorld().getBackground();
            if (background != null) {
                int shift = (int)(turned * ((float)background.getCropWidth() / 60F));
                background.setCrop(background.getCropX() + shift, background.getCropY(), background.getCropWidth(), background.getCropHeight());
            }
        }
        WeaponSpec weapon = playerUnit.getNode().getSelectedWeapon();
        moved = false;
        // With an automatic weapon and turnPending false, the update only arms it and returns. The
        // next update fires and clears it, giving one shot per two updates. A non-automatic weapon
        // clears key 0 after one pass, so each press fires at most once. With no ammo nothing
        // fires, and turnPending is left as it was.
        if (keys[0] && weapon != null) {
            if (weapon.automatic && !turnPending) {
                turnPending = true;
                return;
            }
            if (!weapon.automatic) {
                setKey(0, false);
            }
            if (playerUnit.getNode().getSelectedAmmo() > 0) {
                playerUnit.acquireTarget();
                if (weapon.modelIndex != -1) {
                    HudRenderer.getInstance().startPopupFlash();
                }
                // bobFrame cycles like walkFrame, but only on updates that fire.
                if (bobFrame == 0) {
                    bobDirection = 1;
                } else
                if (bobFrame == 3) {
                    bobDirection = -1;
                }
                bobFrame += bobDirection;
                if (weapon.automatic && turnPending) {
                    turnPending = false;
                    return;
                }
            }
        } else if (bobFrame != 0) {
            bobFrame--;
        }
    }

    /**
     * Does nothing when the unit has no energy. Each move casts to Prop, so the unit must be one.
     * Slopes are tried in array order. The first slope that holds the unit's feet (height less 7),
     * or that would receive its next step, handles the whole move and returns, which skips the
     * animator and flat-step parts.
     */
    private void moveAlong(Unit unit, int direction) {
        if (unit.getEnergy() <= 0) {
            return;
        }
        float[] position = unit.getPosition();
        Slope[] slopes = LevelManager.getInstance().getCurrentLevel().emitters;
        if (slopes != null) {
            for (int l = 0; l < slopes.length; l++) {
                if (slopes[l].isOnRamp(position[0], position[1] - 7F, position[2])) {
                    // Step length follows the ramp's incline
                    float stepLength = 1.0F * (float)(Math.abs(slopes[l].getRun()) / Math.sqrt(slopes[l].getRise() * slopes[l].getRise() + slopes[l].getRun() * slopes[l].getRun()));
                    // stepLength is the cosine of the incline: rise 3 and run 4 give 4/5 = 0.8, or
                    // 0.16 when speedLevel is not 1.
                    if (speedLevel != 1) {
                        stepLength /= 5F;
                    }
                    // For X_AXIS and Z_AXIS ramps, the vertical part of this step is replaced
                    // below, so only its x and z carry the heading.
                    float[] step = unit.offsetAlongHeading(direction, stepLength);
                    float[] nextPosition = {
                        position[0] + step[0], 0.0F, position[2] + step[2]
                    };
                    // Past either end along the ramp's axis, the height snaps to that end's height
                    // plus 7. Inside, the deltaHeight change is clamped so the height stays
                    // between the start and end heights plus 7. When run is not positive the ends
                    // swap, so passing getEnd's coordinate takes the start height.
                    if (slopes[l].getAxis().equals("X_AXIS")) {
                        if (slopes[l].getRun() > 0.0F) {
                            if (position[0] + step[0] > slopes[l].getEnd()[0]) {
                                step[1] = (slopes[l].getEnd()[1] + 7F) - position[1];
                            } else
                            if (position[0] + step[0] < slopes[l].getStart()[0]) {
                                step[1] = (slopes[l].getStart()[1] + 7F) - position[1];
                            } else
                            {
                                float heightChange = slopes[l].deltaHeight(position, nextPosition);
                                if (position[1] + heightChange > slopes[l].getEnd()[1] + 7F) {
                                    heightChange = (slopes[l].getEnd()[1] + 7F) - position[1];
                                } else
                                if (position[1] + heightChange < slopes[l].getStart()[1] + 7F) {
                                    heightChange = (slopes[l].getStart()[1] + 7F) - position[1];
                                }
                                step[1] = heightChange;
                            }
                        } else
                        if (position[0] + step[0] > slopes[l].getEnd()[0]) {
                            step[1] = (slopes[l].getStart()[1] + 7F) - position[1];
                        } else
                        if (position[0] + step[0] < slopes[l].getStart()[0]) {
                            step[1] = (slopes[l].getEnd()[1] + 7F) - position[1];
                        } else
                        {
                            float heightChange = slopes[l].deltaHeight(position, nextPosition);
                            if (position[1] + heightChange > slopes[l].getEnd()[1] + 7F) {
                                heightChange = (slopes[l].getEnd()[1] + 7F) - position[1];
                            } else
                            if (position[1] + heightChange < slopes[l].getStart()[1] + 7F) {
                                heightChange = (slopes[l].getStart()[1] + 7F) - position[1];
                            }
                            step[1] = heightChange;
                        }
                    } else
                    if (slopes[l].getAxis().equals("Z_AXIS")) {
                        // The same rules as the X_AXIS branch, measured on z.
                        if (slopes[l].getRun() > 0.0F) {
                            if (position[2] + step[2] > slopes[l].getEnd()[2]) {
                                step[1] = (slopes[l].getEnd()[1] + 7F) - position[1];
                            } else
                            if (position[2] + step[2] < slopes[l].getStart()[2]) {
                                step[1] = (slopes[l].getStart()[1] + 7F) - position[1];
                            } else
                            {
                                float heightChange = slopes[l].deltaHeight(position, nextPosition);
                                if (position[1] + heightChange > slopes[l].getEnd()[1] + 7F) {
                                    heightChange = (slopes[l].getEnd()[1] + 7F) - position[1];
                                } else
                                if (position[1] + heightChange < slopes[l].getStart()[1] + 7F) {
                                    heightChange = (slopes[l].getStart()[1] + 7F) - position[1];
                                }
                                step[1] = heightChange;
                            }
                        } else
                        if (position[2] + step[2] > slopes[l].getEnd()[2]) {
                            step[1] = (slopes[l].getStart()[1] + 7F) - position[1];
                        } else
                        if (position[2] + step[2] < slopes[l].getStart()[2]) {
                            step[1] = (slopes[l].getEnd()[1] + 7F) - position[1];
                        } else
                        {
                            float heightChange = slopes[l].deltaHeight(position, nextPosition);
                            if (position[1] + heightChange > slopes[l].getEnd()[1] + 7F) {
                                heightChange = (slopes[l].getEnd()[1] + 7F) - position[1];
                            } else
                            if (position[1] + heightChange < slopes[l].getStart()[1] + 7F) {
                                heightChange = (slopes[l].getStart()[1] + 7F) - position[1];
                            }
                            step[1] = heightChange;
                        }
                    }
                    // Stop at the ramp's side edges
                    if (slopes[l].getAxis().equals("X_AXIS")) {
                        // A step that would leave the ramp sideways is cancelled entirely, so the
                        // unit does not move this update.
                        if (position[2] + step[2] > slopes[l].getEnd()[2]) {
                            step[0] = 0.0F;
                            step[1] = 0.0F;
                            step[2] = 0.0F;
                        } else
                        if (position[2] + step[2] < slopes[l].getStart()[2]) {
                            step[0] = 0.0F;
                            step[1] = 0.0F;
                            step[2] = 0.0F;
                        }
                    } else
                    if (slopes[l].getAxis().equals("Z_AXIS")) {
                        if (position[0] + step[0] > slopes[l].getEnd()[0]) {
                            step[0] = 0.0F;
                            step[1] = 0.0F;
                            step[2] = 0.0F;
                        } else
                        if (position[0] + step[0] < slopes[l].getStart()[0]) {
                            step[0] = 0.0F;
                            step[1] = 0.0F;
                            step[2] = 0.0F;
                        }
                    }
                    ((Prop)unit).move(step);
                    return;
                }
                // Check whether this step lands on the ramp
                float[] step = unit.offsetAlongHeading(direction, speedLevel == 1 ? 1.0F : 0.2F);
                float[] landing = {
                    position[0] + step[0], position[1] - 7F, position[2] + step[2]
                };
                // The landing point sits at foot level, raised by deltaHeight, and is then tested
                // against this ramp. If it lies on the ramp, the same correction is added to the
                // step's height.
                float heightCorrection = slopes[l].deltaHeight(position, landing);
                landing[1] += heightCorrection;
                if (slopes[l].isOnRamp(landing[0], landing[1], landing[2])) {
                    step[1] += heightCorrection;
                    ((Prop)unit).move(step);
                    return;
                }
            }

        }
        // Animators are handled only when no ramp took the move. Mode 6 is skipped, and modes 4
        // and 5 never start or return here.
        Animator animators[] = LevelManager.getInstance().getCurrentLevel().doors;
        if (animators != null) {
            for (int l1 = 0; l1 < animators.length; l1++) {
                if (animators[l1].mode == 6) {
                    continue;
                }
                float[] origin = animators[l1].origin;
                // Squared distance from the feet to the animator's origin: under 64 is within 8
                // units, and 64 to 256 is between 8 and 16.
                float distanceSq = (position[0] - origin[0]) * (position[0] - origin[0]) + (position[1] - 7F - origin[1]) * (position[1] - 7F - origin[1]) + (position[2] - origin[2]) * (position[2] - origin[2]);
                if (animators[l1].state == 1 && animators[l1].mode != 4 && animators[l1].mode != 5 && animators[l1].visible) {
                    // A visible animator in state 1 starts within 8 units. It starts only when it
                    // has no path, or when its path's current index equals its own pathIndex.
                    if (distanceSq < 64F) {
                        boolean onPath = true;
                        if (animators[l1].path != null && animators[l1].path.current != animators[l1].pathIndex) {
                            onPath = false;
                        }
                        if (onPath) {
                            animators[l1].startMove();
                        }
                    }
                    continue;
                }
                // An animator in state 3 returns only when the unit is strictly between 8 and 16
                // units away.
                if (animators[l1].state == 3 && animators[l1].mode != 4 && animators[l1].mode != 5 && distanceSq > 64F && distanceSq < 256F) {
                    animators[l1].startReturn();
                }
            }

        }
        // A flat step of 1, or 0.2 at other speed levels. Any target in the bounds at the step
        // blocks it. Otherwise lookAhead may trim it, and an all-zero result means no move and no
        // zone update.
        float[] step = unit.offsetAlongHeading(direction, speedLevel == 1 ? 1.0F : 0.2F);
        if (unit.findTarget(unit.boundsAt(step)) == null) {
            float[] allowedStep = unit.lookAhead(step);
            if (allowedStep[0] != 0.0F || allowedStep[1] != 0.0F || allowedStep[2] != 0.0F) {
                ((Prop)unit).move(allowedStep);
                // Zones are rechecked only after a flat step moves the unit.
                updateTrackIndex(position);
            }
        }
    }

    /**
     * Compares the feet height (pos[1] - 7) with each zone's center height, within 0.05. The first
     * unfinished primary zone that matches and lies within its horizontal radius scale sets
     * primaryZoneIndex; with no match, the index keeps its old value. Among secondary zones, the
     * nearest unfinished one at that height, at any horizontal distance, sets secondaryZoneIndex,
     * which becomes -1 when none qualifies.
     */
    public static void updateTrackIndex(float[] pos) {
        LevelData level = LevelManager.getInstance().getCurrentLevel();
        if (level.primaryZones != null) {
            for (int i = 0; i < level.primaryZones.length; i++) {
                Sequence zone = level.primaryZones[i];
                float[] center = zone.values;
                if (!zone.isFinished() && Math.abs(center[1] - (pos[1] - 7F)) < 0.05F && (center[0] - pos[0]) * (center[0] - pos[0]) + (center[2] - pos[2]) * (center[2] - pos[2]) < zone.scale * zone.scale) {
                    level.primaryZoneIndex = i;
                    // Show the zone's message unless it is already showing and recent
                    if (zone.label != null && (HudRenderer.getInstance().getMessage() != zone.label || System.currentTimeMillis() - HudRenderer.getInstance().getMessageStart() > 10000L)) {
                        // getMessage is compared by reference, so an equal label held in a
                        // different String object is shown again.
                        HudRenderer.getInstance().showMessage(zone.label);
                    }
                    // Only kinds 1 and 4 execute, and only when the zone has no prerequisites or
                    // all of them are done.
                    if ((zone.kind == 1 || zone.kind == 4) && (zone.prerequisites == null || zone.prerequisites != null && zone.prerequisitesDone())) {
                        zone.execute();
                    }
                    break;
                }
            }
        }
        if (level.secondaryZones != null) {
            int nearest = -1;
            float nearestDistanceSq = Float.MAX_VALUE;
            for (int i1 = 0; i1 < level.secondaryZones.length; i1++) {
                Sequence zone = level.secondaryZones[i1];
                float[] center = zone.values;
                if (zone.isFinished() || Math.abs(center[1] - (pos[1] - 7F)) >= 0.05F) {
                    continue;
                }
                float distanceSq = (center[0] - pos[0]) * (center[0] - pos[0]) + (center[2] - pos[2]) * (center[2] - pos[2]);
                // Strict less-than keeps the earlier zone on a tie; zones at squared distances 9
                // then 4 select the second.
                if (distanceSq < nearestDistanceSq) {
                    nearestDistanceSq = distanceSq;
                    nearest = i1;
                }
            }

            level.secondaryZoneIndex = nearest;
        }
    }

    public final int getWalkFrame() {
        return walkFrame;
    }

    public final int getBobFrame() {
        return bobFrame;
    }

    /**
     * Key -1 sets every flag to pressed. Any other key must be 0..8, or the array index throws. A
     * press of key 0 also sets turnPending, so the next update fires at once, and zeroes
     * stepCount.
     */
    public final void setKey(int key, boolean pressed) {
        if (key == -1) {
            for (int i = 0; i < keys.length; i++) {
                keys[i] = pressed;
            }
        } else {
            keys[key] = pressed;
        }

        if (key != -1) {
            switch (key) {
                case 0:
                    if (pressed) {
                        turnPending = true;
                        stepCount = 0;
                    }
                    break;
            }
        }
    }

    /**
     * Returns scrollX, which together with scrollY decides in update whether keys 1 and 2 move the
     * player; reset zeroes it.
     */
    public final float getScrollOffset() {
        return scrollX;
    }
}

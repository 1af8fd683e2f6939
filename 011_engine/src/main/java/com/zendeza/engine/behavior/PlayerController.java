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

/**
 * keys[0] fires. keys[1] to keys[4] pass direction codes 1 to 4 to moveAlong. keys[5] and keys[6]
 * pitch, and keys[7] and keys[8] yaw.
 */
public final class PlayerController {

    private static PlayerController instance;
    private boolean turnPending = false;
    private int stepCount = 0;
    private int walkFrame = 0;
    private int walkDirection = 1;
    private int bobFrame = 0;
    private int bobDirection = 1;
    private boolean moved = false;
    private long lastTime = 0L;
    private int speedLevel = 1;
    private long startTime = 0L;
    private float scrollX = 0.0F;
    private float scrollY = 0.0F;
    private float lastScroll = 0.0F;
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
     * startTime and the keys array are left as they are.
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

    public final void update() {
        PlayerUnit playerUnit = (PlayerUnit) LevelManager.getInstance().getCurrentLevel().player;
        // flag counts consecutive frames with a pitch or yaw key held and drops back to 1 on
        // release. The turn step is scale times flag, capped at maxSpeed, so holding a key speeds
        // up turning. With scale s, the third held frame turns 3s.
        if (keys[5] || keys[6] || keys[7] || keys[8]) {
            playerUnit.flag++;
        } else {
            playerUnit.flag = 1;
        }
        float f1 = Unit.scale * (float)playerUnit.flag;
        if (f1 >= Unit.maxSpeed) {
            f1 = Unit.maxSpeed;
        }
        CameraActor cameraActor1 = (CameraActor)playerUnit.getVisual();
        cameraActor1.setRotation(scrollY, 0.0F);
        if (keys[1]) {
            // Keys 1 and 2 move only when both scroll values are zero or a yaw key is also held.
            // Otherwise they force full-speed turning instead.
            if (scrollX == 0.0F && scrollY == 0.0F || keys[7] || keys[8]) {
                moveAlong(playerUnit, 1);
            } else {
                f1 = Unit.maxSpeed;
            }
        } else if (keys[2]) {
            if (scrollX == 0.0F && scrollY == 0.0F || keys[7] || keys[8]) {
                moveAlong(playerUnit, 2);
            } else {
                f1 = Unit.maxSpeed;
            }
        }
        if (keys[3]) {
            moveAlong(playerUnit, 3);
        } else
        if (keys[4]) {
            moveAlong(playerUnit, 4);
        }
        // walkFrame ping-pongs through 0,1,2,3,2,1,0 while any movement key is held, then steps
        // back to 0 one frame at a time after release.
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
            playerUnit.pitchUp(f1);
        } else
        if (keys[6]) {
            playerUnit.pitchDown(f1);
        }
        if (keys[7]) {
            float f7 = playerUnit.yawRight(f1);
            Background background = LevelManager.getInstance().getWorld().getBackground();
            if (background != null) {
                // The backdrop shifts cropWidth/60 pixels per unit of yaw. A crop width of 240 and
                // a turn of 2.5 gives (int)10. The cast truncates, so very small turns shift
                // nothing.
                int i = (int)(f7 * ((float)background.getCropWidth() / 60F));
                background.setCrop(background.getCropX() - i, background.getCropY(), background.getCropWidth(), background.getCropHeight());
            }
        } else
        if (keys[8]) {
            float f9 = playerUnit.yawLeft(f1);
            Background background1 = LevelManager.getInstance().getWorld().getBackground();
            if (background1 != null) {
                int k = (int)(f9 * ((float)background1.getCropWidth() / 60F));
                background1.setCrop(background1.getCropX() + k, background1.getCropY(), background1.getCropWidth(), background1.getCropHeight());
            }
        }
        WeaponSpec weaponspec = playerUnit.getNode().getSelectedWeapon();
        moved = false;
        // For an automatic weapon, a frame with turnPending false only arms it and returns without
        // firing. A non-automatic weapon clears key 0 so each press fires once.
        if (keys[0] && weaponspec != null) {
            if (weaponspec.automatic && !turnPending) {
                turnPending = true;
                return;
            }
            if (!weaponspec.automatic) {
                setKey(0, false);
            }
            // Firing needs ammo. The popup flash runs only when modelIndex is not -1, and bobFrame
            // ping-pongs through 0..3 like walkFrame.
            if (playerUnit.getNode().getSelectedAmmo() > 0) {
                playerUnit.acquireTarget();
                if (weaponspec.modelIndex != -1) {
                    HudRenderer.getInstance().startPopupFlash();
                }
                if (bobFrame == 0) {
                    bobDirection = 1;
                } else
                if (bobFrame == 3) {
                    bobDirection = -1;
                }
                bobFrame += bobDirection;
                if (weaponspec.automatic && turnPending) {
                    turnPending = false;
                    return;
                }
            }
        } else if (bobFrame != 0) {
            bobFrame--;
        }
    }

    /**
     * Units with no energy do not move. The first ramp found under the unit, or reached by this
     * step, handles the whole move and returns, so animators and zones are not updated on that
     * frame. The unit is cast to Prop for every move, so it must be one.
     */
    private void moveAlong(Unit unit, int i) {
        if (unit.getEnergy() <= 0) {
            return;
        }
        float[] f4 = unit.getPosition();
        Slope[] aslope = LevelManager.getInstance().getCurrentLevel().emitters;
        if (aslope != null) {
            for (int l = 0; l < aslope.length; l++) {
                if (aslope[l].isOnRamp(f4[0], f4[1] - 7F, f4[2])) {
                    // Step length follows the ramp's incline
                    float f = 1.0F * (float)(Math.abs(aslope[l].getRun()) / Math.sqrt(aslope[l].getRise() * aslope[l].getRise() + aslope[l].getRun() * aslope[l].getRun()));
                    if (speedLevel != 1) {
                        f /= 5F;
                    }
                    float[] f5 = unit.offsetAlongHeading(i, f);
                    float[] f7 = {
                        f4[0] + f5[0], 0.0F, f4[2] + f5[2]
                    };
                    // The vertical part of the step is clamped so the height stays between the
                    // ramp's start and end heights plus 7. Stepping past either end along the axis
                    // snaps to that end's height.
                    if (aslope[l].getAxis().equals("X_AXIS")) {
                        if (aslope[l].getRun() > 0.0F) {
                            if (f4[0] + f5[0] > aslope[l].getEnd()[0]) {
                                f5[1] = (aslope[l].getEnd()[1] + 7F) - f4[1];
                            } else
                            if (f4[0] + f5[0] < aslope[l].getStart()[0]) {
                                f5[1] = (aslope[l].getStart()[1] + 7F) - f4[1];
                            } else
                            {
                                float f10 = aslope[l].deltaHeight(f4, f7);
                                if (f4[1] + f10 > aslope[l].getEnd()[1] + 7F) {
                                    f10 = (aslope[l].getEnd()[1] + 7F) - f4[1];
                                } else
                                if (f4[1] + f10 < aslope[l].getStart()[1] + 7F) {
                                    f10 = (aslope[l].getStart()[1] + 7F) - f4[1];
                                }
                                f5[1] = f10;
                            }
                        } else
                        if (f4[0] + f5[0] > aslope[l].getEnd()[0]) {
                            f5[1] = (aslope[l].getStart()[1] + 7F) - f4[1];
                        } else
                        if (f4[0] + f5[0] < aslope[l].getStart()[0]) {
                            f5[1] = (aslope[l].getEnd()[1] + 7F) - f4[1];
                        } else
                        {
                            float f11 = aslope[l].deltaHeight(f4, f7);
                            if (f4[1] + f11 > aslope[l].getEnd()[1] + 7F) {
                                f11 = (aslope[l].getEnd()[1] + 7F) - f4[1];
                            } else
                            if (f4[1] + f11 < aslope[l].getStart()[1] + 7F) {
                                f11 = (aslope[l].getStart()[1] + 7F) - f4[1];
                            }
                            f5[1] = f11;
                        }
                    } else
                    if (aslope[l].getAxis().equals("Z_AXIS")) {
                        if (aslope[l].getRun() > 0.0F) {
                            if (f4[2] + f5[2] > aslope[l].getEnd()[2]) {
                                f5[1] = (aslope[l].getEnd()[1] + 7F) - f4[1];
                            } else
                            if (f4[2] + f5[2] < aslope[l].getStart()[2]) {
                                f5[1] = (aslope[l].getStart()[1] + 7F) - f4[1];
                            } else
                            {
                                float f12 = aslope[l].deltaHeight(f4, f7);
                                if (f4[1] + f12 > aslope[l].getEnd()[1] + 7F) {
                                    f12 = (aslope[l].getEnd()[1] + 7F) - f4[1];
                                } else
                                if (f4[1] + f12 < aslope[l].getStart()[1] + 7F) {
                                    f12 = (aslope[l].getStart()[1] + 7F) - f4[1];
                                }
                                f5[1] = f12;
                            }
                        } else
                        if (f4[2] + f5[2] > aslope[l].getEnd()[2]) {
                            f5[1] = (aslope[l].getStart()[1] + 7F) - f4[1];
                        } else
                        if (f4[2] + f5[2] < aslope[l].getStart()[2]) {
                            f5[1] = (aslope[l].getEnd()[1] + 7F) - f4[1];
                        } else
                        {
                            float f13 = aslope[l].deltaHeight(f4, f7);
                            if (f4[1] + f13 > aslope[l].getEnd()[1] + 7F) {
                                f13 = (aslope[l].getEnd()[1] + 7F) - f4[1];
                            } else
                            if (f4[1] + f13 < aslope[l].getStart()[1] + 7F) {
                                f13 = (aslope[l].getStart()[1] + 7F) - f4[1];
                            }
                            f5[1] = f13;
                        }
                    }
                    // Stop at the ramp's side edges
                    if (aslope[l].getAxis().equals("X_AXIS")) {
                        if (f4[2] + f5[2] > aslope[l].getEnd()[2]) {
                            f5[0] = 0.0F;
                            f5[1] = 0.0F;
                            f5[2] = 0.0F;
                        } else
                        if (f4[2] + f5[2] < aslope[l].getStart()[2]) {
                            f5[0] = 0.0F;
                            f5[1] = 0.0F;
                            f5[2] = 0.0F;
                        }
                    } else
                    if (aslope[l].getAxis().equals("Z_AXIS")) {
                        if (f4[0] + f5[0] > aslope[l].getEnd()[0]) {
                            f5[0] = 0.0F;
                            f5[1] = 0.0F;
                            f5[2] = 0.0F;
                        } else
                        if (f4[0] + f5[0] < aslope[l].getStart()[0]) {
                            f5[0] = 0.0F;
                            f5[1] = 0.0F;
                            f5[2] = 0.0F;
                        }
                    }
                    ((Prop)unit).move(f5);
                    return;
                }
                // Check whether this step lands on the ramp
                float[] f6 = unit.offsetAlongHeading(i, speedLevel == 1 ? 1.0F : 0.2F);
                float[] f8 = {
                    f4[0] + f6[0], f4[1] - 7F, f4[2] + f6[2]
                };
                // The landing height is corrected before the ramp test, and the same correction is
                // added to the step that is applied.
                float f14 = aslope[l].deltaHeight(f4, f8);
                f8[1] += f14;
                if (aslope[l].isOnRamp(f8[0], f8[1], f8[2])) {
                    f6[1] += f14;
                    ((Prop)unit).move(f6);
                    return;
                }
            }

        }
        Animator aanimator1[] = LevelManager.getInstance().getCurrentLevel().doors;
        if (aanimator1 != null) {
            for (int l1 = 0; l1 < aanimator1.length; l1++) {
                // Animators in mode 6 are ignored. Modes 4 and 5 never start or return.
                if (aanimator1[l1].mode == 6) {
                    continue;
                }
                float[] f16 = aanimator1[l1].origin;
                // Squared distance, so 64 means 8 units and 256 means 16. A closed animator starts
                // within 8 if it is visible and on the matching path index. An open one returns
                // between 8 and 16. A distance of exactly 64 triggers neither.
                float f17 = (f4[0] - f16[0]) * (f4[0] - f16[0]) + (f4[1] - 7F - f16[1]) * (f4[1] - 7F - f16[1]) + (f4[2] - f16[2]) * (f4[2] - f16[2]);
                if (aanimator1[l1].state == 1 && aanimator1[l1].mode != 4 && aanimator1[l1].mode != 5 && aanimator1[l1].visible) {
                    if (f17 < 64F) {
                        boolean flag = true;
                        if (aanimator1[l1].path != null && aanimator1[l1].path.current != aanimator1[l1].pathIndex) {
                            flag = false;
                        }
                        if (flag) {
                            aanimator1[l1].startMove();
                        }
                    }
                    continue;
                }
                if (aanimator1[l1].state == 3 && aanimator1[l1].mode != 4 && aanimator1[l1].mode != 5 && f17 > 64F && f17 < 256F) {
                    aanimator1[l1].startReturn();
                }
            }

        }
        float[] f6 = unit.offsetAlongHeading(i, speedLevel == 1 ? 1.0F : 0.2F);
        // The step is taken only if no target blocks its box and lookAhead leaves a non-zero
        // vector. Only a completed step updates the zones.
        if (unit.findTarget(unit.boundsAt(f6)) == null) {
            float[] f9 = unit.lookAhead(f6);
            if (f9[0] != 0.0F || f9[1] != 0.0F || f9[2] != 0.0F) {
                ((Prop)unit).move(f9);
                updateTrackIndex(f4);
            }
        }
    }

    /**
     * Zones count only when within 0.05 of the height of Y minus 7. The primary index is left
     * unchanged when no primary zone matches.
     */
    public static void updateTrackIndex(float[] pos) {
        LevelData level = LevelManager.getInstance().getCurrentLevel();
        if (level.primaryZones != null) {
            for (int i = 0; i < level.primaryZones.length; i++) {
                Sequence acttag = level.primaryZones[i];
                float[] f = acttag.values;
                if (!acttag.isFinished() && Math.abs(f[1] - (pos[1] - 7F)) < 0.05F && (f[0] - pos[0]) * (f[0] - pos[0]) + (f[2] - pos[2]) * (f[2] - pos[2]) < acttag.scale * acttag.scale) {
                    level.primaryZoneIndex = i;
                    // Show the zone's message unless it is already showing and recent
                    if (acttag.label != null && (HudRenderer.getInstance().getMessage() != acttag.label || System.currentTimeMillis() - HudRenderer.getInstance().getMessageStart() > 10000L)) {
                        HudRenderer.getInstance().showMessage(acttag.label);
                    }
                    // Only kinds 1 and 4 run, and only when they have no prerequisites or all
                    // prerequisites are done.
                    if ((acttag.kind == 1 || acttag.kind == 4) && (acttag.prerequisites == null || acttag.prerequisites != null && acttag.prerequisitesDone())) {
                        acttag.execute();
                    }
                    break;
                }
            }
        }
        // The secondary index is the nearest matching zone at any horizontal distance, or -1 when
        // none match.
        if (level.secondaryZones != null) {
            int j = -1;
            float f1 = Float.MAX_VALUE;
            for (int i1 = 0; i1 < level.secondaryZones.length; i1++) {
                Sequence acttag1 = level.secondaryZones[i1];
                float[] f3 = acttag1.values;
                if (acttag1.isFinished() || Math.abs(f3[1] - (pos[1] - 7F)) >= 0.05F) {
                    continue;
                }
                float f2 = (f3[0] - pos[0]) * (f3[0] - pos[0]) + (f3[2] - pos[2]) * (f3[2] - pos[2]);
                if (f2 < f1) {
                    f1 = f2;
                    j = i1;
                }
            }

            level.secondaryZoneIndex = j;
        }
    }

    public final int getWalkFrame() {
        return walkFrame;
    }

    public final int getBobFrame() {
        return bobFrame;
    }

    /**
     * A key of -1 sets all nine keys. Any other value outside 0..8 throws
     * ArrayIndexOutOfBoundsException. Pressing key 0 arms turnPending and zeroes stepCount.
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

    public final float getScrollOffset() {
        return scrollX;
    }
}

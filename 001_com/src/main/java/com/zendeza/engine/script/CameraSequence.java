/*
 * Runs one scripted cutscene step, advanced one tick per update() call until done is set. The mode
 * picks the action: a 0.2-unit player move along one axis, an overlay fade to or from black, a
 * camera that follows a drifting node or the sentry and copies its transform onto the player, a
 * timed clear overlay, or a sentry switch. When an origin is given, the first update only places
 * the player's sector root there and sets elapsed to 0. nextFadeColor keeps the fade position in
 * fadeColor between calls.
 */
package com.zendeza.engine.script;

import com.zendeza.engine.actor.PlayerActor;
import com.zendeza.engine.actor.Sentry;
import com.zendeza.engine.actor.TransformActor;
import com.zendeza.engine.actor.scene.ActorModel;
import com.zendeza.engine.actor.scene.CameraActor;
import com.zendeza.scene.LookAt;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Transform;

public final class CameraSequence {
    
    /**
     * Chooses the branch in update(): 1 to 6 move along +x, -x, +y, -y, +z and -z; -1 and -2 fade;
     * 8, 10, 11 and 12 are the sentry, clear-overlay, sentry-off and camera-node cases. Any other
     * value does nothing and never sets done.
     */
    public int mode;
    /**
     * -1 means not started. Counts ticks in most modes, but counts distance in 0.2 steps for modes
     * 1 to 6.
     */
    public float elapsed = -1.0F;
    public boolean done = false;
    /**
     * ARGB overlay color. Only the alpha byte changes, in steps of 0x22 between 0 and 0xFF.
     */
    public int fadeColor = 0x00000000;
    public boolean looping = false;

    private float[] origin;
    private float limit;

    public CameraSequence() {
    }

    /**
     * Fade modes get their start color here: -1 starts opaque black and fades out, and -2 starts
     * clear and fades in.
     */
    public CameraSequence(int cameraSequence,
            float[] cameraPosition, float elapsed, float limit, boolean looping) {
        this.mode = cameraSequence;
        this.origin = cameraPosition;
        this.limit = limit;
        if (cameraSequence == -1) {
            this.fadeColor = 0xFF000000;
        } else if (cameraSequence == -2) {
            this.fadeColor = 0x00000000;
        }
        this.looping = looping;
    }

    public final void update() {
        if (done) {
            return;
        }

        PlayerActor player = (PlayerActor) GameState.getInstance().getLevel().player;

        // Placing the player uses up the whole tick, so no mode action runs on that call. Without
        // an origin, elapsed stays -1 and the first tick already runs the mode.
        if (elapsed == -1.0F && origin != null) {
            player.getSector().getRoot().setTranslation(origin[0], origin[1], origin[2]);
            elapsed = 0;
            return;
        }
        float[] up = {0, 1, 0};
        switch (mode) {
            case 1:
                // Elapsed grows by the same 0.2 as the move, so limit works as a distance: with
                // limit 1.0 the player travels about 1.0 units over roughly five ticks.
                player.move(new float[]{0.2F, 0, 0});
                elapsed += 0.2F;
                if (elapsed >= limit) {
                    done = true;
                    return;
                }
                break;
            case 2:
                player.move(new float[]{-0.2F, 0, 0});
                elapsed += 0.2F;
                if (elapsed >= limit) {
                    done = true;
                    return;
                }
                break;
            case 3:
                player.move(new float[]{0, 0.2F, 0});
                elapsed += 0.2F;
                if (elapsed >= limit) {
                    done = true;
                    return;
                }
                break;
            case 4:
                player.move(new float[]{0, -0.2F, 0});
                elapsed += 0.2F;
                if (elapsed >= limit) {
                    done = true;
                    return;
                }
                break;
            case 5:
                player.move(new float[]{0, 0, 0.2F});
                elapsed += 0.2F;
                if (elapsed >= limit) {
                    done = true;
                    return;
                }
                break;
            case 6:
                player.move(new float[]{0, 0, -0.2F});
                elapsed += 0.2F;
                if (elapsed >= limit) {
                    done = true;
                    return;
                }
                break;
            case -1:
                // Eight steps take 0xFF000000 down to 0, so a fade-out ends on its eighth tick.
                // The tint is written before the check, so the final clear color is applied.
                fadeColor = nextFadeColor(mode);
                elapsed++;
                GameState.getInstance().getLevel().getOverlay().tint = fadeColor;
                if (fadeColor == 0x00000000) {
                    done = true;
                    return;
                }
                break;
            case -2:
                // Same as the -1 case but upward: 0 rises by 0x22 per tick and reaches 0xFF000000
                // after eight ticks.
                fadeColor = nextFadeColor(mode);
                elapsed++;
                GameState.getInstance().getLevel().getOverlay().tint = fadeColor;
                if (fadeColor == 0xFF000000) {
                    done = true;
                    return;
                }
                break;
            case 12:
                elapsed++;
                if (GameState.getInstance().cameraNode != null) {
                    // The node drifts by (-0.5, 0.08, -0.5) each tick. The camera turns from its
                    // own position to face the node's new spot, and its full transform is then
                    // pushed onto the player.
                    GameState.getInstance().cameraNode.translate(-0.5F, 0.08F, -0.5F);
                    float[] cameraPos = new float[3];
                    float[] cameraLook = new float[3];
                    GameState.getInstance().cameraNode.getTranslation(cameraLook);
                    Camera cam = (Camera) CameraActor.getInstance().getModel();
                    cam.getTranslation(cameraPos);
                    LookAt.lookAt(cam, cameraPos, cameraLook, up, null);
                    Transform t = new Transform();
                    cam.getTransform(t);
                    TransformActor tActor = (TransformActor) GameState.getInstance().getLevel().player;
                    tActor.setTransform2(t);
                } else {
                    // With no node the sequence ends at once; otherwise elapsed reaching 170 ends
                    // it.
                    done = true;
                }
                if (elapsed >= 170) {
                    done = true;
                    return;
                }
                break;
            case 10:
                elapsed++;
                // Writes a clear tint on every tick until elapsed reaches limit.
                GameState.getInstance().getLevel().getOverlay().tint = 0;
                if (elapsed >= limit) {
                    done = true;
                }
                break;
            case 11:
                // Finishes in a single tick, after calling setActive2(false) on the sentry.
                Sentry sActor = (Sentry) GameState.getInstance().getLevel().sentry;
                sActor.setActive2(false);
                done = true;
                return;
            case 8:

                Sentry sentry = (Sentry) GameState.getInstance().getLevel().sentry;
                // Setup runs only on the tick that sees elapsed at 0. The sentry is reset and
                // placed at the player's x and z, with y set to 0.
                if (elapsed == 0) {
                    sentry.reset();
                    sentry.getPosition()[0] = player.getPosition()[0];
                    sentry.getPosition()[1] = 0;
                    sentry.getPosition()[2] = player.getPosition()[2];
                    sentry.setActive2(true);
                }
                elapsed++;
                // Once every animTable[5][1] updates, the sentry starts a walk step.
                if (elapsed % ActorModel.animTable[5][1] == 0) {
                    sentry.launch(5, sentry.directionOffset(0x1, 3.0F));
                }
                float[] cameraPos = new float[3];
                // The target uses the player's height instead of the sentry's, so the camera aims
                // at the sentry's x and z position.
                float[] cameraLook = new float[]{sentry.getPosition()[0], player.getPosition()[1], sentry.getPosition()[2]};
                Camera cam = (Camera) CameraActor.getInstance().getModel();
                cam.getTranslation(cameraPos);
                LookAt.lookAt(cam, cameraPos, cameraLook, up, null);
                Transform t = new Transform();
                cam.getTransform(t);
                TransformActor tActor = (TransformActor) GameState.getInstance().getLevel().player;
                tActor.setTransform2(t);
                // Ends after four launch periods. If animTable[5][1] were 10, launches would
                // happen at elapsed 10, 20, 30 and 40, and done would be set at 41.
                if (elapsed > ActorModel.animTable[5][1] << 2) {
                    done = true;
                    return;
                }
        }
    }

    // Steps the overlay color one notch along the fade of the given mode.
    private int nextFadeColor(int c) {

        // Only values on the 0x22 alpha ladder move. A color off the ladder, or already at the end
        // for its direction (0xFF000000 for -2, 0 for -1), comes back unchanged.
        if (c == -2) {
            switch (fadeColor) {
                case 0x99000000:
                    fadeColor = 0xBB000000;
                    break;
                case 0xBB000000:
                    fadeColor = 0xDD000000;
                    break;
                case 0xDD000000:
                    fadeColor = 0xFF000000;
                    break;
                case 0:
                    fadeColor = 0x11000000;
                    break;
                case 0x11000000:
                    fadeColor = 0x33000000;
                    break;
                case 0x33000000:
                    fadeColor = 0x55000000;
                    break;
                case 0x55000000:
                    fadeColor = 0x77000000;
                    break;
                case 0x77000000:
                    fadeColor = 0x99000000;
                    break;
            }
        } else if (c == -1) {
            switch (fadeColor) {
                case 0x99000000:
                    fadeColor = 0x77000000;
                    break;
                case 0xBB000000:
                    fadeColor = 0x99000000;
                    break;
                case 0xDD000000:
                    fadeColor = 0xBB000000;
                    break;
                case 0xFF000000:
                    fadeColor = 0xDD000000;
                    break;
                case 0x11000000:
                    fadeColor = 0;
                    break;
                case 0x33000000:
                    fadeColor = 0x11000000;
                    break;
                case 0x55000000:
                    fadeColor = 0x33000000;
                    break;
                case 0x77000000:
                    fadeColor = 0x55000000;
                    break;
            }
        }
        return fadeColor;
    }
}

/*
 * Moves projectiles held in one static list and works out what each one strikes in the 3D world.
 * Callers build a Shot from a start point and a direction, pass it to register, then call update;
 * each update call picks along every shot's ray, steps it by direction times the config speed, and
 * compares squared distances to choose between impact, further flight with a tracer effect, or
 * expiry. A pick that lands on a monster sprite is tested against that sprite image's alpha, so
 * clear pixels let the ray through. Finished shots leave the list at the end of the same call, and
 * clearAll empties it.
 */
package com.zendeza.engine.combat;

import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Monster;
import com.zendeza.engine.actor.Player;
import com.zendeza.engine.scene.CameraRig;
import com.zendeza.engine.scene.RoleSprite;
import com.zendeza.engine.media.EffectPool;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.util.geometry.AnimatedSprite;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

public final class Shot {
    /**
     * Per-shot settings: speed sets the step length, radius the reach, phase the tracer effect and
     * group the impact effect.
     */
    private StageConfig settings;
    /**
     * Current point, a copy of the start, so stepping leaves the start array untouched.
     */
    private float[] position;
    /**
     * The caller's own start array; every distance check is measured from it, so it must not
     * change while the shot is live.
     */
    private float[] origin;
    /**
     * Step vector; each update adds direction times speed, so its length scales the step.
     */
    private float[] direction;
    private boolean done;
    /**
     * Looping effect that follows the shot in flight; created on the first flight step and
     * finished when the shot ends.
     */
    private AnimatedSprite tracer;
    /**
     * Live shots; update walks this list and prunes finished entries.
     */
    private static Vector shots;

    public Shot(StageConfig stageCfg, float[] startPos, float[] dir) {
        done = false;
        tracer = null;
        position = new float[3];
        settings = stageCfg;
        origin = startPos;
        direction = dir;
        position[0] = startPos[0];
        position[1] = startPos[1];
        position[2] = startPos[2];
    }

    public static void register(Shot s) {
        shots.addElement(s);
    }

    public static void clearAll()
    {
        shots.removeAllElements();
        shots = new Vector();
    }

    public static void update() {
        Vector dead = new Vector();
        for (int i = 0; i < shots.size(); i++) {
            Shot shot = (Shot) shots.elementAt(i);
            World world = SceneManager.getInstance().getWorld();
            RayIntersection ri = new RayIntersection();
            Camera cam = CameraRig.getInstance().getCamera();
            // Pre-step position, needed because position is advanced before the transparent-pixel
            // retry pick, which must start from the same point as the first pick.
            float prevX = shot.position[0];
            float prevY = shot.position[1];
            float prevZ = shot.position[2];
            // Scope -1 matches every node; the pick runs from the pre-step point, so it finds the
            // nearest surface in front of the shot, whether within this step or farther on.
            boolean hit = world.pick(-1,
                    shot.position[0], shot.position[1], shot.position[2],
                    shot.direction[0], shot.direction[1], shot.direction[2], ri);
            shot.position[0] += shot.direction[0] * shot.settings.speed;
            shot.position[1] += shot.direction[1] * shot.settings.speed;
            shot.position[2] += shot.direction[2] * shot.settings.speed;
            // Squared distance from the origin, compared against squared values below so no square
            // root is needed; a radius of 300, for example, becomes 90000.
            float distTraveled = (shot.position[0] - shot.origin[0]) * (shot.position[0] - shot.origin[0])
                    + (shot.position[1] - shot.origin[1]) * (shot.position[1] - shot.origin[1])
                    + (shot.position[2] - shot.origin[2]) * (shot.position[2] - shot.origin[2]);
            float[] rayResult = new float[6];
            ri.getRay(rayResult);
            float dist = ri.getDistance();
            float hitX = 0.0F;
            float hitY = 0.0F;
            float hitZ = 0.0F;
            if (hit) {
                // Hit point = ray origin (first three values from getRay) plus ray direction (last
                // three) times the pick distance.
                hitX = rayResult[0] + rayResult[3] * dist;
                hitY = rayResult[1] + rayResult[4] * dist;
                hitZ = rayResult[2] + rayResult[5] * dist;
                // The texel lookup uses the first sprite image's width as both width and height,
                // so every sprite frame must be square and of that size.
                int imgDim = RoleSprite.images[0].getWidth();
                float u = ri.getTextureS(0);
                float v = ri.getTextureT(0);
                // Texture coordinates in 0..1 scale to pixels; with a 64-pixel image, s = 0.5
                // gives column 32.
                int px = (int) (u * (float) imgDim);
                int py = (int) (v * (float) imgDim);
                Object3D hitObj = ri.getIntersected();
                Object userData = hitObj.getUserObject();
                if (userData != null && userData instanceof Actor) {
                    // The Actor found here is treated as a Monster to read its current animation
                    // frame and scene node.
                    Monster monster = (Monster) userData;
                    Image img = RoleSprite.images[monster.getFrame()];
                    // Row-major index into the full ARGB dump of that frame.
                    int idx = py * imgDim + px;
                    int[] pixels = new int[imgDim * imgDim];
                    img.getRGB(pixels, 0, imgDim, 0, 0, imgDim, imgDim);
                    // The top byte of the ARGB pixel is its alpha.
                    int alpha = (pixels[idx] & 0xff000000) >>> 24;
                    // a transparent texel does not count; pick again through the sprite
                    if (alpha == 0)
                        hit = false;
                    if (!hit) {
                        ri = new RayIntersection();
                        // Picking is switched off on this monster only for the retry, so the ray
                        // passes through it and reports what lies behind; it is switched back on
                        // right after.
                        monster.getNode().getNode().setPickingEnable(false);
                        hit = world.pick(-1, prevX, prevY, prevZ,
                                shot.direction[0], shot.direction[1], shot.direction[2], ri);
                        monster.getNode().getNode().setPickingEnable(true);
                        rayResult = new float[6];
                        ri.getRay(rayResult);
                        float dist2 = ri.getDistance();
                        // These are overwritten even when the retry misses; they are only read
                        // when hit is true.
                        hitX = rayResult[0] + rayResult[3] * dist2;
                        hitY = rayResult[1] + rayResult[4] * dist2;
                        hitZ = rayResult[2] + rayResult[5] * dist2;
                        if (hit) {
                            float u2 = ri.getTextureS(0);
                            float v2 = ri.getTextureT(0);
                            int px2 = (int) (u2 * (float) imgDim);
                            int py2 = (int) (v2 * (float) imgDim);
                            Object3D hitObj2 = ri.getIntersected();
                            Object userData2 = hitObj2.getUserObject();
                            // The retry gets the same alpha test, but there is no further retry: a
                            // second clear texel just makes this step a miss.
                            if (userData2 != null && userData2 instanceof Actor) {
                                Monster m2 = (Monster) userData2;
                                Image img2 = RoleSprite.images[m2.getFrame()];
                                int idx2 = py2 * imgDim + px2;
                                int[] pixels2 = new int[imgDim * imgDim];
                                img2.getRGB(pixels2, 0, imgDim, 0, 0, imgDim, imgDim);
                                int alpha2 = (pixels2[idx2] & 0xff000000) >>> 24;
                                if (alpha2 == 0)
                                    hit = false;
                            }
                        }
                    }
                }
            }
            if (hit) {
                float distHit = (hitX - shot.origin[0]) * (hitX - shot.origin[0])
                        + (hitY - shot.origin[1]) * (hitY - shot.origin[1])
                        + (hitZ - shot.origin[2]) * (hitZ - shot.origin[2]);
                // Only hits inside the reach radius matter; a farther hit ends the shot in the
                // else branch with no impact.
                if (distHit < (float) (shot.settings.radius) * (float) (shot.settings.radius)) {
                    // The shot reached or passed the hit point during this step, so the impact
                    // happens now; otherwise the target is still ahead and the shot keeps flying.
                    if (distTraveled >= distHit) {
                        Object3D hitObj3 = ri.getIntersected();
                        if (shot.tracer != null)
                            shot.tracer.finish();
                        // The damage source is the current level's effect actor, cast to Player.
                        Player player = (Player) SceneManager.getInstance().getCurrentLevel().effect;
                        Object userData3 = hitObj3.getUserObject();
                        if (userData3 != null && userData3 instanceof Actor) {
                            Actor actor = (Actor) userData3;
                            // A type 0 effect at the intersection, spawned for every actor hit in
                            // addition to the group effect below.
                            EffectPool.getInstance().spawn(0, null, ri, world, cam, shot, 1);
                            // Dead actors still get the hit effect but take no damage and add no
                            // counts.
                            if (actor.getHealth() > 0) {
                                // Squared distance from the origin of the pick that produced this
                                // hit to the hit point, handed to takeDamage.
                                float hitDist = (hitX - rayResult[0]) * (hitX - rayResult[0])
                                        + (hitY - rayResult[1]) * (hitY - rayResult[1])
                                        + (hitZ - rayResult[2]) * (hitZ - rayResult[2]);
                                // counted before the damage: the killing shot may end the day and
                                // its accuracy
                                SlotManager.getInstance().addShot();
                                int dmg = actor.takeDamage(-1, player,
                                        SlotManager.getInstance().getCurrentConfig(), ri, world, hitDist);
                                // The timer grows by the square of the damage returned; 3 damage
                                // adds 9.
                                SlotManager.getInstance().addTimer(dmg * dmg);
                                MenuCanvas.getInstance();
                            }
                        } else if ((userData3 == null || !(userData3 instanceof Slot))
                                && ((Mesh) hitObj3).getAppearance(0).getCompositingMode().getBlending() != CompositingMode.ALPHA) {
                            LevelLoader.getInstance();
                        }
                        // Every impact, actor or not, spawns the config's group effect before the
                        // shot is marked done.
                        EffectPool.getInstance().spawn(shot.settings.group, null, ri, world, cam, shot, 1);
                        shot.done = true;
                    } else {
                        // The first flight step creates the tracer at the new position and sets it
                        // to loop; later steps only move it.
                        if (shot.tracer == null) {
                            shot.tracer = EffectPool.getInstance().spawn(
                                    shot.settings.phase, shot.position, ri, world, cam, shot, 1);
                            shot.tracer.setInfiniteLoop(-1);
                        } else {
                            shot.tracer.setPosition(shot.position[0], shot.position[1], shot.position[2]);
                        }
                    }
                } else {
                    // A surface exists but lies beyond the radius: the shot ends with no impact
                    // effect.
                    shot.done = true;
                    if (shot.tracer != null)
                        shot.tracer.finish();
                }
            } else if (distTraveled < (shot.settings.radius / 5.0F) * (shot.settings.radius / 5.0F)) {
                if (shot.tracer == null) {
                    shot.tracer = EffectPool.getInstance().spawn(
                            shot.settings.phase, shot.position, ri, world, cam, shot, 1);
                    shot.tracer.setInfiniteLoop(-1);
                } else {
                    shot.tracer.setPosition(shot.position[0], shot.position[1], shot.position[2]);
                }
            } else {
                shot.done = true;
                if (shot.tracer != null)
                    shot.tracer.finish();
            }
            if (shot.done)
                dead.addElement(shot);
        }

        // Removal happens after the loop so indexes stay valid while iterating.
        for (int i = 0; i < dead.size(); i++) {
            Shot toRemove = (Shot) dead.elementAt(i);
            shots.removeElement(toRemove);
        }

        dead.removeAllElements();
    }

    static {
        shots = new Vector();
    }
}

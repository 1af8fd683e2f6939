/*
 * Player actor that fires shots, takes damage and restores its state when a level starts. reset
 * sets health from the slot manager's score and variant. attack consumes a slot and registers a
 * Shot along the pitched forward vector. takeDamage wears down shield and health, and saves
 * progress once health reaches zero. findTarget searches only the current frame's actors, then the
 * next frame's. syncNode needs node to be set, and reload refills charges one at a time after a
 * hit has emptied them.
 */
package com.zendeza.engine.actor;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.StateMachine;
import com.zendeza.engine.scene.CameraRig;
import com.zendeza.engine.combat.Shot;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.combat.StageConfig;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.PlayingHud;
import com.zendeza.engine.scene2.Frame;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.engine.scene2.Image2DUtil;
import com.zendeza.util.geometry.BoundingSphere;

import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

/**
 * Player. Camera-anchored; doesn't emit a sprite of its own.
 */
public final class Player extends Actor {

    private int timer;
    private int shield;       // cleared on reset()
    private String lastHitBy = null;
    public Image2DUtil target = null;
    private int charges = 3;

    public Player(int id, String name, int type, float[] startPos) {
        super(1, name, 0, startPos);
    }

    public final void reset() {
        super.reset();
        timer = 2000;
        shield = 0;
        // A score of 0 falls back to a base of 100; for example, score 0 and variant 2 give 140,
        // while score 80 and variant 1 give 100.
        health = (SlotManager.getInstance().getScore() == 0 ? 100 : SlotManager.getInstance().getScore())
                + 20 * SlotManager.getInstance().getVariant();
        target = null;
        charges = 3;
        lastHitBy = null;
    }

    /** Fires a shot. */
    public final void attack() {
        SlotManager.getInstance().consume();
        SlotManager.getInstance().addHit();
        // getRightVector returns the yaw-based forward direction tilted up by the current pitch,
        // so the shot follows where the camera looks.
        float[] vel = getRightVector(1, 1f);
        Shot.register(new Shot(SlotManager.getInstance().getCurrentConfig(), getPosition(), vel));
        PlayingHud.getInstance().prepare();
    }

    public int takeDamage(int amount, Actor inflictor,
                           StageConfig cfg,
                           RayIntersection hitResult,
                           World M3GRoot, float distSq) {
        int dmg = 0;
        // A dead player ignores hits. The computed amount wears down the shield, which never drops
        // below 0, and the health.
        if (health > 0) {
            // A positive amount is used as given; otherwise an inflictor's hit falls off with
            // distance. For example, radius 10 and distSq 25 give 5 × 0.75 = 3.75, which truncates
            // to 3. That branch reads cfg, so cfg must be non-null whenever an inflictor is passed
            // with a non-positive amount.
            if (amount > 0) dmg = amount;
            else if (inflictor != null)
                dmg = (int)(5f * (1f - distSq / (cfg.radius*cfg.radius)));
            if (dmg <= 0) dmg = 0;
            shield -= dmg;
            if (shield < 0) shield = 0;
            // inflictor may be null, e.g. for environmental damage.
            if (inflictor != null) lastHitBy = inflictor.getName();
            // Any hit on a living player empties the charges, so reload has to run again.
            charges = 0;
            if (MenuCanvas.getInstance().isOption2On()) {
                GameMIDlet.getInstance().getDisplay().vibrate(300);
            }
            health -= dmg;
        }
        // Runs on every call while health is at or below zero, including hits on a player who is
        // already dead.
        if (getHealth() <= 0) {
            StateMachine.getInstance().saveProgress(false);
        }
        return dmg;
    }

    /** Finds a living actor of the current frame, then of the next frame,
     *  whose offset sphere intersects the given sphere. */
    public final Actor findTarget(BoundingSphere bs) {
        // Unlike the base version, this search skips the level's player actor and does not exclude
        // itself.
        Frame f = SceneManager.getInstance().getCurrentLevel().getCurrentFrame();
        Actor[] lkLst = f == null ? null : f.effects;
        if (lkLst != null) {
            for (int i=0; i<lkLst.length; i++) {
                if (lkLst[i].getHealth()>0 && lkLst[i].isInitialized()
                        && lkLst[i].getOffset().overlaps(bs))
                    return lkLst[i];
            }
        }
        f = SceneManager.getInstance().getCurrentLevel().getNextFrame();
        lkLst = f == null ? null : f.effects;
        if (lkLst == null) return null;
        for (int i=0; i<lkLst.length; i++) {
            if (lkLst[i].getHealth()>0 && lkLst[i].isInitialized()
                    && lkLst[i].getOffset().overlaps(bs))
                return lkLst[i];
        }
        return null;
    }

    protected final void buildBody() {
        offset.setRadius(1f);
        // Same sphere layout as Monster, but with radius 1 and centered 7 units below the
        // position.
        offset.setCenter(startPos[0], position[1] - 7f, startPos[2]);
    }

    /** Lets the camera follow the player and places the node. */
    public final void syncNode() {
        // The camera follows first; then the node's translation is set from the position.
        CameraRig.getInstance().attachTo(this);
        ((Transformable)node.getNode())
                .setTranslation(position[0], position[1], position[2]);
    }

    public final boolean reload() {
        // Charges are capped at 3; false tells the caller nothing was added.
        if (charges >= 3) return false;
        charges++;
        return true;
    }
    public final void resetRotation() { pitch = 0; yaw = 0; transform.setIdentity(); }
    public final int getCharges() { return charges; }
    public final int getTimer()  { return timer; }
    public final String getLastHitBy() { return lastHitBy; }
}

package com.zendeza.engine.actor;

import com.zendeza.engine.scene.CameraRig;
import com.zendeza.engine.scene.EntityPool;
import com.zendeza.engine.scene.RoleSprite;
import com.zendeza.engine.scene.SceneEntity;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.combat.StageConfig;
import com.zendeza.engine.media.EffectPool;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.scene2.Frame;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.util.RandomHolder;

import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

/**
 * Enemy actor with a frame-sequence animation.
 */
public class Monster  extends Actor {

    private int idleTicks = 0;
    private float[] moveVector;

    public Monster() {}

    public Monster(int id, String name, int type, float[] startPos,
                   boolean radian, float speed) {
        // Always registered as type 1, so avoidObstacles sizes its probe from the level speed.
        super(id, name, 1, startPos);
        visible = true;
    }

    public final void releaseNode() {
        super.releaseNode();
        // After release, applyMove() needs a new startMove() before it can be called.
        moveVector = null;
    }

    public void reset() {
        super.reset();
        // With animState -1, isAnimationDone() reports true until setAnimation() is called.
        animState = -1;
        idleTicks = 0;
        frame = RoleSprite.FRAME_COUNTS[1][1] - RoleSprite.FRAME_COUNTS[1][0];
    }

    /** Pushes transform, position and animation frame to the scene node. */
    public void syncNode() {
        // When no entity is acquired, nothing is pushed this frame. The node field must hold a
        // RoleSprite.
        SceneEntity pn = EntityPool.getInstance().acquire(this);
        if (pn == null) return;
        ((Transformable)pn.getNode()).setTransform(transform);
        ((Transformable)pn.getNode())
                .setTranslation(getPosition()[0], getPosition()[1], getPosition()[2]);
        ((RoleSprite) node).setFrame(frame);
    }

    protected final void buildBody() {
        offset.setRadius(2.0f);
        // Reads position[1], which reset() has already restored. The sphere sits 6 below the
        // position.
        offset.setCenter(startPos[0], position[1] - 6f, startPos[2]);
    }

    /** Attacks the player with a one-in-four chance. */
    public final void attack() {
        idleTicks = 0;
        // The level's effect must be a Player. km is the squared distance, passed on as distSq.
        Player pa = (Player) SceneManager.getInstance().getCurrentLevel().effect;
        float[] pp = pa.getPosition();
        float km = (pp[0]-position[0])*(pp[0]-position[0])
                  + (pp[1]-position[1])*(pp[1]-position[1])
                  + (pp[2]-position[2])*(pp[2]-position[2]);
        // An attack hits on a roll of 0 out of 4, which is a 25% chance.
        int hit = RandomHolder.rand.nextInt(4);
        if (hit == 0) {
            setAnimation(5);
            pa.takeDamage(-1, this, (StageConfig)
                             SlotManager.configs.elementAt(0), null, null, km);
        }
    }

    public int takeDamage(int amount, Actor inflictor,
                           StageConfig cfg,
                           RayIntersection hitResult,
                           World M3GRoot, float distSq) {
        // A dead monster takes no further damage and returns 0.
        if (getHealth() <= 0) return 0;
        // The divisor is 1 on rolls 0 and 1 and 2 on roll 2. For example, duration 100, radius 10 and
        // distSq 25 give 75, or 37 with divisor 2. Any distSq at or beyond radius squared deals 0.
        int d = RandomHolder.rand.nextInt(3); if (d == 0) d = 1;
        int dmg = (int) ((cfg.duration) *
                          (1f - distSq / (cfg.radius * cfg.radius)) / d);
        if (dmg <= 0) dmg = 0;
        // Halve the damage when the option is set.
        if (MenuCanvas.getInstance().getOption3Value() != 0) dmg /= 2;
        health -= dmg;
        if (health < 0) health = 0;
        if (getHealth()<=0) {
            setAnimation(0);
            EffectPool.getInstance().spawn(5, position,
                    hitResult, M3GRoot, CameraRig.getInstance().getCamera(), null, 1);
            // A waiting frame plays on once none of its actors is left alive.
            Level b = SceneManager.getInstance().getCurrentLevel();
            // The current frame counts only living actors that are visible. The next frame counts
            // every living one.
            if (b.frames != null) {
                Frame f = b.getCurrentFrame();
                if (f != null && f.state == 2) {
                    boolean solo = true;
                    if (f.effects != null) for (int i=0;i<f.effects.length;i++) {
                        if (f.effects[i].health>0 && f.effects[i].visible) { solo = false; break; }
                    }
                    if (solo) f.play();
                }
            }
            Frame f = b.getNextFrame();
            if (f != null && f.state == 2) {
                boolean solo = true;
                if (f.effects != null) for (int i=0;i<f.effects.length;i++) {
                    if (f.effects[i].health>0) { solo = false; break; } }
                if (solo) f.play();
            }
        }
        return dmg;
    }

    /** Starts a move: stores the delta, sets the move animation and shifts the offset sphere. */
    public final void startMove(int seq, float[] delta) {
        // The sphere jumps to the destination at once, while the position catches up through
        // applyMove(). Collision tests therefore see the target spot for the whole move.
        moveVector = delta;
        setAnimation(1);
        addOffset(delta);
    }
    /** Advances the position by one frame's share of the move. */
    public final void applyMove() {
        // Each call adds 1/count of the delta. For example, a count of 4 and delta (8, 0, 0) move
        // 2 per call, so the full delta is reached after 4 calls. startMove() must come first.
        int mv = RoleSprite.FRAME_COUNTS[1][1];
        position[0] += moveVector[0]/mv;
        position[1] += moveVector[1]/mv;
        position[2] += moveVector[2]/mv;
    }

    // --- animation sequence ticker ---
    private int animState = -1, frame, animStep = 1;
    public final void setAnimation(int seq) {
        // Sequences without frames are ignored.
        if (RoleSprite.FRAME_COUNTS[seq][0] == -1) return;
        if (seq == 0) transform.setIdentity();
        animState = seq; animStep = 1;
    }
    public final void advanceFrame() {
        if (isAnimationDone()) return;
        // Steps run from 1 to the count. For example, first frame 10 and count 3 show frames 10,
        // 11, 12 before the sequence is done.
        frame = RoleSprite.FRAME_COUNTS[animState][0] + (animStep-1);
        animStep++;
    }
    public final boolean isAnimationDone() {
        if (animState == -1) return true;
        if (animStep > RoleSprite.FRAME_COUNTS[animState][1]) return true;
        return false;
    }
    public final int getFrame() { return frame; }
    public final int getAnimState() { return animState; }
}

package unnamed;

/**
 * A creature. It sleeps until woken; awake, it walks and shoots as the enemy AI decides, in the
 * frames that the player has it in view.
 */
public final class Enemy extends Entity {
    /** Walking speed, in units a frame. */
    static final float STEP = 0.07f;

    private boolean awake;
    /** Set by the AI each frame it thinks: whether it walks on towards the player this frame. */
    boolean walking;
    /** Frames until it may shoot again. */
    int cooldown;

    public Enemy(int id, float[] spawn, int health) {
        super(id, spawn, health, null);
    }

    public final void reset() {
        super.reset();
        awake = false;
        walking = false;
        cooldown = 0;
    }

    public final boolean isAwake() {
        return awake;
    }

    public final void wakeUp() {
        awake = true;
    }

    public final boolean isVisible() {
        return targeting;
    }

    public final void update() {
        if (walking) {
            step(STEP, 0.0f);
            walking = false;
        }
        if (cooldown > 0) {
            cooldown--;
        }
        super.update();
    }
}

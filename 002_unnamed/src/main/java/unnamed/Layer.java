package unnamed;

import com.zendeza.engine.GameStateManager;

/**
 * A scripted level effect that takes one step per frame until finished. -1 halts the player, puts
 * it at the target and fades the level colour from black to clear; 9 lets a fallen player sink to
 * the floor; -2 fades the colour to black, or to red when the level was failed. The HUD covers the
 * screen with that colour while the level ends.
 */
public final class Layer {
    public boolean finished;
    public int type;
    private float[] target;
    /** -1 before the first step, then the number of steps taken. */
    private int progress;
    private int color;

    public Layer(int type, float[] target, float pauseTime, float limit) {
        this.type = type;
        this.target = target;
        clear();
    }

    public final void update() {
        if (finished) {
            return;
        }
        LevelData level = LevelManager.getInstance().getCurrentLevel();
        if (progress == -1 && type == -1) {
            PlayerController.getInstance().setInput(-1, false);
        }
        if (progress == -1 && target != null) {
            level.actor.setPosition(target[0], target[1], target[2]);
            progress = 0;
            return;
        }
        progress++;
        int alpha = color >>> 24;
        if (type == -1) {
            alpha = Math.max(0, alpha - 0x22);
            finished = alpha == 0;
            color = alpha << 24;
            level.backgroundColor = color;
        } else if (type == -2) {
            alpha = alpha == 0 ? 0x11 : alpha + 0x22;
            finished = alpha == 0xFF;
            color = alpha << 24 | (GameStateManager.getInstance().getMode() == 1 ? 0 : 0x8F0000);
            level.backgroundColor = color;
        } else if (type == 9) {
            if (progress > 6) {
                finished = true;
            } else {
                ((AimedObject) level.actor).move(new float[] {0.0f, -0.1f, 0.0f});
            }
        }
    }

    /** Back to the state before the first step. */
    public final void clear() {
        progress = -1;
        finished = false;
        color = type == -1 ? 0xFF000000 : 0;
    }
}

package com.zendeza.engine.level;

import com.zendeza.engine.actor.Character;
import com.zendeza.engine.GameStrings;
import com.zendeza.engine.GameFlow;
import com.zendeza.engine.ui.HudOverlay;

/**
 * A segment of a level with a waypoint position; a level holds an array of chapters.
 */
public final class Chapter {

    public float[] position;
    public float distance;
    public int phase;
    public Character[] nodes;
    private boolean active;

    public Chapter() {
        this.active = false;
    }

    // the boolean, int and range arguments are not used
    public Chapter(final boolean active, final int kind, final float[] waypoint, final float range) {
        this.active = false;
        // Phase 2 is not 5, so activating a new chapter advances the level.
        this.phase = 2;
        this.position = waypoint;
        // Distance is always 5, regardless of the range argument.
        this.distance = 5.0F;
    }

    public final void deactivate() {
        this.active = false;
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * Mark this chapter active and, unless its phase is 5, advance the level to the next chapter.
     */
    public final void activate() {
        this.active = true;
        if (this.phase == 5) {
            return;
        }
        nextChapter();
    }

    /**
     * Save progress after the last chapter; otherwise show the mission messages and
     * move to the next chapter.
     */
    public static void nextChapter() {
        final Stage level;
        // On the last chapter progress is saved instead, so current never passes chapters.length -
        // 1.
        if ((level = LevelManager.getInstance().getCurrentLevel()).current == LevelManager.getInstance().getCurrentLevel().chapters.length - 1) {
            GameFlow.getInstance().saveProgress(false);
            return;
        }
        HudOverlay.getInstance().setMessages(new String[]{GameStrings.MISSION_MESSAGES[0], GameStrings.MISSION_MESSAGES[1]});
        // Incremented before moveCamera, which reads the new current chapter.
        ++level.current;
        level.moveCamera();
    }
}

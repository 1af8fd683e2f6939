package com.zendeza.engine.level;

import com.zendeza.engine.actor.Character;
import com.zendeza.game.objects.Obstacle;

import javax.microedition.m3g.Transformable;

/**
 * Runtime state of one level: chapters, axis limits, intro and outro cutscenes
 * and the backdrop colour.
 */
public final class Stage {
    /**
     * Cutscene casts this to PlayerCharacter, so it must hold one while cutscenes run.
     */
    public Character root;
    public String name;
    public String subtitle;
    public String music;
    public AxisLimit[] limits;
    public Chapter[] chapters;
    public Cutscene[] introCutscenes;
    public Cutscene[] outroCutscenes;
    public boolean ready;
    /**
     * Must stay within chapters; currentChapter indexes without a check.
     */
    public int current;      // index into chapters[]
    public int backdropColor;
    public String imagePath;
    public int[] colors;
    public Obstacle[] textures;
    public String soundPath;
    public float scrollSpeed;
    private int pending;

    public Stage() {
        this.ready = false;
        this.current = 0;
        this.backdropColor = 0xFF000000;
        this.pending = 0;
    }

    /**
     * Restore cutscenes to their initial state and reset backdrop colour to black.
     */
    public final void reset() {
        // Null arrays are skipped, but every element of a present array must be non-null.
        if (this.introCutscenes != null) {
            for (int i = 0; i < this.introCutscenes.length; i++) {
                this.introCutscenes[i].reset();
            }
        }
        if (this.outroCutscenes != null) {
            for (int i = 0; i < this.outroCutscenes.length; i++) {
                this.outroCutscenes[i].reset();
            }
        }
        // Same opaque black the constructor sets.
        this.backdropColor = 0xFF000000;
    }

    /** Move the first axis limit's mesh above the current chapter's position and refresh its bounds. */
    public final void moveCamera() {
        // Read before the limits check, so chapters must be set even when limits is null.
        Chapter chapter = this.currentChapter();
        if (this.limits != null) {
            AxisLimit axisLimit = this.limits[0];
            // The mesh sits 3 units above the chapter on y: a chapter at (1, 2, 3) puts it at (1,
            // 5, 3).
            float[] pos = chapter.position;
            ((Transformable) axisLimit.mesh).setTranslation(pos[0], pos[1] + 3.0F, pos[2]);
            // Must follow the move, because clampToBounds reads the new translation.
            this.limits[0].clampToBounds();
        }
    }

    /**
     * @return the chapter corresponding to the current chapter index
     */
    public final Chapter currentChapter() {
        return this.chapters[this.current];
    }
}

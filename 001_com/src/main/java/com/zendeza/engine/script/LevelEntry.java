package com.zendeza.engine.script;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.menu.Cursor;

/**
 * One mission: its world file, briefing, stages, intro script and actors.
 */
public final class LevelEntry {
    public String world;
    public String[] description;
    public boolean unlocked;

    /** The controlled PlayerActor. */
    public Actor player;
    /** The player's body double (a Sentry), shown when the player dies or in a cut-scene. */
    public Actor sentry;

    public Scene[] scenes;
    public int sceneIndex;
    /** The intro script, played while the game loop is in state 1. */
    public CameraSequence[] triggers;

    public float farClip;
    /** Pooled models animate only while the player is within this distance. */
    public float range;

    public final Scene getScene() {
        return scenes[sceneIndex];
    }

    /**
     * The HUD, whose tint the fades write.
     */
    public final Cursor getOverlay() {
        return Cursor.getInstance();
    }

    /**
     * Puts the script back to the start: first stage, no stage entered or completed, every
     * sequence unplayed.
     */
    public final void start() {
        sceneIndex = 0;
        restart(triggers);
        for (int i = 0; scenes != null && i < scenes.length; i++) {
            scenes[i].entered = false;
            scenes[i].completed = false;
            restart(scenes[i].sequences);
        }
    }

    private static void restart(CameraSequence[] sequences) {
        for (int i = 0; sequences != null && i < sequences.length; i++) {
            sequences[i].done = false;
            sequences[i].elapsed = -1;
            sequences[i].fadeColor = sequences[i].mode == -1 ? 0xFF000000 : 0;
        }
    }
}

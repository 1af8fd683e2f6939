package com.zendeza.engine;

import unnamed.Entity;
import unnamed.Inventory;
import unnamed.Level;
import unnamed.SceneManager;

/**
 * The game's level table. Its one level is the scene file with the player at the origin; the
 * creatures, items, scenes and tutorial of a level are not known to the code, so none are listed.
 */
public final class Resources {

    private Resources() {
    }

    public static void load() {
        Level level = new Level();
        level.scene = "/res/level/1/1.m3g";
        level.farClip = 30.0f;
        level.player = new Entity(-1, new float[3], 10, new Inventory(new int[4]));
        SceneManager.getInstance().setLevel(level);
    }
}

package com.zendeza.engine;

import unnamed.Actor;
import unnamed.Cutscene;
import unnamed.Enemy;
import unnamed.Entity;
import unnamed.Inventory;
import unnamed.Level;
import unnamed.Marker;
import unnamed.Pickup;
import unnamed.Prop;
import unnamed.SceneManager;

/**
 * The game's level table. Its one level is the scene file and what plays in it, each by the id of
 * its node in the scene: the player (1) at the origin with two shots in slot 1, a creature (10)
 * six units ahead, an item (20) of three in slot 2 behind the player, an intro scene that walks the
 * player ahead, outro scenes (9, played only when the level is lost, and 2, a turn), the tutorial's
 * two actors (30, 31) each walking to its marker, and an animated prop (40).
 */
public final class Resources {

    private Resources() {
    }

    public static void load() {
        Level level = new Level();
        level.scene = "/res/level/1/1.m3g";
        level.farClip = 30.0f;
        level.player = new Entity(1, new float[3], 100, new Inventory(new int[] {0, 2, 0, 0}));
        level.enemies = new Enemy[] {new Enemy(10, new float[] {0, 0, -6}, 2)};
        level.pickups = new Pickup[] {new Pickup(20, 2, 3, new float[] {0, 0, 1})};
        level.introScenes = new Cutscene[] {new Cutscene(1, 5, new float[] {0, 0, -0.1f}, 0)};
        level.outroScenes = new Cutscene[] {new Cutscene(9, 3, new float[] {0, -0.1f, 0}, 0),
            new Cutscene(2, 4, new float[3], 5)};
        level.markers = new Marker[] {new Marker(new float[] {5, 0, 0}), new Marker(new float[] {6, 0, 0})};
        level.actors = new Actor[] {new Actor(30, new float[] {5, 0, 5}, level.markers[0]),
            new Actor(31, new float[] {6, 0, 5}, level.markers[1])};
        level.props = new Prop[] {new Prop(40)};
        SceneManager.getInstance().setLevel(level);
    }
}

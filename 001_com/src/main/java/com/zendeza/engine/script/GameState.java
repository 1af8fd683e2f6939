package com.zendeza.engine.script;

import com.zendeza.effects.EffectManager;
import com.zendeza.effects.SoundPlayer;
import com.zendeza.effects.SpriteCache;
import com.zendeza.engine.GameStrings;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Enemy;
import com.zendeza.engine.actor.PlayerActor;
import com.zendeza.engine.actor.Sentry;
import com.zendeza.engine.actor.scene.ActorPool;
import com.zendeza.engine.actor.scene.CameraActor;
import com.zendeza.scene.Overlay;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

/**
 * The eight missions, the current one and its loaded world with the collision grid.
 */
public final class GameState {
    private static GameState instance;

    /**
     * One row a stage: type, kind, soldiers, friend type (-1 none), officer, prop, cut-scene
     * (0 none, 1 fade, 2 plane), then the item types of the supplies lying there.
     */
    private static final int[][][] MISSIONS = {
        {{0, 2, 2, -1, 0, 0, 0, 1, 5, 2}, {1, 0, 0, 1, 0, 0, 1}, {0, 2, 2, -1, 0, 0, 0}, {0, 2, 1, -1, 0, 0, 0}, {1, 0, 0, -1, 0, 0, 0}},
        {{0, 2, 2, -1, 0, 0, 0, 2, 6, 4}, {0, 0, 2, -1, 0, 1, 0}, {1, 0, 0, -1, 0, 0, 0}},
        {{0, 2, 2, -1, 0, 0, 0, 1, 5}, {0, 2, 3, -1, 0, 0, 0}, {0, 2, 2, -1, 0, 0, 0}, {0, 2, 3, -1, 0, 0, 0}},
        {{1, 0, 0, 1, 0, 0, 0, 2, 5}, {0, 2, 2, -1, 0, 0, 0}, {1, 0, 2, -1, 0, 0, 0}},
        {{0, 2, 2, -1, 0, 0, 0, 1, 6}, {1, 0, 0, -1, 1, 0, 0}},
        {{0, 2, 4, -1, 0, 0, 0, 1, 5, 3}, {0, 2, 1, -1, 0, 0, 0}, {0, 2, 4, -1, 0, 0, 0}, {1, 0, 0, -1, 0, 0, 0}},
        {{0, 2, 3, -1, 0, 0, 0, 4, 1, 5}, {0, 0, 0, -1, 0, 1, 0}, {1, 0, 2, -1, 0, 0, 0}},
        {{0, 2, 2, -1, 0, 0, 0, 1, 5}, {0, 2, 2, -1, 0, 0, 0}, {1, 0, 2, -1, 0, 0, 2}},
    };

    /** Stages lie this far apart along -z; supply k of stage s has user ID 100 + 10s + k. */
    private static final float SPACING = 60;
    private static final int PLANE = 300;

    private Vector levels = new Vector();
    private int levelIndex;
    private World world;
    private Vector[][] grid;
    private float[] bounds = {-1000, -1000};
    private int screenWidth;

    /** A node that a cut-scene moves (the escape plane), put back at cameraHome on a reset. */
    public Transformable cameraNode;
    public float[] cameraHome;

    private GameState() {
        String[][] briefings = {GameStrings.missionOneBriefing, GameStrings.missionTwoBriefing,
                GameStrings.missionThreeBriefing, GameStrings.missionFourBriefing, GameStrings.missionFiveBriefing,
                GameStrings.missionSixBriefing, GameStrings.missionSevenBriefing, GameStrings.missionEightBriefing};
        for (int i = 0; i < MISSIONS.length; i++) {
            LevelEntry level = new LevelEntry();
            level.world = "/res/level/mission" + (i + 1) + ".m3g";
            level.description = briefings[i];
            level.farClip = 300;
            level.range = 200;
            levels.addElement(level);
        }
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    public final LevelEntry getLevel() {
        return (LevelEntry) levels.elementAt(levelIndex);
    }

    public final Vector getLevels() {
        return levels;
    }

    public final int getLevelIndex() {
        return levelIndex;
    }

    public final void setLevelIndex(int index) {
        levelIndex = index;
    }

    public final World getWorld() {
        return world;
    }

    /**
     * Wall segments (com.zendeza.scene.Ray) by 20-unit cell, [z][x] from the world bounds.
     */
    public final Vector[][] getGrid() {
        return grid;
    }

    public final float[] getWorldBounds() {
        return bounds;
    }

    public final void setScreenSize(int width, int height) {
        screenWidth = width;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Reads the current mission's world file; a missing file throws IOException.
     */
    public final World loadWorld() throws IOException {
        Object3D[] objects = Loader.load(getLevel().world);
        World loaded = null;
        for (int i = 0; i < objects.length && loaded == null; i++) {
            if (objects[i] instanceof World) {
                loaded = (World) objects[i];
            }
        }
        return loaded;
    }

    /**
     * Makes a loaded world (the role models already in ActorPool) the current one: camera, models,
     * effects, sound, and the mission's actors, supplies and props, each updated once.
     */
    public final void setWorld(World loaded) {
        world = loaded;
        grid = new Vector[100][100];
        CameraActor.getInstance().attachCamera(world);
        Image2D[] frames = new Image2D[3];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = Overlay.loadImage2D("/res/image2d/muzzle_" + i + ".png");
        }
        SpriteCache.frames = frames;
        ActorPool.addAllToScene(world);
        EffectManager.loadImages();
        SoundPlayer.getInstance().load();

        LevelEntry level = getLevel();
        level.player = new PlayerActor(0, "player", 100, new float[] {0, 3, 0});
        level.sentry = new Sentry(1, "body", 0, new float[] {0, 0, 0}, false);
        int[][] stages = MISSIONS[levelIndex];
        level.scenes = new Scene[stages.length];
        for (int s = 0; s < stages.length; s++) {
            level.scenes[s] = stage(stages[s], s);
        }
        level.triggers = new CameraSequence[] {new CameraSequence(-1, null, 0, 0, false)};
        cameraNode = (Transformable) world.find(PLANE);
        if (cameraNode != null) {
            cameraHome = new float[3];
            cameraNode.getTranslation(cameraHome);
        }
        level.start();
        level.player.update();
        level.sentry.update();
        for (int s = 0; s < level.scenes.length; s++) {
            updateAll(level.scenes[s].actors);
            updateAll(level.scenes[s].enemies);
        }
    }

    private Scene stage(int[] row, int s) {
        Scene scene = new Scene();
        float z = -SPACING * (s + 1);
        scene.type = row[0];
        scene.kind = row[1];
        scene.center = new float[] {0, 3, z};
        scene.radius = 10;
        scene.range = 30;
        scene.enemies = new Actor[row[2] + row[4]];
        for (int i = 0; i < row[2]; i++) {
            scene.enemies[i] = new Enemy(i, "soldier", 3, new float[] {10 * i - 5 * (row[2] - 1), 0, z - 10}, true);
        }
        if (row[4] != 0) {
            scene.enemies[row[2]] = new Enemy(row[2], "officer", 4, new float[] {0, 0, z}, false);
        }
        scene.actors = row[3] == -1 ? new Actor[0] : new Actor[] {new Sentry(1, "friend", row[3], new float[] {0, 0, z}, true)};
        scene.objects = new SceneObject[row.length - 7];
        for (int k = 0; k < scene.objects.length; k++) {
            SceneObject object = new SceneObject();
            object.type = row[7 + k];
            object.node = world.find(100 + 10 * s + k);
            ((Node) object.node).setUserObject(object);
            object.position = new float[3];
            ((Transformable) object.node).getTranslation(object.position);
            scene.objects[k] = object;
        }
        if (row[5] != 0) {
            Prop prop = new Prop();
            prop.intactNode = world.find(200 + s);
            prop.brokenNode = world.find(250 + s);
            scene.props = new Prop[] {prop};
        }
        scene.pauseAfter = row[6] != 0;
        scene.sequences = row[6] == 2
                ? new CameraSequence[] {new CameraSequence(12, null, 0, 0, false), new CameraSequence(-2, null, 0, 0, false)}
                : new CameraSequence[] {new CameraSequence(-2, null, 0, 0, false), new CameraSequence(10, null, 0, 10, false),
                        new CameraSequence(-1, null, 0, 0, false)};
        return scene;
    }

    private static void updateAll(Actor[] actors) {
        for (int i = 0; i < actors.length; i++) {
            actors[i].update();
        }
    }
}

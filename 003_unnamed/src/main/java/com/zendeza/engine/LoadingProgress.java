package com.zendeza.engine;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.World;

import unnamed.ActorRegistry;
import unnamed.BluetoothConnector;
import unnamed.BluetoothServer;
import unnamed.CameraNode;
import unnamed.ConnectionHandler;
import unnamed.EffectFactory;
import unnamed.EffectManager;
import unnamed.Enemy;
import unnamed.GameMenu;
import unnamed.Grenade;
import unnamed.HudRenderer;
import unnamed.ImageLoader;
import unnamed.MapManager;
import unnamed.MenuCanvas;
import unnamed.NetworkClient;
import unnamed.SlotManager;
import unnamed.Soldier;

/**
 * The match loader. start prepares the main camera, load builds the map, images and actors while
 * menu screen 9 shows the progress, and stop loads and starts the first round. reset clears a
 * match and release frees what start prepared.
 */
public final class LoadingProgress {
    private static LoadingProgress instance;
    private int progress;
    private boolean prepared;

    public static LoadingProgress getInstance() {
        if (instance == null) {
            instance = new LoadingProgress();
        }
        return instance;
    }

    /**
     * Percent of the load done, for the loading bar.
     */
    public final int getProgress() {
        return progress;
    }

    public static void start() {
        getInstance().progress = 0;
        CameraManager.getInstance().initCameras();
        getInstance().prepared = true;
    }

    /**
     * Loads the match, tells a connected client to begin (9004) and starts the first round. A host
     * whose client was lost before the load keeps the disconnected screen.
     */
    public static void stop() {
        NetworkClient client = NetworkClient.getInstance();
        if (GameFlow.getInstance().getExitMode() == 1 && client == null) {
            return;
        }
        if (!load()) {
            return;
        }
        if (GameFlow.getInstance().getExitMode() == 1) {
            try {
                client.sendEnd();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        GameFlow.getInstance().start();
    }

    /**
     * Builds the current map, the play images, the player (id 1, seeing through the main camera)
     * and the other side: the chosen number of bots, or the one player of the peer device. A
     * failure shows the game's load error and leaves the next key to the main menu.
     */
    public static boolean load() {
        LoadingProgress loader = getInstance();
        MenuCanvas menu = MenuCanvas.getInstance();
        menu.setScreen(9);
        try {
            loader.advance(10);
            GameMenu.loadImages();
            Grenade.loadImage();
            EffectFactory.icons = new Image[3];
            EffectFactory.sprites = ImageLoader.loadSpriteSheetInto("/res/image2d/flash_s.png", 3, 32, EffectFactory.icons);
            EffectFactory.hudIcons = new Image[3];
            EffectFactory.hudSprites = ImageLoader.loadSpriteSheetInto("/res/image2d/flash_b.png", 3, 32, EffectFactory.hudIcons);
            EffectManager.loadImages();
            HudRenderer.loadImages();
            loader.advance(30);
            World world = MapManager.getInstance().loadWorld();
            if (world == null) {
                throw new IOException("no world in " + MapManager.getInstance().getCurrentMapDef().name);
            }
            loader.advance(60);
            ActorRegistry registry = ActorRegistry.getInstance();
            int side = menu.getTeamSide();
            registry.addActor(new Enemy(1, "you", side, 0, new CameraNode()));
            int others = GameFlow.getInstance().getExitMode() == 0 ? menu.getBotCount() : 1;
            for (int id = 2; id <= others + 1; id++) {
                registry.addActor(new Soldier(id, "bot " + (id - 1), 1 - side, 0));
            }
            registry.addAllToWorld(world);
            loader.advance(100);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            NetworkClient client = NetworkClient.getInstance();
            if (client != null) {
                BluetoothServer.getInstance().stop();
                client.close2();
                NetworkClient.clearInstance();
            }
            ConnectionHandler connection = BluetoothConnector.getInstance().getConnection();
            if (connection != null) {
                connection.close();
            }
            reset();
            menu.drawMessage("Load map error!");
            menu.setScreen(0);
            return false;
        }
    }

    private void advance(int percent) {
        progress = percent;
        MenuCanvas.getInstance().render();
    }

    /**
     * Clears the last match: actors, map, effects, weapon table and play images.
     */
    public static void reset() {
        if (ActorRegistry.getInstance().getActors() != null) {
            ActorRegistry.getInstance().clear();
        }
        MapManager.getInstance().reset();
        EffectFactory.getInstance().clearEffects();
        EffectManager.getInstance().clear();
        SlotManager.releaseItems();
        GameMenu.unloadImages();
        Grenade.unloadImage();
        HudRenderer.releaseImages();
        getInstance().progress = 0;
    }

    /**
     * Frees the cameras and the play screen, after a match and at exit.
     */
    public static void release() {
        if (getInstance().prepared) {
            CameraManager.getInstance().clearCameras();
            getInstance().prepared = false;
        }
        if (GameScreen.getInstance() != null) {
            GameScreen.dispose();
        }
    }
}

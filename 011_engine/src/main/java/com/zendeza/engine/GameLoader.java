/*
 * Loads game resources on a background thread while MenuCanvas shows a progress percentage, then
 * starts GameLoop. start2 shows the canvas and starts a thread on the singleton's run. run loads
 * the world, performs the one-time asset loads guarded by the static loaded flag, then sets up
 * nodes, camera and actors, rendering the canvas after progress changes. releaseAll unloads the
 * world and clears pooled and screen state, while restoreAll clears cached frames, weapon tables,
 * music, HUD images and the actor pool.
 */
package com.zendeza.engine;

import com.zendeza.engine.fx.MusicPlayer;
import com.zendeza.engine.fx.SpriteEffectPool;
import com.zendeza.engine.fx.TracerEffectPool;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.StageController;
import com.zendeza.engine.hud.HudRenderer;
import com.zendeza.engine.hud.MenuCanvas;
import com.zendeza.engine.hud.OptionsMenu;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.engine.unit.actor.ActorPool;
import com.zendeza.engine.unit.actor.CameraActor;

import javax.microedition.m3g.World;

public final class GameLoader implements Runnable {
    private static GameLoader instance = null;
    /**
     * Static and so shared by all runs: once true, later runs skip LevelProgress creation, sprite
     * and tracer frame loading and HUD image loading.
     */
    private static boolean loaded = false;
    /**
     * Percentage from 0 to 100 written by the loader thread.
     */
    private int progress = 0;
    /**
     * Counts completed stages, so the error message shows how far loading got.
     */
    private int step = 0;
    
    private GameLoader() {}
    
    public static GameLoader getInstance() {
        if (GameLoader.instance == null) {
            GameLoader.instance = new GameLoader();
        }
        return GameLoader.instance;
    }
    
    /**
     * Reads the instance field directly, so getInstance must already have created the singleton
     * for the new thread to run this loader.
     */
    public static void start2() {
        GameMIDlet.getInstance().getDisplay().setCurrent(MenuCanvas.getInstance());
        MenuCanvas.getInstance().render();
        (new Thread(GameLoader.instance)).start();
    }
    
    public final void run() {
        this.step = 0;
        try {
            MenuCanvas.getInstance().setState(9);
            ++this.step;
            this.progress = 5;
            MenuCanvas.getInstance().render();
            ++this.step;
            // This world is reused below for the camera and both actor pool calls.
            final World world = LevelManager.getInstance().loadWorld();
            ++this.step;
            this.progress = 20;
            MenuCanvas.getInstance().render();
            ++this.step;
            if (!GameLoader.loaded) {
                // The result is discarded; the call only makes sure the instance exists before
                // later stages.
                LevelProgress.getInstance();
            }
            ++this.step;
            this.progress = 25;
            MenuCanvas.getInstance().render();
            ++this.step;
            this.progress = 28;
            MenuCanvas.getInstance().render();
            if (!GameLoader.loaded) {
                SpriteEffectPool.loadFrames();
            }
            ++this.step;
            this.progress = 35;
            MenuCanvas.getInstance().render();
            this.progress = 40;
            MenuCanvas.getInstance().render();
            ++this.step;
            if (!GameLoader.loaded) {
                TracerEffectPool.loadFrames();
            }
            ++this.step;
            this.progress = 45;
            MenuCanvas.getInstance().render();
            // Node, camera and actor setup run on every load, unlike the steps guarded by loaded.
            LevelManager.getInstance().createNodes();
            this.progress = 50;
            CameraActor.getInstance().attach(world);
            this.progress = 55;
            ActorPool.getInstance();
            ActorPool.initPool(world);
            this.progress = 70;
            ActorPool.getInstance();
            ActorPool.attachAll(world);
            this.progress = 80;
            MenuCanvas.getInstance().render();
            ++this.step;
            this.progress = 85;
            MenuCanvas.getInstance().render();
            if (!GameLoader.loaded) {
                HudRenderer.loadImages();
            }
            ++this.step;
            this.progress = 90;
            MenuCanvas.getInstance().render();
            ++this.step;
            this.progress = 95;
            MenuCanvas.getInstance().render();
            this.progress = 100;
            MenuCanvas.getInstance().render();
            ++this.step;
            GameLoader.loaded = true;
        }
        catch (final Exception e) {
            e.printStackTrace();
            GameMIDlet.getInstance().getDisplay().setCurrent(MenuCanvas.getInstance());
            MenuCanvas.getInstance().showMessage(new StringBuffer().append("Ldr:").append(this.step).append(e.toString()).toString());
            return;
        }
        // Reached only after a full load, so progress returns to 0 before the game loop starts.
        this.progress = 0;
        GameLoop.getInstance().start();
    }
    
    /**
     * The getInstance calls whose results are discarded only make sure those singletons exist.
     */
    public static void releaseAll() {
        LevelManager.getInstance().unloadWorld();
        LevelProgress.getInstance();
        SpriteEffectPool.getInstance().clearPools();
        TracerEffectPool.getInstance().clearActive();
        HudRenderer.getInstance();
        OptionsMenu.getInstance();
        GameScreen.releaseInstance();
        StageController.getInstance().reset();
    }
    
    public static void restoreAll() {
        LevelProgress.getInstance();
        SpriteEffectPool.clearFrames();
        WeaponTable.clearTables();
        MusicPlayer.getInstance().release();
        TracerEffectPool.clearFrames();
        HudRenderer.releaseImages();
        ActorPool.getInstance();
        ActorPool.clearAll();
    }
    
    /**
     * Returns the latest percentage set by run, which updates it between render calls.
     */
    public final int getProgress() {
        return this.progress;
    }
}

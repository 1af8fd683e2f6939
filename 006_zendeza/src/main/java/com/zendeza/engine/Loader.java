/*
 * Loads the game on a background thread while the menu canvas renders between steps, then hands
 * control to the state machine. start2 shows the menu canvas and runs the singleton on a new
 * thread. run builds the world each time, but level, effect, image and HUD media only while
 * resourcesLoaded is false. It then builds the camera and fills and attaches the entity pool to
 * that world. unloadAll tears the scene down after play; reloadAll also releases media and clears
 * the flag, so the next run loads it again.
 */
package com.zendeza.engine;

import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.scene.CameraRig;
import com.zendeza.engine.scene.EntityPool;
import com.zendeza.engine.scene.RoleSprite;
import com.zendeza.engine.media.EffectPool;
import com.zendeza.engine.media.ImageCache;
import com.zendeza.engine.media.MusicPlayer;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayingHud;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.engine.background.PlaybackState;

import javax.microedition.m3g.World;

public final class Loader implements Runnable {

	private static Loader instance;

	private static boolean resourcesLoaded = false;

	private int progress = 0;
	private int step = 0;

	private Loader() {

	}

	public static Loader getInstance() {

		if (instance == null)
			instance = new Loader();

		return instance;
	}

	public static void start2() {

		GameMIDlet.getInstance().getDisplay().setCurrent(
				MenuCanvas.getInstance());
		MenuCanvas.getInstance().render();

		// Reads the field directly, so getInstance must have run before start2 or the thread gets
		// no target.
		Thread itsThread = new Thread(instance);
		itsThread.start();
	}

	public final void run() {

		try {

			MenuCanvas.getInstance().setState(9);

			// step counts stages passed, so an error message shows how far loading got; progress
			// is the value getProgress reports, updated before each render.
			step++;

			progress = 5;
			MenuCanvas.getInstance().render();

			// load generic info
			step++;
			World world = SceneManager.getInstance().buildWorld();

			step++;
			progress = 20;
			MenuCanvas.getInstance().render();

			step++;

			// The resourcesLoaded checks skip first-time media loads on later runs, while world,
			// camera and entities are rebuilt every time.
			if (!resourcesLoaded)
				LevelLoader.getInstance();

			step++;
			progress = 25;
			MenuCanvas.getInstance().render();

			step++;
			progress = 28;
			MenuCanvas.getInstance().render();

			if (!resourcesLoaded)
				EffectPool.loadFrames();

			step++;
			progress = 35;
			MenuCanvas.getInstance().render();
			progress = 40;
			MenuCanvas.getInstance().render();

			step++;

			if (!resourcesLoaded)
				ImageCache.loadImages();

			step++;

			progress = 45;
			MenuCanvas.getInstance().render();

			// init assets
			SlotManager.getInstance();

			progress = 50;
			CameraRig.getInstance().build(world);
			progress = 55;
			EntityPool.getInstance();
			EntityPool.fill(world);
			progress = 70;
			EntityPool.getInstance();
			EntityPool.attachAll(world);
			progress = 80;
			MenuCanvas.getInstance().render();

			// setup HUD
			step++;
			progress = 85;
			MenuCanvas.getInstance().render();
			if (!resourcesLoaded)
				PlayingHud.loadImages();
			step++;
			progress = 90;
			MenuCanvas.getInstance().render();
			step++;
			progress = 95;
			MenuCanvas.getInstance().render();
			progress = 100;
			MenuCanvas.getInstance().render();
			step++;

			// Set only after every stage succeeds; an exception leaves it false so the next run
			// loads media again.
			resourcesLoaded = true;
			MenuCanvas.releaseImages();

			System.gc();

			Thread.sleep(25);
		}

		catch (Exception e) {
			e.printStackTrace();
			GameMIDlet.getInstance().getDisplay().setCurrent(
					MenuCanvas.getInstance());
			MenuCanvas.getInstance().showMessage(
					"Ldr:" + step + e.toString());
			return;
		}

		// done
		progress = 0;

		StateMachine.getInstance().start();

	}

	public static void unloadAll() {

		SceneManager.getInstance().unloadWorld();

		LevelLoader.getInstance();

		EffectPool.getInstance().clearPool();

		ImageCache.getInstance().clear();

		PlayingHud.getInstance();
		MenuScreen.getInstance();
		MainCanvas.dispose();

		RoleSprite.clearCache();

		PlaybackState.getInstance().reset();

	}

	public static void reloadAll() {

		LevelLoader.getInstance();

		EffectPool.clearFrames();

		SlotManager.resetAll();

		MusicPlayer.getInstance().release();

		ImageCache.clearFrames();

		PlayingHud.releaseImages();

		// Clearing the flag makes the next run reload level, effect, image and HUD media.
		resourcesLoaded = false;

		EntityPool.getInstance();
		EntityPool.resetAll();

	}

	public final int getProgress() {
		return progress;
	}

}

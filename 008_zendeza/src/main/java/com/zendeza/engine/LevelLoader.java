/*
 * Loads a level on a background thread while MenuCanvas shows screen 9. run loads the world,
 * builds the camera node and entity pool, and loads the shared frames and images only on the first
 * successful load. Along the way it raises progress for the loading screen, then hands control to
 * GameFlow.startThread. unload frees per-level data when GameFlow leaves a level, and release
 * frees the shared assets. start threads the existing static instance, so getInstance must have
 * created it first.
 */
package com.zendeza.engine;

import com.zendeza.combat.weapon.Skeleton;
import com.zendeza.effects.EffectPool;
import com.zendeza.effects.ShotEffectPool;
import com.zendeza.effects.SoundPlayer;
import com.zendeza.engine.role.CameraRig;
import com.zendeza.engine.role.EntityPool;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.level.Progress;
import com.zendeza.engine.ui.HudOverlay;
import com.zendeza.engine.ui.MenuCanvas;
import com.zendeza.engine.ui.OptionsScreen;

import javax.microedition.m3g.World;

public final class LevelLoader implements Runnable {
	private static LevelLoader instance;
	/**
	 * Percent complete, exposed through getProgress and set back to 0 after a successful load.
	 */
	private int progress = 0;
	/**
	 * Counts the steps reached, so the error message shows how far loading got.
	 */
	private int ticks = 0;
	/**
	 * Static so it survives across loads. It becomes true only at the end of a full run, so a
	 * failed first load retries the shared asset loads next time.
	 */
	private static boolean loaded = false;

	private LevelLoader() {
	}

	public static LevelLoader getInstance() {
		if (instance == null) {
			instance = new LevelLoader();
			return instance;
		} else {
			return instance;
		}
	}

	public static void start() {
		GameMIDlet.getInstance().getDisplay().setCurrent(MenuCanvas.getInstance());
		MenuCanvas.getInstance().render();
		Thread thread = new Thread(instance);
		thread.start();
	}

	public final void run() {
		try {
			MenuCanvas.getInstance().setScreen(9);
			ticks++;
			progress = 5;
			MenuCanvas.getInstance().render();

			ticks++;
			// Loaded first because CameraRig and EntityPool below both build into this world.
			javax.microedition.m3g.World world = LevelManager.getInstance().loadWorld();
			ticks++;

			progress = 20;
			MenuCanvas.getInstance().render();

			ticks++;
			if (!loaded) {
				GameState.getInstance();
			}

			ticks++;
			progress = 25;
			MenuCanvas.getInstance().render();

			ticks++;
			progress = 28;
			MenuCanvas.getInstance().render();
			if (!loaded) {
				EffectPool.loadFrames();
			}

			ticks++;

			progress = 35;
			MenuCanvas.getInstance().render();

			progress = 40;
			MenuCanvas.getInstance().render();

			ticks++;
			if (!loaded) {
				ShotEffectPool.loadFrames();
			}

			ticks++;
			progress = 45;
			MenuCanvas.getInstance().render();

			// Steps 50 to 80 build nodes without redrawing the screen in between.
			LevelManager.getInstance().update();
			progress = 50;

			CameraRig.getInstance().createNode(world);

			progress = 55;

			EntityPool.getInstance();
			EntityPool.createPool(world);

			progress = 70;
			EntityPool.getInstance();
			EntityPool.attachAll(world);

			progress = 80;

			MenuCanvas.getInstance().render();

			ticks++;
			progress = 85;
			MenuCanvas.getInstance().render();

			if (!loaded) {
				HudOverlay.loadImages();
			}

			ticks++;
			progress = 90;
			MenuCanvas.getInstance().render();

			ticks++;
			progress = 95;
			MenuCanvas.getInstance().render();

			progress = 100;
			MenuCanvas.getInstance().render();

			ticks++;

			loaded = true;
		} catch (Exception exception) {
			exception.printStackTrace();
			GameMIDlet.getInstance().getDisplay().setCurrent(MenuCanvas.getInstance());
			MenuCanvas.getInstance().showMessage(
					new StringBuffer().append("Ldr:").append(ticks)
							.append(exception.toString()).toString());
			return;
		}

		progress = 0;
		GameFlow.getInstance().startThread();
	}

	/**
	 * Frees only per-level state and leaves loaded set, so the next run skips the shared loads.
	 */
	public static void unload() {
		LevelManager.getInstance().unload();
		GameState.getInstance();
		EffectPool.getInstance().clearPools();
		ShotEffectPool.getInstance().clearEffects();
		HudOverlay.getInstance();
		OptionsScreen.getInstance();
		GameView.release();
		Progress.getInstance().reset();
	}

	/**
	 * Drops the shared frames, skeletons, sound, shot frames, HUD images and pooled entities that
	 * run loads once.
	 */
	public static void release() {
		GameState.getInstance();
		EffectPool.singleFrame = null;
		EffectPool.frames = null;
		Skeleton.releaseAll();
		SoundPlayer.getInstance().release();
		ShotEffectPool.unloadFrames();
		HudOverlay.releaseImages();
		EntityPool.getInstance();
		EntityPool.releaseAll();
	}

	public final int getProgress() {
		return progress;
	}
}

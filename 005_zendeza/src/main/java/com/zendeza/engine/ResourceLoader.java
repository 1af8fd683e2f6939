/*
 * Loads game assets on a background thread while the menu canvas, set to state 9, redraws as
 * progress climbs from 5 to 100. stage counts the steps reached, so a failure shows "Ldr:" with
 * that stage and the exception, and no game starts. Images guarded by the static loaded flag are
 * read only until one run succeeds, while Role images and a missing level background load every
 * time. On success it hands over to GameStateManager.start.
 */
package com.zendeza.engine;

import com.zendeza.engine.control.Role;
import com.zendeza.engine.progress.Step;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.mode.ModeManager;
import com.zendeza.engine.resource.ImageLoader;
import com.zendeza.engine.resource.SpritePool;
import com.zendeza.engine.resource.MusicPlayer;
import com.zendeza.engine.menu.PlayingScreen;
import com.zendeza.engine.menu.MenuCanvas;

import javax.microedition.lcdui.Image;

public final class ResourceLoader implements Runnable {
	private static ResourceLoader instance;
	
	/**
	 * Set only after every step succeeded, so a failed run retries all guarded loads next time.
	 */
	private static boolean loaded = false;
	
	/**
	 * Percentage exposed by getProgress, reset to 0 after a successful load.
	 */
	private int progress = 0;
	
	private int stage = 0;
	
	private ResourceLoader() {
	}
	
	public static ResourceLoader getInstance() {
		if (instance == null) {
			instance = new ResourceLoader();
		}
		return instance;
	}
	
	public static void startLoading() {
		GameMIDlet.getInstance().getDisplay().setCurrent(MenuCanvas.getInstance());
		MenuCanvas.getInstance().redrawScreen();
		
		// Reads the instance field directly, so getInstance must have been called first or the
		// thread has no target and runs nothing.
		Thread thread = new Thread(instance);
		thread.start();
	}
	
	public final void run() {
		
		try {
			MenuCanvas.getInstance().setState(9);
			stage++;
			
			progress = 5;
			MenuCanvas.getInstance().redrawScreen();
			if (Level.getCurrent().background == null) {
				Level.getCurrent().loadBackground();
			}
			stage++;
			
			progress = 20;
			MenuCanvas.getInstance().redrawScreen();
			if (!loaded)
				try {
					// A missing item image is printed and does not stop loading.
					Step.image = Image.createImage("/res/image2d/items.png");
				} catch (Exception e) {
					System.out.println("Load Item img error!");
					e.printStackTrace();
				}
			stage++;
			
			progress = 25;
			MenuCanvas.getInstance().redrawScreen();
			
			stage++;
			progress = 30;
			MenuCanvas.getInstance().redrawScreen();
			
			if (!loaded)
				SpritePool.loadImages();
			stage++;
			
			progress = 35;
			MenuCanvas.getInstance().redrawScreen();
			
			stage++;
			progress = 40;
			MenuCanvas.getInstance().redrawScreen();
			
			stage++;
			if (!loaded)
				ImageLoader.loadImages();
			stage++;
			
			progress = 55;
			MenuCanvas.getInstance().redrawScreen();
			
			Role.loadImages();
			
			stage++;
			progress = 70;
			MenuCanvas.getInstance().redrawScreen();
			
			if (!loaded)
				PlayingScreen.loadImages();
			stage++;
			
			progress = 90;
			MenuCanvas.getInstance().redrawScreen();
			
			stage++;
			progress = 95;
			MenuCanvas.getInstance().redrawScreen();
			
			
			stage++;
			progress = 100;
			MenuCanvas.getInstance().redrawScreen();
			
			loaded = true;
			
			// Collects garbage and pauses briefly before the game thread starts.
			System.gc();
			Thread.sleep(25L);
			
		} catch (Exception e) {
			e.printStackTrace();
			GameMIDlet.getInstance().getDisplay()
					.setCurrent(MenuCanvas.getInstance());
			MenuCanvas.getInstance()
					.showMessage("Ldr:" + stage + e.toString());
			return;
		}
		
		progress = 0;
		
		GameStateManager.getInstance().start();
		
	}
	
	/**
	 * Drops per-session state; every stop state of GameStateManager.run calls this.
	 */
	public static void shutdownModules() {
		Progress.clearState();
		SpritePool.getInstance().recycleSprites();
		GameCanvasView.release();
		ModeManager.getInstance().reset();
	}
	
	/**
	 * Releases the sprite, Progress, music, playing-screen and Role resources.
	 */
	public static void restoreModules() {
		SpritePool.clearImages();
		Progress.releaseAll();
		MusicPlayer.getInstance().release();
		PlayingScreen.unloadImages();
		Role.releaseImages();
		
	}

	public final int getProgress() {
		return progress;
	}
}

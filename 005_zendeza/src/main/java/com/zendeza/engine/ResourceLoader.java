package com.zendeza.engine;

import com.zendeza.engine.core.Drawable;
import com.zendeza.engine.game.Animation;
import com.zendeza.engine.game.InventoryManager;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.mode.ModeManager;
import com.zendeza.engine.media.Effects;
import com.zendeza.engine.media.Overlay;
import com.zendeza.engine.media.SoundManager;
import com.zendeza.engine.ui.HudLayer;
import com.zendeza.engine.ui.MainScreen;

import javax.microedition.lcdui.Image;

/**
 * Loads game resources on a background thread while MainScreen shows progress, then starts the
 * game loop.
 */
public final class ResourceLoader implements Runnable {
	private static ResourceLoader instance;
	
	/**
	 * This is static, so it lasts across runs. Assets guarded by it load once, while the scene and
	 * Drawable.load run on every pass.
	 */
	private static boolean loaded = false;
	
	private int progress = 0;
	
	/**
	 * Counts the steps reached, so the error text shows where loading stopped.
	 */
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
		GameMIDlet.getInstance().getDisplay().setCurrent(MainScreen.getInstance());
		MainScreen.getInstance().refresh();
		
		// Uses the field directly, so getInstance must have been called before this.
		Thread thread = new Thread(instance);
		thread.start();
	}
	
	public final void run() {
		
		try {
			MainScreen.getInstance().setPage(9);
			stage++;
			
			progress = 5;
			MainScreen.getInstance().refresh();
			if (Level.current().scene == null) {
				Level.current().loadScene();
			}
			stage++;
			
			progress = 20;
			MainScreen.getInstance().refresh();
			if (!loaded)
				try {
					Animation.itemsImage = Image.createImage("/res/image2d/items.png");
				} catch (Exception e) {
					System.out.println("Load Item img error!");
					e.printStackTrace();
				}
			stage++;
			
			progress = 25;
			MainScreen.getInstance().refresh();
			
			stage++;
			progress = 30;
			MainScreen.getInstance().refresh();
			
			if (!loaded)
				Overlay.load();
			stage++;
			
			progress = 35;
			MainScreen.getInstance().refresh();
			
			stage++;
			progress = 40;
			MainScreen.getInstance().refresh();
			
			stage++;
			if (!loaded)
				Effects.load();
			stage++;
			
			progress = 55;
			MainScreen.getInstance().refresh();
			
			Drawable.load();
			
			stage++;
			progress = 70;
			MainScreen.getInstance().refresh();
			
			if (!loaded)
				HudLayer.load();
			stage++;
			
			progress = 90;
			MainScreen.getInstance().refresh();
			
			stage++;
			progress = 95;
			MainScreen.getInstance().refresh();
			
			
			stage++;
			progress = 100;
			MainScreen.getInstance().refresh();
			
			// This is set only when every step succeeds. A failure leaves it false, so the next
			// run reloads the one-time assets.
			loaded = true;
			
			System.gc();
			Thread.sleep(25L);
			
		} catch (Exception e) {
			e.printStackTrace();
			GameMIDlet.getInstance().getDisplay()
					.setCurrent(MainScreen.getInstance());
			MainScreen.getInstance()
					.showError("Ldr:" + stage + e.toString());
			return;
		}
		
		progress = 0;
		
		// Does nothing unless the manager is in a stopped state (4, 5 or 6).
		GameStateManager.getInstance().start();
		
	}
	
	public static void shutdownModules() {
		InventoryManager.clear();
		Overlay.getInstance().clear();
		Effects.reset();
		GameCanvasView.release();
		ModeManager.getInstance().reset();
	}
	
	public static void restoreModules() {
		Overlay.unload();
		InventoryManager.release();
		SoundManager.getInstance().release();
		HudLayer.unload();
		Drawable.unload();
		
	}

	public final int getProgress() {
		return progress;
	}
}

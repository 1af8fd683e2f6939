/*
 * Acts as the MIDlet entry point. The constructor records the single instance and its Display. On
 * the first startApp call, startApp loads the eight font sheet images into BitmapFont and shows a
 * SplashCanvas. On every startApp call it starts or stops the music according to the saved sound
 * setting. pauseApp opens menu screen 0 over a running game and stops the music.
 */
package com.zendeza.engine;

import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.font.BitmapFont;
import com.zendeza.engine.resource.MusicPlayer;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.SplashCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet {
	private Display display = null;
	
	/**
	 * Set by the constructor, so getInstance returns null until the platform has created the
	 * MIDlet.
	 */
	private static GameMIDlet instance;
	
	private boolean initialized = false;
	
	public static GameMIDlet getInstance() {
		return instance;
	}
	
	public GameMIDlet() {
		instance = this;
		display = Display.getDisplay(this);
	}

	public void startApp() {
		if (!initialized) {
			// A failed image load is only printed, so the splash still appears, with the fonts
			// loaded before the failure set and the rest left unassigned.
			try {
				BitmapFont.regularSheet0 = Image.createImage("/res/font/text_en_b.png");
				BitmapFont.regularSheet1 = Image.createImage("/res/font/text_num_b.png");
				BitmapFont.regularSheet2 = Image.createImage("/res/font/text_symbol_b.png");
				BitmapFont.regularSheet3 = Image.createImage("/res/font/text_lo_b.png");
				BitmapFont.altSheet0 = Image.createImage("/res/font/text_en_s.png");
				BitmapFont.altSheet1 = Image.createImage("/res/font/text_num_s.png");
				BitmapFont.altSheet2 = Image.createImage("/res/font/text_symbol_s.png");
				BitmapFont.altSheet3 = Image.createImage("/res/font/text_lo_s.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
			GameMIDlet.getInstance().getDisplay().setCurrent(new SplashCanvas(0));
			initialized = true;
		}

		// Runs on every start, including resumes after pauseApp, which stopped the music.
		if (MenuCanvas.getInstance().getSavedSound()) {
			MusicPlayer.getInstance().play(0);
		} else {
			try {
				MusicPlayer.getInstance().stop();
			} catch (Exception e) {
			}
		}

	}
	
	public void pauseApp() {
		// Only interrupts the game canvas, and skips this if a menu is already active so the open
		// menu is kept.
		if (display.getCurrent() == GameCanvasView.getInstance()) {
			if (!MenuScreen.getInstance().isActive()) {
				
				// Calls setKey(-1, false) on the player controller before the pause menu takes
				// over.
				PlayerController.getInstance().setKey(-1, false);
				
				MenuScreen.getInstance().setScreen(0);
				MenuScreen.getInstance().show();
				MenuScreen.getInstance().render();
			}
		}
		try {
			MusicPlayer.getInstance().stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	}
	
	public final Display getDisplay() {
		return display;
	}
}

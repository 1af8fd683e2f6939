package com.zendeza.engine;

import com.zendeza.engine.core.InputController;
import com.zendeza.engine.font.FontImages;
import com.zendeza.engine.media.SoundManager;
import com.zendeza.engine.ui.MainScreen;
import com.zendeza.engine.ui.MenuManager;
import com.zendeza.engine.ui.StartScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
	private Display display = null;
	
	/**
	 * Set in the constructor, so getInstance returns null before the MIDlet is built.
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

	/**
	 * This runs at launch and on every resume. Fonts and the start screen are only set up the
	 * first time.
	 */
	public void startApp() {
		if (!initialized) {
			try {
				FontImages.enBig = Image.createImage("/res/font/text_en_b.png");
				FontImages.numBig = Image.createImage("/res/font/text_num_b.png");
				FontImages.symbolBig = Image.createImage("/res/font/text_symbol_b.png");
				FontImages.loBig = Image.createImage("/res/font/text_lo_b.png");
				FontImages.enSmall = Image.createImage("/res/font/text_en_s.png");
				FontImages.numSmall = Image.createImage("/res/font/text_num_s.png");
				FontImages.symbolSmall = Image.createImage("/res/font/text_symbol_s.png");
				FontImages.loSmall = Image.createImage("/res/font/text_lo_s.png");
			} catch (Exception e) {
				// A failed image load is only logged. Startup goes on with the fonts loaded so
				// far.
				e.printStackTrace();
			}
			GameMIDlet.getInstance().getDisplay().setCurrent(new StartScreen(0));
			initialized = true;
		}

		// On every start or resume, sound follows the current setting.
		if (MainScreen.getInstance().isSoundOn()) {
			SoundManager.getInstance().play(0);
		} else {
			try {
				SoundManager.getInstance().stop();
			} catch (Exception e) {
			}
		}

	}
	
	public void pauseApp() {
		// The pause menu opens only over the game canvas, and only if no menu is already showing.
		if (display.getCurrent() == GameCanvasView.getInstance()) {
			if (!MenuManager.getInstance().isShowing()) {
				
				InputController.getInstance().setKeyState(-1, false);
				
				MenuManager.getInstance().setMenu(0);
				MenuManager.getInstance().prepare();
				MenuManager.getInstance().show();
			}
		}
		// Sound is stopped on every pause, whatever screen is current.
		try {
			SoundManager.getInstance().stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroyApp(boolean unconditional) {
	}
	
	public final Display getDisplay() {
		return display;
	}
}

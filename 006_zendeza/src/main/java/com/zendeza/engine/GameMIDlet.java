/*
 * Boots the game and pauses it into the menu. The constructor records the singleton and the
 * display. The first startApp loads four font images into TextRenderer's static fields and copies
 * each into its matching active-font field. It then unlocks levels and shows a splash screen.
 * pauseApp passes -1 and false to the player controller and opens the menu screen in mode 0, but
 * only when the game canvas is showing and the menu is not already active.
 */
package com.zendeza.engine;

import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.SplashScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet {
	private javax.microedition.lcdui.Display display = null;

	/**
	 * Set by the constructor, so getInstance returns null until the platform has built the MIDlet.
	 */
	private static GameMIDlet instance;

	public static GameMIDlet getInstance() {
		return instance;
	}

	/**
	 * startApp can be called again on resume after pauseApp; this flag keeps font loading and the
	 * splash screen to the first call.
	 */
	private boolean started = false;

	public GameMIDlet() {
		instance = this;

		this.display = Display.getDisplay(this);

	}

	public void startApp() {

		if (!started) {
			MenuCanvas.getInstance().detectScreenSize();

			// If any image fails to load, the stack trace is printed and startup goes on. Fonts
			// assigned before the failing line keep their images, and the active-font assignments
			// after it are never made.
			try {

				com.zendeza.engine.scene2.text.TextRenderer.enFont = Image
						.createImage("/res/font/text_en_b.png");
				com.zendeza.engine.scene2.text.TextRenderer.numFont = Image
						.createImage("/res/font/text_num_b.png");
				com.zendeza.engine.scene2.text.TextRenderer.symbolFont = Image
						.createImage("/res/font/text_symbol_b.png");
				com.zendeza.engine.scene2.text.TextRenderer.loFont = Image
						.createImage("/res/font/text_lo_b.png");

				com.zendeza.engine.scene2.text.TextRenderer.activeEnFont = com.zendeza.engine.scene2.text.TextRenderer.enFont;
				com.zendeza.engine.scene2.text.TextRenderer.activeNumFont = com.zendeza.engine.scene2.text.TextRenderer.numFont;
				com.zendeza.engine.scene2.text.TextRenderer.activeSymbolFont = com.zendeza.engine.scene2.text.TextRenderer.symbolFont;
				com.zendeza.engine.scene2.text.TextRenderer.activeLoFont = com.zendeza.engine.scene2.text.TextRenderer.loFont;

			}

			catch (Exception e) {
				e.printStackTrace();
			}

			MenuCanvas.unlockLevels();

			SplashScreen splashScreen = new SplashScreen(0);

			display.setCurrent(splashScreen);

			started = true;

		}

	}

	public void pauseApp() {

		// The menu is forced open only while gameplay is on screen, so pausing from a menu leaves
		// it as it is.
		if (instance.display.getCurrent() == MainCanvas.getInstance()
				&& !MenuScreen.getInstance().isActive()) {
			PlayerController.getInstance().setInput(-1, false);
			MenuScreen.getInstance().setMode(0);
			MenuScreen.getInstance().show();
			MenuScreen.getInstance().redraw();
		}

	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
	}

	public final Display getDisplay() {
		return display;
	}
}

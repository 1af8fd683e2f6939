/*
 * Entry point of the MIDlet. The constructor records the single instance and its Display. startApp
 * runs a one-time start-up: it updates the menu canvas layout, loads font images and menu
 * resources, makes the menu canvas current, and renders states 901 and 902 with a blocking wait
 * after each. It then calls checkRegistration. pauseApp brings up the options menu over a running
 * game.
 */
package com.zendeza.engine;

import com.zendeza.engine.behavior.PlayerController;
import com.zendeza.engine.hud.OptionsMenu;
import com.zendeza.engine.hud.MenuCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet {
	private Display display = null;

	/**
	 * Set by the constructor, so getInstance() returns null until the platform has created the
	 * MIDlet.
	 */
	private static GameMIDlet instance;

	public static GameMIDlet getInstance() {
		return instance;
	}

	public GameMIDlet() {
		instance = this;
		display = Display.getDisplay(this);

	}

	/**
	 * The platform also calls startApp when the MIDlet resumes from pause, so this flag limits
	 * loading and splash screens to the first call.
	 */
	private boolean started = false;

	public void startApp() {
		if (!started) {
			MenuCanvas.getInstance().updateLayout();

			BitmapFontRenderer.loadFontImages();
			MenuCanvas.loadResources();

			if("EN".equals("TW")){
				MenuCanvas.getInstance().setState(900);
				MenuCanvas.getInstance().render();
				long time = System.currentTimeMillis();
				while (System.currentTimeMillis() - time  < 2000) {
	  	    		try {
	  	    			Thread.sleep(10);
	  	    		} catch (Exception ex) {ex.printStackTrace();}	
	        	}
			}
			// splash screens, each shown for two seconds
			getDisplay().setCurrent(MenuCanvas.getInstance());
			MenuCanvas.getInstance().setState(901);
			MenuCanvas.getInstance().render();
			// Busy-waits in 10 ms sleeps on the thread that called startApp, so start-up is held
			// for the full two seconds; an exception from sleep is printed and the wait continues.
			long time1 = System.currentTimeMillis();
			while (System.currentTimeMillis() - time1  < 2000) {
  	    		try {
  	    			Thread.sleep(10);
  	    		} catch (Exception ex) {ex.printStackTrace();}	
        	}
		
			MenuCanvas.getInstance().setState(902);
			{
 	    		long sTime = System.currentTimeMillis();
				MenuCanvas.getInstance().render();
 	    		while (System.currentTimeMillis() - sTime < 2000) {
		    		try {
		    			Thread.sleep(10);
		    		} catch (Exception ex) {ex.printStackTrace();}
 	    		}
			}

			MenuCanvas.getInstance();
			MenuCanvas.checkRegistration();

			started = true;
		}
	}

	public void pauseApp() {
		// Acts only while the game screen is shown and the options menu is not already open, so a
		// second pause does not reopen it.
		if (instance.getDisplay().getCurrent() == GameScreen.getInstance()
				&& !OptionsMenu.getInstance().isActive()) {
			PlayerController.getInstance().setKey(-1, false);
			OptionsMenu.getInstance().setMode(0);
			OptionsMenu.getInstance().open();
			OptionsMenu.getInstance().render();
		}
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {

	}

	public final Display getDisplay() {
		return display;
	}

}

package com.zendeza.engine;

import com.zendeza.engine.audio.music.MusicPlayer;
import com.zendeza.engine.game.ProgressTracker;
import com.zendeza.engine.game.SceneManager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
	private Display display = null;

	/**
	 * Set by the constructor; getInstance returns null until then.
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
	 * startApp runs again after each pauseApp; this flag limits setup and splash screens to the
	 * first call.
	 */
	private boolean started = false;

	public void startApp() {
		if (!started) {
			SceneManager.getInstance().init();

			LevelLoader.load();
			SceneManager.loadScene();

			if("EN".equals("TW")){
				SceneManager.getInstance().setScreen(900);
				SceneManager.getInstance().render();
				long time = System.currentTimeMillis();
				while (System.currentTimeMillis() - time  < 2000) {
	  	    		try {
	  	    			Thread.sleep(10);
	  	    		} catch (Exception ex) {ex.printStackTrace();}	
	        	}
			}
			// splash screens, each shown for two seconds
			getDisplay().setCurrent(SceneManager.getInstance());
			SceneManager.getInstance().setScreen(901);
			SceneManager.getInstance().render();
			// Busy-waits at least 2000 ms in 10 ms sleeps, so startApp does not return until the
			// splash time has passed.
			long time1 = System.currentTimeMillis();
			while (System.currentTimeMillis() - time1  < 2000) {
  	    		try {
  	    			Thread.sleep(10);
  	    		} catch (Exception ex) {ex.printStackTrace();}	
        	}
		
			SceneManager.getInstance().setScreen(902);
			{
 	    		// Taken before render, so here the render time counts toward the 2000 ms.
 	    		long sTime = System.currentTimeMillis();
				SceneManager.getInstance().render();
 	    		while (System.currentTimeMillis() - sTime < 2000) {
		    		try {
		    			Thread.sleep(10);
		    		} catch (Exception ex) {ex.printStackTrace();}
 	    		}
			}

			SceneManager.getInstance();
			SceneManager.startGame();

			started = true;
		}
	}

	public void pauseApp() {
		// Acts only while the game canvas is showing and play is not already paused, so repeated
		// pauseApp calls do nothing more.
		if (instance.getDisplay().getCurrent() == DisplayHolder.getCanvas()
				&& !ProgressTracker.getInstance().isPaused()) {
			MusicPlayer.getInstance().play(-1, false);
			ProgressTracker.getInstance().setState(0);
			ProgressTracker.getInstance().pause();
			ProgressTracker.getInstance().refresh();
		}
	}

	public void destroyApp(boolean unconditional) {

	}

	public final Display getDisplay() {
		return display;
	}

}

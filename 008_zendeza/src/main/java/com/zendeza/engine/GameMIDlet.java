/*
 * Runs the application lifecycle. On the first startApp it prepares the menu canvas, shows splash
 * screen 901 and then 902 for about two seconds each, and then calls MenuCanvas.checkRegistration.
 * pauseApp puts the options screen over gameplay.
 */
package com.zendeza.engine;

import com.zendeza.engine.ai.PlayerState;
import com.zendeza.engine.ui.MenuCanvas;
import com.zendeza.engine.ui.OptionsScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * GameMIDlet -- MIDlet lifecycle and splash screen timing.
 *
 * Shows two splash screens for two seconds each before leaving
 * the splash sequence.
 */
public class GameMIDlet extends MIDlet {

  /**
   * Set by the constructor, so getInstance returns null until the platform has created the MIDlet.
   */
  private static GameMIDlet instance;
  private Display display = null;

  private boolean started = false;

  public static GameMIDlet getInstance() {
    return instance;
  }

  public GameMIDlet() {
    instance = this;
    display = Display.getDisplay(this);
  }

  public void startApp() {
    // startApp is called again on every resume, and this flag limits the splash sequence to the
    // first call.
    if (started) {
      return;
    }
    MenuCanvas.getInstance().updateLayout();
    //--- Show first splash ---
    Startup.init();
    MenuCanvas.loadImages();
    display.setCurrent(MenuCanvas.getInstance());

    MenuCanvas.getInstance().setScreen(901);
    MenuCanvas.getInstance().render();
    long startTime = System.currentTimeMillis();
    // The wait loop blocks startApp itself, so the two splashes take at least four seconds before
    // it returns.
    while (System.currentTimeMillis() - startTime < 2000L) {
      try {
        Thread.sleep(10L);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    //--- Show second splash ---
    MenuCanvas.getInstance().setScreen(902);
    startTime = System.currentTimeMillis();
    MenuCanvas.getInstance().render();
    while (System.currentTimeMillis() - startTime < 2000L) {
      try {
        Thread.sleep(10L);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    MenuCanvas.getInstance();
    MenuCanvas.checkRegistration();

    started = true;
  }

  public void pauseApp() {
    // Acts only while gameplay is on screen and the options screen is not already open; it sends
    // setInput(-1, false) before showing options, as the soft keys in GameView do.
    if (instance.display.getCurrent() == GameView.getInstance()
        && !OptionsScreen.getInstance().isActive()) {
      PlayerState.getInstance().setInput(-1, false);
      OptionsScreen.getInstance().setMode(0);
      OptionsScreen.getInstance().show();
      OptionsScreen.getInstance().render();
    }
  }

  public void destroyApp(boolean isUnconditional) throws MIDletStateChangeException {}

  public final Display getDisplay() {
    return display;
  }
}

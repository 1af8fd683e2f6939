package com.zendeza.engine;

import unnamed.Cutscene;
import unnamed.MenuCanvas;
import unnamed.PauseMenu;
import unnamed.PlayerControls;
import unnamed.SceneManager;

/**
 * The loop that plays the loaded level, and its state: 1 intro scenes, 2 play, 3 outro scenes,
 * 5 no level running. The game mode tells how play ended: 1 won, 2 lost.
 */
public final class GameState implements Runnable {
    /** The game moves a fixed step each frame, so frames are 50 ms apart. */
    private static final long FRAME_MILLIS = 50L;

    private static GameState instance;
    private int state = 5;
    private int gameMode;

    private GameState() {
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    /** Plays the loaded level from its intro; ignored while a level is running. */
    public final void start() {
        if (state != 5) {
            return;
        }
        SceneManager.getInstance().getLevel().reset();
        gameMode = 0;
        state = 1;
        new Thread(this).start();
    }

    /**
     * Shows the game screen and draws a frame every 50 ms until the outro scenes have all played
     * or the state is set to 5, then goes back to the main menu.
     */
    public final void run() {
        GameScreen screen = GameScreen.createInstance();
        GameMIDlet.getInstance().getDisplay().setCurrent(screen);
        while (state != 5) {
            long begin = System.currentTimeMillis();
            screen.paintFrame();
            if (state == 3 && allFinished(SceneManager.getInstance().getLevel().outroScenes)) {
                state = 5;
            }
            long rest = FRAME_MILLIS - (System.currentTimeMillis() - begin);
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        PauseMenu.getInstance().reset();
        GameScreen.releaseInstance();
        MenuCanvas.getInstance().showScreen(0, -1);
    }

    private static boolean allFinished(Cutscene[] scenes) {
        if (scenes != null) {
            for (int i = 0; i < scenes.length; i++) {
                if (!scenes[i].finished) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Ends play, won or lost; the outro scenes follow. Only play (state 2) can end. */
    public final void finish(boolean won) {
        if (state != 2) {
            return;
        }
        PlayerControls.getInstance().setKey(-1, false);
        gameMode = won ? 1 : 2;
        state = 3;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getGameMode() {
        return gameMode;
    }
}

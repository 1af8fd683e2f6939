package com.zendeza.engine;

import java.util.Timer;

import unnamed.Bullet;
import unnamed.CountdownTask;
import unnamed.EffectManager;
import unnamed.EffectPool;
import unnamed.LevelData;
import unnamed.MenuCanvas;
import unnamed.MenuScreen;
import unnamed.ObjectPool;
import unnamed.Player;
import unnamed.PlayerController;

/**
 * The game loop, on its own thread. States: 1 level starting, 2 playing, 3 level ending; 4
 * (play again), 5 (back to the menu) and 6 (next level) end the loop. The mode is the outcome of
 * the level: 0 none yet, 1 won, 2 failed.
 */
public final class GameStateManager implements Runnable {
    private static GameStateManager instance;
    private int state = 5;
    private int mode = 0;
    private CountdownTask countdown;

    private GameStateManager() {
    }

    public static GameStateManager getInstance() {
        if (instance == null) {
            instance = new GameStateManager();
        }
        return instance;
    }

    /** Starts the loop unless it is running already. */
    public final void start() {
        if (state != 4 && state != 5 && state != 6) {
            return;
        }
        mode = 0;
        new Thread(this).start();
    }

    public final void run() {
        GameView view = GameView.create();
        state = 1;
        Timer timer = new Timer();
        while (state != 4 && state != 5 && state != 6) {
            long frameStart = System.currentTimeMillis();
            try {
                // While a menu is up it draws itself and the play stands still.
                if (!MenuScreen.getInstance().isVisible()) {
                    view.update();
                    view.beginFrame();
                    view.endFrame();
                    view.flush();
                    if (GameMIDlet.getInstance().display.getCurrent() != view) {
                        GameMIDlet.getInstance().display.setCurrent(view);
                    }
                    if (state == 2 && mode != 0) {
                        // The level is decided: the keys are let go and the ending plays for 3 s.
                        state = 3;
                        PlayerController.getInstance().setInput(-1, false);
                        countdown = new CountdownTask(3);
                        timer.schedule(countdown, 0, 1000);
                    } else if (state == 3 && countdown.getRemaining() == 0) {
                        MenuScreen.getInstance().setState(12);
                        MenuScreen.getInstance().show();
                        MenuScreen.getInstance().paint();
                    }
                }
                // About 11 frames a second.
                Thread.sleep(Math.max(3, 90 - (System.currentTimeMillis() - frameStart)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        timer.cancel();
        unnamed.LevelManager levels = unnamed.LevelManager.getInstance();
        LevelData level = levels.getCurrentLevel();
        level.reset();
        if (state == 6) {
            ((Player) level.actor).saveWeapons();
        }
        levels.unload();
        ObjectPool.destroyAll();
        EffectPool.getInstance().clearPools();
        EffectManager.getInstance().clearEffects();
        Bullet.clearAll();
        MenuScreen.getInstance().hide();
        if (state == 5) {
            MenuCanvas.getInstance().changeState(0);
        } else {
            MenuCanvas.getInstance().load(levels.getCurrentIndex() + (state == 6 ? 1 : 0));
        }
    }

    /** Ending play decides the level by the player's health: won when alive, else failed. */
    public final void setRunning(boolean running) {
        if (!running) {
            mode = unnamed.LevelManager.getInstance().getCurrentLevel().actor.getHealth() > 0 ? 1 : 2;
        }
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getMode() {
        return mode;
    }
}

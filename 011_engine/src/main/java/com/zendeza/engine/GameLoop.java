/*
 * Runs a game session on its own thread. start() launches run() only while state is one of the
 * stopped values, and run() sets state 1 and redraws the game screen on each pass. Other code
 * moves the session on through setState() and unlockNextLevel(). In state 2, once
 * unlockNextLevel() has set a nonzero mode, run() moves to state 3 and starts a per-second
 * StateCountdown; when that reaches zero, the options menu opens in mode 12. Leaving the loop with
 * state 4, 5 or 6 resets level effects, releases loaded resources, closes the menu and hands
 * control to MenuCanvas.
 */
package com.zendeza.engine;

import com.zendeza.core.StateCountdown;
import com.zendeza.engine.hud.MenuCanvas;
import com.zendeza.engine.hud.OptionsMenu;
import com.zendeza.engine.motion.CountdownTask;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.unit.PlayerUnit;
import com.zendeza.engine.behavior.PlayerController;

import java.util.Timer;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class GameLoop implements Runnable {
    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    private static GameLoop INSTANCE;

    /**
     * Marked volatile so that values written by setState() on another thread are seen by the loop
     * thread. It starts at 5 so that the first start() call is accepted.
     */
    private volatile int state;
    /**
     * 0 while playing. unlockNextLevel() sets 1 when the player survived and did not fail, and 2
     * otherwise.
     */
    private int mode;
    private StateCountdown countdown;

    private GameLoop() {
        this.state = 5;
        this.mode = 0;
    }

    public static GameLoop getInstance() {
        if (INSTANCE == null)
            INSTANCE = new GameLoop();
        return INSTANCE;
    }

    public final void start() {
        // States 4, 5 and 6 mean the loop is not running
        if (this.state != 4
                && this.state != 5
                && this.state != 6) {
            return;
        }
        final Thread t = new Thread(this);
        // Resetting mode before the thread starts keeps a result from the previous session from
        // triggering the countdown straight away.
        this.mode = 0;
        t.start();
    }

    public final void run() {
        final GameScreen screen = GameScreen.createInstance();
        // Setting state 1 lets the while condition pass, and it makes any further start() call
        // return early while this loop runs.
        this.state = 1;
        // This one timer drives the StateCountdown. It is replaced when the last level is won and
        // cancelled once the loop exits.
        Timer t = new Timer();

        while (this.state != 4 &&
               this.state != 5 &&
               this.state != 6) {
            try {
                // The game screen is not drawn while the options menu is active
                if (OptionsMenu.getInstance().isActive()) {
                    continue;
                }
                screen.renderFrame();

                // Setting the display again on each pass brings the game screen back after another
                // displayable has been shown.
                if (GameMIDlet.getInstance().getDisplay().getCurrent() != screen) {
                    GameMIDlet.getInstance().getDisplay().setCurrent(screen);
                }
                if (this.state == 2) {
                    if (this.mode != 0) {
                        this.state = 3;
                        PlayerController.getInstance().setKey(-1, false);
                        // This is the start value given to StateCountdown. It is 3 when the
                        // current level has a primary zone or the player failed (mode 2), and 0
                        // otherwise, so the menu can open on the next pass.
                        int roomsLayer = 0;
                        if (LevelManager.getInstance().getCurrentLevel().getPrimaryZone() != null)
                        {
                            LevelManager.getInstance().getCurrentLevel();
                            LevelProgress.getInstance();
                            roomsLayer = 3;
                        } else if (this.mode == 2) {
                            LevelProgress.getInstance();
                            roomsLayer = 3;
                        }
                        countdown = new StateCountdown(roomsLayer);
                        // The task runs at once and then every 1000 ms.
                        t.schedule(countdown, 0, 1000);
                    }
                } else if (this.state == 3 && countdown.getRemaining() == 0) {
                    // The last level is the one at index size() - 1. For example, with 5 levels
                    // and a win (mode 1) at index 4 this branch is taken.
                    if (getInstance().mode == 1 && LevelManager.getInstance().getCurrentIndex() == LevelManager.getInstance().getLevels().size() - 1) {
                        // Last level won
                        OptionsMenu.getInstance().setMode(12);
                        OptionsMenu.getInstance().open();
                        // The StateCountdown timer is swapped for a new one running
                        // CountdownTask(500) every 200 ms.
                        t.cancel();
                        t = new Timer();
                        t.schedule(new CountdownTask(500), 0L, 200L);
                    } else {
                        OptionsMenu.getInstance().setMode(12);
                        OptionsMenu.getInstance().open();
                        OptionsMenu.getInstance().render();
                    }
                }
                Thread.sleep(5);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Cancelling here stops any countdown task from running after the session ends.
        t.cancel();
        if (this.state == 4) {
            LevelManager.getInstance().getCurrentLevel().resetEffects();

            GameLoader.getInstance();
            GameLoader.releaseAll();
            OptionsMenu.getInstance().close();
            final MenuCanvas menu = MenuCanvas.getInstance();
            menu.changeState(1, -1);
        }
        if (this.state == 5) {
            LevelManager.getInstance().getCurrentLevel().resetEffects();

            GameLoader.getInstance();
            GameLoader.releaseAll();
            OptionsMenu.getInstance().close();
            final MenuCanvas menu = MenuCanvas.getInstance();
            menu.changeState(0, -1);
        }
        if (this.state == 6) {
            LevelManager.getInstance().getCurrentLevel().resetEffects();

            PlayerUnit p = (PlayerUnit) LevelManager.getInstance().getCurrentLevel().player;
            // The player snapshot is saved before resources are released. The menu then selects
            // the level after the current one.
            p.saveSnapshot();

            GameLoader.getInstance();
            GameLoader.releaseAll();
            OptionsMenu.getInstance().close();
            final MenuCanvas menu = MenuCanvas.getInstance();
            menu.selectLevel(LevelManager.getInstance().getCurrentIndex() + 1);
        }
    }

    /**
     * Reads the highest unlocked level index, stored as decimal text in record 2 of a store that
     * is created if missing. It advances that index only when it equals the current index and the
     * current level is not the last. For example, stored "2" at current index 2 of 5 levels writes
     * "3" and marks level 3 active.
     */
    public final void unlockNextLevel(final boolean failed) {
        if (LevelManager.getInstance().getCurrentLevel().player.getHealth() > 0 && !failed) {
            this.mode = 1;
            try {
                final RecordStore db = RecordStore.openRecordStore("m3gworksQuakePlusDB", true);
                try {
                final byte[] progressRecord = db.getRecord(2);
                int lastLevel;
                if ((lastLevel = Integer.parseInt(new String(progressRecord))) == LevelManager.getInstance().getCurrentIndex() && lastLevel != LevelManager.getInstance().getLevels().size() - 1) {
                    ++lastLevel;
                    final String stringToSave = lastLevel + "";
                    final byte[] recordData = stringToSave.getBytes();
                    db.setRecord(2, recordData, 0, recordData.length);
                    ((LevelData) LevelManager.getInstance().getLevels().elementAt(LevelManager.getInstance().getCurrentIndex() + 1)).active = true;
                }
                } finally {
                    // The finally block closes the store even when reading or writing throws.
                    db.closeRecordStore();
                }
            } catch (RecordStoreFullException ex) {
                ex.printStackTrace();
            } catch (RecordStoreNotFoundException ex2) {
                ex2.printStackTrace();
            } catch (RecordStoreException ex3) {
                ex3.printStackTrace();
            }
        } else {
            this.mode = 2;
        }
    }

    public final int getState() {
        return this.state;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setState(final int state) {
        this.state = state;
    }
}

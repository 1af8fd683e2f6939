package com.zendeza.engine;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Enemy;
import com.zendeza.engine.actor.PlayerActor;
import com.zendeza.engine.actor.Sentry;
import com.zendeza.engine.actor.Targetable;
import com.zendeza.engine.behavior.StageController;
import com.zendeza.engine.menu.Cursor;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayerInput;
import com.zendeza.effects.SoundPlayer;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.LevelEntry;
import com.zendeza.engine.script.Scene;
import com.zendeza.scene.LoadTask;

import java.util.Timer;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Main game-loop handler. Runs on a separate thread from the Midlet.
 * Each iteration calls GameView.renderFrame() to re-render the scene.
 * This class implements the Singleton pattern with lazy instantiation.
 */
public final class GameLoop implements Runnable {
    // ------------------STATES-------------------
    private static final int LOOP_RUNNING = 1;
    /**
     * LOOP_INTERRUPTED makes run() act on pendingAction, and LOOP_SEQUENCING means a LoadTask is
     * running. RESTART, KILLED and NEXT_LEVEL end run()'s loop.
     */
    private static final int LOOP_INTERRUPTED = 2;
    private static final int LOOP_SEQUENCING = 3;
    private static final int LOOP_RESTART = 4;
    private static final int LOOP_KILLED = 5;
    private static final int LOOP_NEXT_LEVEL = 6;

    // ------------------ACTIONS------------------
    private static final int NEXT_NOACTION = 0;
    /**
     * Values of pendingAction. queueAction() only ever sets PASS or RESTART, and start() sets it
     * back to NOACTION.
     */
    private static final int NEXT_LEVEL_PASS = 1;
    private static final int NEXT_RESTART = 2;

    /**
     * Created on the first getInstance() call and shared by the loop thread and by every caller of
     * start() or setState().
     */
    private static GameLoop instance = null; // singleton instance

    /**
     * Signals the game loop on what action to perform at the end of the loop (and
     * with respect to the current thread state).
     */
    private int state = LOOP_KILLED; // stopped until start() is called

    /**
     * Thread task that handles level load or reload.
     */
    private LoadTask loadTask;

    // action the loop carries out once its state becomes LOOP_INTERRUPTED
    private int pendingAction = 0;

    /**
     * Private so that getInstance() is the only way to obtain a GameLoop.
     */
    private GameLoop() {}

    /**
     * Returns the singleton instance of GameLoop.
     */
    public static GameLoop getInstance() {
        if (instance == null) {
            instance = new GameLoop();
        }
        return instance;
    }

    /**
     * Starts the game loop.
     */
    public final void start() {
        // only run a single thread
        if (state == LOOP_KILLED || state == LOOP_NEXT_LEVEL || state == LOOP_RESTART) {
            // These are exactly the states that end the while loop in run(), so a new thread is
            // only started when no run() is inside its loop.
            Thread thread = new Thread(this);
            // Cleared before the thread starts so an action left over from the previous run is not
            // carried out again.
            pendingAction = NEXT_NOACTION;
            thread.start();
        }
    }

    /**
     * Runs the loop.
     */
    public final void run() {
        // attach a corresponding game viewer window to this game execution
        GameView view = GameView.newInstance();

        // run the game loop as long as the application is running
        state = LOOP_RUNNING;

        // level load timer
        Timer timer = new Timer();

        // The loop never sets a terminal state itself; it exits only when setState() is given
        // RESTART, KILLED or NEXT_LEVEL.
        while ((state != LOOP_RESTART) && (state != LOOP_KILLED) &&
                (state != LOOP_NEXT_LEVEL)) {
            // An exception in one frame is printed and the loop continues with the next frame.
            try {
                // call on GameView to render the next canvas frame
                view.renderFrame();
                // ensure that the view is the current window
                if (GameMIDlet.getInstance().getDisplay().getCurrent() != view) {
                    // Checked every frame so the game canvas becomes the current display again
                    // after any other screen replaces it.
                    GameMIDlet.getInstance().getDisplay().setCurrent(view);
                }

                // if an action is pending, start the level load
                if (state == LOOP_INTERRUPTED) {
                    // While interrupted with no action queued, the loop just keeps rendering until
                    // queueAction() supplies one.
                    if (pendingAction != NEXT_NOACTION) {
                        // The state changes before the load is scheduled, so this branch runs once
                        // per interruption and later frames take the SEQUENCING branch.
                        state = LOOP_SEQUENCING;
                        // lock player input
                        StageController.getInstance()
                                .setInputFlag(-1, false);
                        // reload when the scene has no model yet or a restart is queued
                        int reload = 0;
                        if (GameState.getInstance().getLevel()
                                .getScene().model == null || (pendingAction == NEXT_RESTART)) {
                            // The cache is emptied only for a full reload: when the scene has no
                            // model yet, or when a restart was queued.
                            LevelCache.clear();
                            reload = 1;
                        }
                        loadTask = new LoadTask(reload);
                        // The task runs at once and then repeats every 1000 ms on the timer's own
                        // thread.
                        timer.schedule(loadTask, 0L, 1000L);
                    }
                }
                // once the level load has finished, activate the menu screen
                else if (state == LOOP_SEQUENCING) {
                    // check the status of the level load
                    if (loadTask.getStatus() == 0) {
                        // activate next menu screen
                        MenuScreen.getInstance().setState(12);
                        // This repeats on every frame while the status stays 0, until something
                        // moves the loop out of LOOP_SEQUENCING.
                        MenuScreen.getInstance().activate();
                    }
                }
                // run thread
                Thread.yield();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        timer.cancel();

        // handle the state that ended the loop
        if (state == LOOP_RESTART) {
            // The player and level are reset before start(). Because state is still LOOP_RESTART,
            // start() spawns a fresh loop thread and this one ends.
            GameState.getInstance().getLevel().player.reset();
            GameState.getInstance().getLevel().start();
            // restart execution of the game loop
            getInstance().start();
        }
        // quit the current game
        if (state == LOOP_KILLED) {
            // Quitting also restarts the level, so it is in its initial state when it is next
            // entered.
            GameState.getInstance().getLevel().start();
            SoundPlayer.reset();

            // stop all sounds
            SoundPlayer.stopAll();

            // reinitialize the player inputs
            PlayerInput input = PlayerInput.getInstance();
            input.setState(0);
            input.start();
        }
        // move on to the next level; save the current level as complete so
        // that it can be used as a bookmark to unlock future levels
        if (state == LOOP_NEXT_LEVEL) {
            try {
                // Record 2 holds the highest unlocked level index as decimal text, created if the
                // store is missing. If it reads "3" and level 3 was just finished, "4" is written
                // back and entry 4 is made playable. Replaying an earlier level or finishing the
                // last level leaves the record unchanged.
                RecordStore store = RecordStore.openRecordStore("m3gworksOpsSniper3D", true);
                try {
                // get the stored RMS level entry
                byte[] levelStoredByte = store.getRecord(2);
                // parse the stored entry string to an int
                int levelStoredInt = Integer.parseInt(new String(levelStoredByte));
                // if the current stored highest level has been played,
                // then unlock the next level
                if (levelStoredInt == GameState.getInstance().getLevelIndex() &&
                        // player has hit final level
                        levelStoredInt != GameState.getInstance().getLevels().size() - 1) {
                    // convert the incremented level back to bytes
                    byte[] levelUpdatedByte = (levelStoredInt + 1 + "").getBytes();
                    // write the incremented level back to RMS
                    store.setRecord(2, levelUpdatedByte, 0, levelUpdatedByte.length);
                    // unlock the level in the level container
                    ((LevelEntry) GameState.getInstance().getLevels()
                            .elementAt(GameState.getInstance().getLevelIndex() + 1))
                            .unlocked = true;
                }
                } finally {
                    store.closeRecordStore();
                }
            } catch (RecordStoreFullException re1) {
                re1.printStackTrace();
            } catch (RecordStoreNotFoundException re2) {
                re2.printStackTrace();
            } catch (RecordStoreException re3) {
                re3.printStackTrace();
            }
            // hide the menu screen
            MenuScreen.getInstance().deactivate();
            // The level is reinitialised before input moves to the next level.
            GameState.getInstance().getLevel().start();
            ((PlayerActor) GameState.getInstance().getLevel().player).saveState();
            SoundPlayer.reset();
            // ensure sounds are all shut off
            SoundPlayer.stopAll();
            // start the player inputs for the next level
            PlayerInput.getInstance().startLevel(GameState.getInstance().getLevelIndex() + 1);
        }
        // loop has exited
    }

    /**
     * Queues an action for the game loop to run at the end of the current loop.
     *
     * @param failed true to queue a restart of the level, false to pass it if
     *               the player is still alive
     */
    public final void queueAction(boolean failed) {
        // if the player survived or not
        if ((((Targetable) GameState.getInstance().getLevel().player)
                .getHealth() > 0) && (!failed))
            pendingAction = NEXT_LEVEL_PASS;
        else
            pendingAction = NEXT_RESTART;
    }

    /**
     * Marks the scene as finished, starts the pending enemy and sentry
     * animations and then either pauses or advances to the next scene.
     *
     * @param currentScene current instance
     */
    public final void handleSceneUpdate(Scene currentScene) {
        // The scene is marked completed before its actors change animation or the game pauses or
        // advances.
        currentScene.completed = true;

        Actor[] enemies = currentScene.enemies;
        if (enemies != null) {
            for (int e = 0; e < enemies.length; e++) {
                Enemy enemy = (Enemy) enemies[e];
                // Every element must be an Enemy. Only living, hostile enemies of type 4 switch to
                // animation state 8.
                if (enemy.getHealth() > 0 && enemy.getType() == 4 &&
                        !enemy.getFriendly()) {
                    enemy.setAnimState(8);
                }
            }
        }

        Actor[] turrets = currentScene.actors;
        if (turrets != null) {
            for (int t = 0; t < turrets.length; t++) {
                Sentry sentry = (Sentry) turrets[t];
                // kill() only sets the destroyed flag. The health and type check below still
                // decides the animation.
                sentry.kill(true);
                if (sentry.getHealth() > 0 && sentry.getType() == 1) {
                    sentry.setAnimState(10);
                }
            }
        }

        // When pauseAfter is set, player input is locked and the game pauses instead of moving to
        // the next scene.
        if (currentScene.pauseAfter) {
            StageController.getInstance().setInputFlag(-1, false);
            PauseController.getInstance().pause();
        } else {
            this.advance();
        }
    }

    /**
     * Advances to the next scene, or queues the end of the level after the last one.
     */
    public final void advance() {
        // The finished scene is updated before sceneIndex moves.
        GameState.getInstance().getLevel().getScene().update();

        LevelEntry level = GameState.getInstance().getLevel();
        // On the last scene the end of the level is queued. queueAction(false) passes the level
        // only while the player's health is above 0.
        if (level.sceneIndex == GameState.getInstance().getLevel().scenes.length - 1) {
            // last scene was completed
            queueAction(false);
        } else {
            Cursor.getInstance().setState(1);
            level.sceneIndex++;
        }
    }

    /**
     * Returns the state of the loop.
     *
     * @return int current state
     */
    public final int getState() {
        return state;
    }

    /**
     * Returns the next action to be run by the loop.
     *
     * @return int the pendingAction
     */
    public final int getPendingAction() {
        return pendingAction;
    }

    /**
     * Sets the current state of the game loop.
     *
     * @param lstate corresponds to a new game loop state
     */
    public final void setState(int lstate) {
        // Any int is accepted. Only the LOOP_* values change how run() behaves.
        state = lstate;
    }
}

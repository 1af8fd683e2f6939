/*
 * Runs the in-level loop on its own thread and decides what follows when the loop ends.
 * startThread launches run only while state is 4, 5 or 6. run sets state to 1 and repeatedly
 * refreshes GameView while OptionsScreen is not active. Once saveProgress has set loadPhase, a
 * state of 2 moves to 3 and starts a countdown, after which OptionsScreen is shown in mode 12.
 * Callers end the loop through setState with 4, 5 or 6, and run then restarts the level, returns
 * to the menu, or starts the next level.
 */
package com.zendeza.engine;

import com.zendeza.engine.actor.PlayerCharacter;
import com.zendeza.engine.ai.PlayerState;
import com.zendeza.engine.level.CountdownTask;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.level.Stage;
import com.zendeza.engine.ui.MenuCanvas;
import com.zendeza.engine.ui.OptionsScreen;
import com.zendeza.util.Countdown;

import java.util.Timer;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class GameFlow implements Runnable {
	private static GameFlow instance;
	/**
	 * Starts at 5 so the first startThread call passes its guard. It is volatile because run's
	 * loop must see values written by setState.
	 */
	private volatile int state = 5;
	private Countdown stateTimerTask;
	/**
	 * Stays 0 until saveProgress runs. It is then 1 when the player is alive and not advancing,
	 * and 2 otherwise. run leaves state 2 only once this is nonzero.
	 */
	private int loadPhase = 0;

	private GameFlow() {
	}

	/**
	 * Creates the instance on first call and returns the same one afterwards.
	 */
	public static GameFlow getInstance() {
		if (instance == null) {
			instance = new GameFlow();
			return instance;
		} else {
			return instance;
		}
	}

	public final void startThread() {
		// run keeps looping only while state is outside 4, 5 and 6, so these are the states in
		// which no loop is running. loadPhase is cleared so the new run waits in state 2 for
		// saveProgress again.
		if (state == 4 || state == 5 || state == 6) {
			Thread thread = new Thread(this);
			loadPhase = 0;
			thread.start();
		}
	}

	public final void run() {
		GameView gameView = GameView.create();

		state = 1;

		Timer timer = new Timer();

		while (state != 4 && state != 5 && state != 6) {
			try {
				// While the options screen is active, the view is not refreshed and states 2 and 3
				// do not advance.
				if (!OptionsScreen.getInstance().isActive()) {
					gameView.refresh();

					// The view is set again only when another displayable has replaced it.
					if (GameMIDlet.getInstance().getDisplay().getCurrent() != gameView) {
						GameMIDlet.getInstance().getDisplay().setCurrent(gameView);
					}

					if (state == 2) {
						if (loadPhase != 0) {
							state = 3;
							PlayerState.getInstance().setInput(-1, false);
							LevelManager.getInstance().getCurrentLevel();
							GameState.getInstance();
							// The Countdown of 3 is scheduled at once and every 1000 ms, so state
							// 3 lasts about three ticks.
							stateTimerTask = new Countdown(3);
							timer.schedule(stateTimerTask, 0L, 1000L);
						}
					} else if (state == 3 && stateTimerTask.remaining() == 0) {
						GameFlow gameflow = getInstance();

						// On the last level with a living player, the timer is replaced by one
						// running a CountdownTask(500) every 200 ms. Cancelling the timer also
						// stops the finished stateTimerTask.
						if (gameflow.loadPhase == 1
								&& LevelManager.getInstance().getLevelIndex() == LevelManager
										.getInstance().getLevels().size() - 1) {
							OptionsScreen.getInstance().setMode(12);
							OptionsScreen.getInstance().show();
							timer.cancel();
							timer = new Timer();
							timer.schedule(new CountdownTask(500), 0L, 200L);
						} else {
							OptionsScreen.getInstance().setMode(12);
							OptionsScreen.getInstance().show();
							OptionsScreen.getInstance().render();
						}
					}

					Thread.yield();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		// Stops whichever task the timer still runs once the loop has ended.
		timer.cancel();

		// State 4 resets the player and the level, then relaunches this loop. The relaunch passes
		// the startThread guard because state is still 4.
		if (state == 4) {
			LevelManager.getInstance().getCurrentLevel().root.reset();
			LevelManager.getInstance().getCurrentLevel().reset();
			OptionsScreen.getInstance().hide();
			getInstance().startThread();
		}

		if (state == 5) {
			LevelManager.getInstance().getCurrentLevel().reset();
			LevelLoader.getInstance();
			LevelLoader.unload();
			OptionsScreen.getInstance().hide();
			MenuCanvas menucanvas = MenuCanvas.getInstance();
			menucanvas.showScreen(0, -1);
		}

		// The player model is saved before the unload, so the next level started by MenuCanvas can
		// use it.
		if (state == 6) {
			LevelManager.getInstance().getCurrentLevel().reset();
			((PlayerCharacter) LevelManager.getInstance().getCurrentLevel().root).saveModel();
			LevelLoader.getInstance();
			LevelLoader.unload();
			OptionsScreen.getInstance().hide();
			MenuCanvas.getInstance().startLevel(LevelManager.getInstance().getLevelIndex() + 1);
		}
	}

	/**
	 * Record 2 holds the highest unlocked level index as decimal text. Example: with 5 levels,
	 * current index 2 and stored "2", it writes "3" and marks stage 3 ready. Nothing is written
	 * when the stored value differs from the current index or when the level is the last one.
	 */
	public final void saveProgress(boolean nextStage) {
		if (LevelManager.getInstance().getCurrentLevel().root.getHealth() > 0 && !nextStage) {
			loadPhase = 1;

			try {
				RecordStore recordstore = RecordStore.openRecordStore(
						"m3gworksArmorEliteDB", true);
				try {
				int j = Integer.parseInt(new String(recordstore.getRecord(2)));

				if (j == LevelManager.getInstance().getLevelIndex()
						&& j != LevelManager.getInstance().getLevels().size() - 1) {
					byte abyte0[] = new StringBuffer().append(j + 1).append(
							"").toString().getBytes();
					recordstore.setRecord(2, abyte0, 0, abyte0.length);
					((Stage) LevelManager.getInstance().getLevels().elementAt(
							LevelManager.getInstance().getLevelIndex() + 1)).ready = true;
				}

				} finally {
					// Closes the store even when reading or writing throws.
					recordstore.closeRecordStore();
				}
			} catch (RecordStoreFullException recordstorefullexception) {
				recordstorefullexception.printStackTrace();
			} catch (RecordStoreNotFoundException recordstorenotfoundexception) {
				recordstorenotfoundexception.printStackTrace();
			} catch (RecordStoreException recordstoreexception) {
				recordstoreexception.printStackTrace();
			}
		} else {
			// The player is dead or nextStage was requested, so no record changes.
			loadPhase = 2;
		}
	}

	public final int getState() {
		return state;
	}

	public final int getLoadPhase() {
		return loadPhase;
	}

	public final void setState(int state) {
		this.state = state;
	}
}

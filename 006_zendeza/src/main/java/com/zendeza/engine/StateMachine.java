/*
 * Drives a play session on its own thread. start launches run only from the exit states 4, 5 or 6;
 * the field's initial 5 lets the first call through. run creates the main canvas, sets state 1,
 * then updates and shows it while the menu screen is inactive, until another thread sets state 4,
 * 5 or 6. In state 2 it waits for saveProgress to set mode, starts a one-second countdown and
 * moves to state 3; at zero it opens menu mode 12. After the loop, the exit state picks the
 * teardown and the menu screen shown next.
 */
package com.zendeza.engine;

import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.MenuTimerTask;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.util.CountdownTask;

import java.util.Timer;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class StateMachine implements Runnable {
	private static StateMachine instance;

	// Volatile, like MenuScreen.active: the loop below polls both while another thread sets them.
	private volatile int state = 5;

	private CountdownTask countdown;

	/**
	 * 0 until saveProgress sets 1 for a cleared level or 2 otherwise; start puts it back to 0.
	 */
	private int mode = 0;

	private StateMachine() {
	}

	public static StateMachine getInstance() {
		if (instance == null)
			instance = new StateMachine();

		return instance;
	}

	public final void start() {
		if ((state == 4) || (state == 5) || (state == 6)) {

			Thread itsThread = new Thread(this);
			mode = 0;
			itsThread.start();
		}
	}

	public final void run() {

		MainCanvas main = MainCanvas.create();
		state = 1;
		Timer timer = new Timer();

		// While the menu screen is active the body does nothing and skips the sleep, so the loop
		// polls again at once.
		while ((state != 4) && (state != 5)
				&& (state != 6)) {
			try {

				if (!MenuScreen.getInstance().isActive()) {

					main.update();

					if (GameMIDlet.getInstance().getDisplay()
							.getCurrent() != main)
						GameMIDlet.getInstance().getDisplay()
								.setCurrent(main);

					// State 2 stays put until saveProgress has run and set mode to a nonzero
					// value.
					if (state == 2) {
						if (mode != 0) {

							state = 3;
							PlayerController.getInstance().setInput(-1,
									false);
							// The count is 2 when the level has a current frame or mode is 2, else
							// 0. CountdownTask(2) starts at 3, runs at 0, 1000 and 2000 ms, and
							// reaches 0 after about two seconds. A count of 0 reaches 0 on the
							// immediate first run.
							int count = 0;

							if (SceneManager.getInstance()
									.getCurrentLevel()
									.getCurrentFrame() != null) {

								SceneManager.getInstance()
										.getCurrentLevel();

								LevelLoader.getInstance();

								count = 2;
							} else if (mode == 2) {
								LevelLoader.getInstance();

								count = 2;
							}

							countdown = new CountdownTask(count);
							timer.schedule(countdown, 0L, 1000L);

						}
					} else if (state == 3) {
						if (countdown.getCount() == 0) {

							// Clearing the final level swaps in a fresh timer running
							// MenuTimerTask(500) every 200 ms. Any other ending just shows and
							// redraws the mode-12 menu.
							if ((getInstance().mode == 1)
									&& (SceneManager.getInstance()
											.getLevelIndex() == SceneManager
											.getInstance().getLevels()
											.size() - 1)) {

								MenuScreen.getInstance().setMode(12);
								MenuScreen.getInstance().show();
								// A cancelled java.util.Timer cannot schedule again, so a new
								// Timer is made for the menu task.
								timer.cancel();
								timer = new Timer();
								timer.schedule(new MenuTimerTask(500),
										0L, 200L);

							} else {

								MenuScreen.getInstance().setMode(12);
								MenuScreen.getInstance().show();
								MenuScreen.getInstance().redraw();

							}
						}
					}

					Thread.sleep(5L);

				}
			}

			catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Cancelling ends the timer's background thread; the exit branches below then run once on
		// this thread.
		timer.cancel();

		// State 4 returns to menu canvas state 1 and screen 1 with -1. State 5 shows screen 0
		// without setting the canvas state. State 6 saves a slot snapshot first and shows screen 1
		// with the next level index.
		if (state == 4) {

			SceneManager.getInstance().getCurrentLevel().reset();
			Loader.getInstance();
			Loader.unloadAll();
			MenuScreen.getInstance().hide();
			MenuCanvas.getInstance().setState(1);

			MenuCanvas.getInstance().showScreen(1, -1);
		}

		if (state == 5) {
			SceneManager.getInstance().getCurrentLevel().reset();

			Loader.getInstance();
			Loader.unloadAll();
			MenuScreen.getInstance().hide();

			MenuCanvas.getInstance().showScreen(0, -1);
		}
		if (state == 6) {
			SceneManager.getInstance().getCurrentLevel().reset();
			SlotManager.getInstance();
			SlotManager.saveSnapshot();
			Loader.getInstance();
			Loader.unloadAll();
			MenuScreen.getInstance().hide();
			MenuCanvas.getInstance().setState(1);

			MenuCanvas.getInstance().showScreen(1,
					SceneManager.getInstance().getLevelIndex() + 1);
		}

	}

	/**
	 * A living player without cancel sets mode 1 and records rating and unlock; anything else
	 * sets mode 2.
	 */
	public final void saveProgress(boolean canceled) {
		// Rating comes from accuracy = shots * 100 / hits, using integer division. For example, 7
		// shots and 10 hits give 70 and rating 2. Above 80 gives 3, above 65 gives 2, above 45
		// gives 1, and anything else gives 0. Zero hits sets accuracy 0, which avoids dividing by
		// zero.
		int rating = 0;

		if ((SceneManager.getInstance().getCurrentLevel().effect.getHealth() > 0)
				&& (!canceled)) {

			mode = 1;
			SlotManager slots = SlotManager.getInstance();
			if (slots.getHits() == 0)
				slots.setPriority(0);
			else {
				slots.setPriority(slots.getShots() * 100 / slots.getHits());
			}

			int accuracy = slots.getPriority();

			if (accuracy > 80)
				rating = 3;
			else if (accuracy > 65)
				rating = 2;
			else {
				if (accuracy > 45) {
					rating = 1;
				}
			}

			slots.setVariant(rating);
			// Record 2 holds the highest unlocked level index as decimal text. Clearing exactly
			// that level, when it is not the last, writes index + 1 and sets looping on the next
			// Level. For example, with 6 levels, record "3" on level 3 becomes "4", while "5"
			// stays. Non-numeric text throws NumberFormatException out of this method after the
			// finally block closes the store.
			RecordStore store = null;
			try {
				store = RecordStore.openRecordStore(
						"m3gworksQuakePlusDB", true);
				byte[] data = store.getRecord(2);
				String value = new String(data);
				int index = Integer.parseInt(value);

				if ((index == SceneManager.getInstance().getLevelIndex())
						&& (index != SceneManager.getInstance().getLevels()
								.size() - 1)) {
					String tmp = String.valueOf(index + 1);
					byte[] bytes = tmp.getBytes();

					store.setRecord(2, bytes, 0, bytes.length);

					Level level = (Level) SceneManager.getInstance()
							.getLevels().elementAt(
									SceneManager.getInstance()
											.getLevelIndex() + 1);

					level.looping = true;

				}

			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			} catch (RecordStoreNotFoundException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			} finally {
				if (store != null) {
					try {
						store.closeRecordStore();
					} catch (RecordStoreException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			mode = 2;
		}
	}

	public final int getState() {
		return state;
	}

	public final int getMode() {
		return mode;
	}

	public final void setState(int state) {
		this.state = state;
	}
}

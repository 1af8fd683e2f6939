/*
 * Drives a play session on its own thread. start launches run only from the stopped states 4, 5 or
 * 6. run creates the game canvas, sets state 1 and ticks about every 90 ms until setState moves it
 * to a stopped state. In state 2 it polls result, which onLevelComplete sets, and starts a Timer
 * countdown in state 3 before showing menu screen 12. After the loop the stop state chooses the
 * teardown, and state 6 also snapshots progress first.
 */
package com.zendeza.engine;

import com.zendeza.util.CountdownTask;
import com.zendeza.engine.control.PlayerController;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.menu.SplashTimer;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.MenuScreen;

import java.util.Timer;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class GameStateManager implements Runnable {
	
	private static GameStateManager instance;
	
	/**
	 * Starts at 5, a stopped state, so the first start call is accepted.
	 */
	private int state = 5;
	
	private CountdownTask countdown;
	
	/**
	 * 0 while playing, 1 when onLevelComplete found the map layer's hp above 0, 2 otherwise; start
	 * resets it.
	 */
	private int result = 0;
	
	private GameStateManager() {
		
	}
	
	public static GameStateManager getInstance() {
		if (instance == null) {
			instance = new GameStateManager();
		}
		
		return instance;
	}
	
	public final void start() {
		// the loop only starts again from one of the stopped states 4, 5 and 6
		if (state != 4 && state != 5 && state != 6) {
			return;
		}
		
		final Thread main_logic = new Thread(this);
		result = 0;
		main_logic.start();
	}
	
	public final void run() {
		
		final GameCanvasView main_canvas = GameCanvasView.create();
		state = 1;
		
		Timer cl_timer = new Timer();
		
		long cl_time = System.currentTimeMillis();
		
		
		while (state != 4 && state != 5 && state != 6) {
			try {
				// While a menu is showing, the loop skips the update and only waits a frame.
				if (MenuScreen.getInstance().isActive()) {
					Thread.sleep(90L);
					continue;
				}
				
				main_canvas.refresh();
				
				// Reclaims the display each tick, so the canvas returns after another screen took
				// it.
				if (GameMIDlet.getInstance().getDisplay().getCurrent() != main_canvas) {
					GameMIDlet.getInstance().getDisplay()
							.setCurrent(main_canvas);
				}
				
				if (state == 2) {
					
					// Moving to state 3 at once makes the countdown start only once per result.
					if (result != 0) {
						state = 3;
						PlayerController.getInstance().setKey(-1, false);
						
						// The count is 2 when an active stage exists or result is 2, else 0.
						// CountdownTask adds one, so count 2 runs at 0, 1000 and 2000 ms and
						// reaches 0 after about two seconds.
						int count = 0;
						if (Level.getCurrent().getActiveStage() != null) {
							Level.getCurrent();
							count = 2;
						} else {
							if (result == 2) {
								count = 2;
								
							}
						}
						
						countdown = new CountdownTask(count);
						
						cl_timer.schedule(countdown, 0, 1000);
					}
				} else if (state == 3) {
					// Both branches show menu screen 12. The win on the last listed level swaps in
					// a fresh Timer running a SplashTimer every 200 ms, and the other branch
					// renders at once.
					if (countdown.getRemaining() == 0) {
						if (getInstance().result == 1
								&& Level.getCurrentIndex() == (Level
										.getLevels().size() - 1)) {
							MenuScreen.getInstance().setScreen(12);
							MenuScreen.getInstance().show();
							
							cl_timer.cancel();
							cl_timer = new Timer();
							cl_timer.schedule(new SplashTimer(500), 0, 200);
							
						} else {
							
							MenuScreen.getInstance().setScreen(12);
							MenuScreen.getInstance().show();
							MenuScreen.getInstance().render();
						}
					}
				}
				
				// time_diff is the time since the previous measurement, which includes the sleep
				// after it. Under 90 ms the thread sleeps the rest (a 30 ms gap sleeps 60 ms);
				// otherwise it sleeps 3 ms.
				long cl_diff = cl_time;
				long time_diff = (cl_time = System.currentTimeMillis())
						- cl_diff;
				if (time_diff < 90L) {
					Thread.sleep(90L - time_diff);
				} else {
					Thread.sleep(3L);
				}
			}

			catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		// Stops any countdown or splash task still scheduled before teardown.
		cl_timer.cancel();

		if (state == 4) {
			Level.getCurrent().clearActions();
			ResourceLoader.getInstance();
			ResourceLoader.shutdownModules();
			MenuScreen.getInstance().hide();

			MenuCanvas screen = MenuCanvas.getInstance();
			screen.setState(1);
			screen.goTo(1, -1);

		}

		if (state == 5) {
			Level.getCurrent().clearActions();
			ResourceLoader.getInstance();
			ResourceLoader.shutdownModules();
			MenuScreen.getInstance().hide();

			MenuCanvas.getInstance().goTo(0, -1);
		}

		if (state == 6) {
			Level.getCurrent().clearActions();
			Progress.getInstance();
			Progress.snapshotState();
			ResourceLoader.getInstance();
			ResourceLoader.shutdownModules();
			MenuScreen.getInstance().hide();

			MenuCanvas screen = MenuCanvas.getInstance();
			screen.setState(1);
			screen.goTo(1,
					Level.getCurrentIndex() + 1);
		}

	}
	
	public final void onLevelComplete(boolean player_win) {
		// The level counts as won only while the map layer's hp is above 0. The second count as a
		// percent of the first is stored through setLives and mapped to a bonus: 14 of 20 gives
		// 70, which is above 65, so the bonus is 2.
		if (Level.getCurrent().mapLayer.getHp() > 0) {
			
			final Progress p = Progress.getInstance();
			// A first count of 0 would divide by zero, so the percentage is set to 0 instead.
			if (p.getFirstCount() == 0) {
				p.setLives(0);
			} else
				p.setLives(p.getSecondCount() * 100 / p.getFirstCount());

			final int l = p.getLives();
			int score = 0;
			if (l > 80) {
				score = 3;
			} else if (l > 65) {
				score = 2;
			} else if (l > 45) {
				score = 1;
			} else {
				score = 0;
			}
			
			p.setBonus(score);

			RecordStore recordStore;
			
			try {
				recordStore = RecordStore.openRecordStore(
						"m3gworksSpecialPoliceDB", true);
				try {
				// record 2 holds the index of the highest unlocked level
				byte[] byArray = recordStore.getRecord(2);
				String strSaveRms = new String(byArray);
				int iMax = Integer.parseInt(strSaveRms);
				
				// Unlocks the next level only when the current one is the highest unlocked and not
				// the last. It writes iMax + 1 as decimal text and sets that level's completed
				// flag, so replaying an earlier level stores nothing.
				if (iMax == Level.getCurrentIndex()
				        && iMax != Level.getLevels().size() - 1) {
					
					String nextLevel = (iMax + 1) + "";
					
					byArray = nextLevel.getBytes();
					recordStore.setRecord(2, byArray, 0, byArray.length);
					
					((Level) Level.getLevels()
							.elementAt(Level.getCurrentIndex() + 1)).completed = true;
					Level.getLevels().elementAt(
							Level.getCurrentIndex() + 1);
				}
				
				} finally {
					// Closes the store even when reading or parsing the record throws.
					recordStore.closeRecordStore();
				}
				
			} catch (RecordStoreFullException e2) {
				e2.printStackTrace();
			} catch (RecordStoreNotFoundException e2) {
				e2.printStackTrace();
			} catch (RecordStoreException e2) {
				e2.printStackTrace();
			}
			
			result = 1;
		} else {
			result = 2;
		}
	}
	
	public final int getState() {
		return state;
	}

	public final int getResult() {
		return result;
	}

	public final void setState(int state) {
		this.state = state;
	}
}

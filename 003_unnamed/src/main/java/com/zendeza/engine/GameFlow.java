/*
 * Runs one round of play on its own thread as a state machine: a short start countdown, play until
 * the time limit ends or a side is wiped out, a short finish countdown, then either another round
 * or teardown. Countdowns are CountdownTask objects scheduled once a second on a Timer owned by
 * that thread. handleEvent sets the signal that ends play early. Other code ends the loop with
 * setState(STATE_STOPPING), after which the network links chosen by exitMode are closed and the
 * tallies reset.
 */
package com.zendeza.engine;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;

import com.zendeza.util.CountdownTask;

import unnamed.ActorRegistry;
import unnamed.BluetoothConnector;
import unnamed.BluetoothServer;
import unnamed.CameraController;
import unnamed.ConnectionHandler;
import unnamed.Entity2;
import unnamed.MapManager;
import unnamed.NetworkClient;
import unnamed.Selectable;

public final class GameFlow implements Runnable {
    public static final int STATE_START_LEVEL = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_DONE = 4;
    public static final int STATE_STOPPING = 5;

    private static GameFlow instance;
    /**
     * Starting in STATE_STOPPING lets the first start call through.
     */
    private int state = STATE_STOPPING;
    private CountdownTask timeoutTask;
    /**
     * Round length in seconds, shared by every round; used only when the current map definition is
     * marked available.
     */
    private static int timeLimit = 180;
    /**
     * 0 while play goes on; handleEvent sets 1 or 2, and run treats any nonzero value as the end
     * of the round.
     */
    private int signal = 0;
    private int successCount = 0;
    private int failCount = 0;
    private int exitMode;

    public static GameFlow getInstance() {
        if (instance == null) {
            instance = new GameFlow();
        }
        return instance;
    }

    public static void setTimeLimit(int seconds) {
        timeLimit = seconds;
    }

    public final void start() {
        // Calls made during a round do nothing; a new thread starts only from a finished or
        // stopped flow.
        if (state != STATE_DONE && state != STATE_STOPPING) return;
        Thread t = new Thread(this);
        // Cleared before the thread starts so the last round's result cannot end the new one at
        // once.
        signal = 0;
        t.start();
    }

    public final void run() {
        GameScreen screen = GameScreen.resetInstance();
        GameMIDlet.getInstance().getDisplay().setCurrent(screen);
        ActorRegistry.getInstance().updateAll();
        WeaponCatalog.getInstance();
        state = STATE_START_LEVEL;
        WeaponCatalog.getInstance();
        // Two-count lead-in before play, ticking once a second from now.
        timeoutTask = new CountdownTask(2);
        Timer timer = new Timer();
        timer.schedule(timeoutTask, 0L, 1000L);

        while (state != GameFlow.STATE_DONE && state != GameFlow.STATE_STOPPING) {
            try {
                screen.render();
                if (state == STATE_START_LEVEL) {
                    // With exitMode 2 this loop never leaves STATE_START_LEVEL by itself, so the
                    // move to play has to come through setState.
                    if (timeoutTask.getRemaining() == 0 && exitMode != 2) {
                        state = STATE_PLAYING;
                        timeoutTask = null;
                        // Maps not marked available get no round timer and timeoutTask stays null,
                        // so play there ends only by signal.
                        if (MapManager.getInstance().getCurrentMapDef().available) {
                            timeoutTask = new CountdownTask(timeLimit);
                            timer.schedule(timeoutTask, 0L, 1000L);
                        }
                    }
                }
                if (state == STATE_PLAYING) {
                    // The availability test comes first, so a null timeoutTask is never read on
                    // untimed maps; the cancel below is guarded the same way.
                    if ((MapManager.getInstance().getCurrentMapDef().available && timeoutTask.getRemaining() == 0) || signal != 0) {
                        state = STATE_FINISH;
                        CameraController.getInstance().setInput(-1, false);
                        if (MapManager.getInstance().getCurrentMapDef().available) {
                            timeoutTask.cancel();
                        }
                        WeaponCatalog.getInstance();
                        // Three-count pause on the result before the round counts as done.
                        timeoutTask = new CountdownTask(3);
                        timer.schedule(timeoutTask, 0L, 1000L);
                    }
                } else if (state == GameFlow.STATE_FINISH) {
                    if (timeoutTask.getRemaining() == 0) {
                        state = STATE_DONE;
                    }
                }
                Thread.yield();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cancelling the Timer stops any countdown still scheduled; each run builds its own Timer.
        timer.cancel();
        if (state == GameFlow.STATE_DONE) {
            // A finished round starts the next one at once on a fresh thread, which builds a new
            // GameScreen.
            start();
        }
        if (state == GameFlow.STATE_STOPPING) {
            // exitMode 1 stops the server and closes any client, and 2 closes the connector's
            // connection; other modes have nothing to close.
            if (exitMode == 1) {
                BluetoothServer server = BluetoothServer.getInstance();
                server.stop();
                NetworkClient client = NetworkClient.getInstance();
                if (client != null) {
                    client.close2();
                    NetworkClient.clearInstance();
                }
            } else if (exitMode == 2) {
                ConnectionHandler handler = BluetoothConnector.getInstance().getConnection();
                handler.close();
            }
            // Tallies and loading progress survive restarts after STATE_DONE and are reset only on
            // a full stop.
            successCount = 0;
            failCount = 0;
            LoadingProgress.reset();
            LoadingProgress.release();
        }
    }

    public final void handleEvent(Entity2 entity) {
        // Every registered actor with the same index is checked; the side counts as wiped out only
        // when none of them has a level above zero.
        Selectable actor = (Selectable) entity;
        int index = actor.getIndex();
        boolean dead = true;
        Hashtable actors = ActorRegistry.getInstance().getActors();
        Enumeration en = actors.keys();
        while (en.hasMoreElements()) {
            Selectable s = (Selectable) actors.get((Integer) en.nextElement());
            if (s.getIndex() == index) {
                if (s.getLevel() > 0) {
                    dead = false;
                    break;
                }
            }
        }
        ActorRegistry.getInstance();
        if (dead) {
            // A loss by index 0 counts as a failure with signal 2; a loss by any other index
            // counts as a success with signal 1.
            if (actor.getIndex() == 0) {
                signal = 2;
                failCount++;
            } else {
                signal = 1;
                successCount++;
            }
        }
    }

    public final int getSuccessCount() {
        return successCount;
    }

    public final int getFailCount() {
        return failCount;
    }

    public final int getState() {
        return state;
    }

    public final CountdownTask getTimeoutTask() {
        return timeoutTask;
    }

    public final int getSignal() {
        return signal;
    }

    public final void setState(int val) {
        state = val;
    }

    public final int getExitMode() {
        return exitMode;
    }

    public final void setExitMode(int exitMode) {
        this.exitMode = exitMode;
    }

    public final void setTimeoutTask(CountdownTask task) {
        timeoutTask = task;
    }
}

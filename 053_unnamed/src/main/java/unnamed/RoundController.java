/*
 * Runs rounds as a state machine on its own thread: 1 is the preparation countdown, 2 the timed
 * round, 3 the after-round countdown, and 4 or 5 end the loop. run renders the game screen every
 * pass and moves between states when the current CountdownTask, ticking once a second on one
 * shared Timer, reaches zero or when handleKill sets roundResult. Ending in state 4 starts the
 * next round on a new thread; ending in state 5 closes the connections that match mode and clears
 * the win counts.
 */
package unnamed;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.GameScreen;
import com.zendeza.engine.LoadingProgress;
import com.zendeza.engine.WeaponCatalog;
import com.zendeza.util.CountdownTask;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;

public final class RoundController implements Runnable {
    private static RoundController instance;
    public int mode;
    /**
     * Starts at 5 so the first start() call is accepted.
     */
    public int state = 5;
    public CountdownTask tickTask;
    /**
     * Length in seconds of the timed phase. It is static, so setRoundTime affects every round
     * started afterwards.
     */
    private static int roundTime = 180;
    /**
     * 0 while no team is wiped out; handleKill sets 1 or 2, which ends state 2 on the next pass.
     */
    public int roundResult = 0;
    public int teamOneWins = 0;
    public int teamZeroWins = 0;

    public static RoundController getInstance() {
        if (instance == null) {
            instance = new RoundController();
        }
        return instance;
    }

    public static void setRoundTime(final int seconds) {
        RoundController.roundTime = seconds;
    }

    /**
     * Starts a thread only from state 4 or 5, so a call during a running round is ignored. It
     * clears roundResult first so the new round does not end at once.
     */
    public final void start() {
        if (this.state == 4 || this.state == 5) {
            final Thread engine = new Thread(this);
            this.roundResult = 0;
            engine.start();
        }
    }

    @Override
    public final void run() {
        final GameScreen screen = GameScreen.getInstance();
        GameMIDlet.getInstance().getDisplay().setCurrent(screen);
        resetRound();
        this.state = 1;
        WeaponCatalog.getInstance();
        this.tickTask = new CountdownTask(WeaponCatalog.getPrepTime());
        final Timer timer = new Timer();
        timer.schedule(this.tickTask, 0L, 1000L);
        while (this.state != 4 && this.state != 5) {
            try {
                screen.render();
                // The preparation-to-round step is skipped when mode is 2, so in that mode this
                // loop never leaves state 1 by itself.
                if (this.state == 1 && this.tickTask.getRemaining() == 0 && this.mode != 2) {
                    this.state = 2;
                    this.tickTask = null;
                    // On maps that are not available no countdown is created and tickTask stays
                    // null. That is why every later use of tickTask in state 2 is guarded by the
                    // same availability check.
                    if (MapManager.getInstance().getCurrentMapDef().available) {
                        this.tickTask = new CountdownTask(roundTime);
                        timer.schedule(this.tickTask, 0L, 1000L);
                    }
                }
                if (this.state == 2) {
                    if ((MapManager.getInstance().getCurrentMapDef().available && this.tickTask.getRemaining() == 0) || this.roundResult != 0) {
                        this.state = 3;
                        resetWeapons();
                        if (MapManager.getInstance().getCurrentMapDef().available) {
                            this.tickTask.cancel();
                        }
                        WeaponCatalog.getInstance();
                        // A fresh countdown times the after-round phase; state 4 follows when it
                        // reaches zero.
                        this.tickTask = new CountdownTask(WeaponCatalog.getRoundDuration());
                        timer.schedule(this.tickTask, 0L, 1000L);
                    }
                } else if (this.state == 3 && this.tickTask.getRemaining() == 0) {
                    this.state = 4;
                }
                Thread.yield();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cancelling the shared Timer stops every countdown scheduled on it before the round
        // restarts or shuts down.
        timer.cancel();
        if (this.state == 4) {
            this.restart();
        }
        if (this.state == 5) {
            this.endRound();
        }
    }

    private static void resetRound() {
        ActorRegistry.getInstance().updateAll();
        WeaponCatalog.getInstance();
        if (WeaponCatalog.isRemote()) {
            Scheduler.getInstance().start(MapManager.getInstance().getIndex());
        }
    }

    private static void resetWeapons() {
        CameraController.getInstance().setInput(-1, false);
    }

    private void restart() {
        this.start();
    }

    private void endRound() {
        if (this.mode == 1) {
            final BluetoothServer host = BluetoothServer.getInstance();
            host.stop();
            final NetworkClient client = NetworkClient.getInstance();
            if (client != null) {
                client.close2();
                NetworkClient.clearInstance();
            }
        } else if (this.mode == 2) {
            final ConnectionHandler sc = BluetoothConnector.getInstance().getConnection();
            sc.close();
        }
        this.teamOneWins = 0;
        this.teamZeroWins = 0;
        LoadingProgress.reset();
        LoadingProgress.release();
    }

    /**
     * The victim's team is its getIndex() value. Any other actor on that team with a level above
     * zero means the team survives. If none remains, a wiped team 0 sets result 2 and counts for
     * teamZeroWins; any other team sets result 1 and counts for teamOneWins.
     */
    public final void handleKill(final Entity2 victim) {
        final Selectable deadPlayer = (Selectable) victim;
        final int playerTeam = deadPlayer.getIndex();
        boolean allTeamDead = true;
        final Hashtable players = ActorRegistry.getInstance().getActors();
        final Enumeration keys = players.keys();
        while (keys.hasMoreElements()) {
            final Selectable candidate = (Selectable) players.get((Integer) keys.nextElement());
            if (candidate.getIndex() == playerTeam && candidate.getLevel() > 0) {
                allTeamDead = false;
                break;
            }
        }
        ActorRegistry.getInstance();
        if (allTeamDead) {
            if (deadPlayer.getIndex() == 0) {
                this.roundResult = 2;
                ++this.teamZeroWins;
            } else {
                this.roundResult = 1;
                ++this.teamOneWins;
            }
        }
    }
}

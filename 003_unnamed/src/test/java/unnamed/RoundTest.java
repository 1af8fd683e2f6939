package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameFlow;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Bots hunt the player down, which ends the round for the other side; then a round times out. */
class RoundTest {
    @Test
    void botsWinThenTimeOut() {
        Play.playing(2);
        GameFlow flow = GameFlow.getInstance();
        Enemy player = (Enemy) ActorRegistry.getInstance().getPlayer();
        Soldier bot = (Soldier) ActorRegistry.getInstance().getActors().get(2);
        float[] spawn = bot.getPosition();
        assertTrue(Phone.waitFor(() -> player.getLevel() < 100, 30000), "the bots shoot");
        assertTrue(Phone.waitFor(() -> flow.getState() == GameFlow.STATE_FINISH, 60000), "until the player is down");
        assertEquals(0, player.getLevel());
        assertTrue(player.isDead(), "death view");
        assertEquals(2, flow.getSignal(), "Terrorists Win!");
        assertEquals(1, flow.getFailCount());
        assertTrue(bot.getPosition()[0] != spawn[0] || bot.getPosition()[2] != spawn[2], "bots walk about");

        // the round's state is set before its timer, and the bots shoot as soon as it plays
        assertTrue(Phone.waitFor(() -> flow.getState() == GameFlow.STATE_START_LEVEL, 10000), "next round");
        assertEquals(100, player.getLevel(), "respawned");
        assertFalse(player.isDead());
        player.setHealth(100000);
        assertTrue(Phone.waitFor(() -> flow.getState() == GameFlow.STATE_PLAYING && flow.getTimeoutTask().getRemaining() > 170
                && flow.getTimeoutTask().getRemaining() <= 180, 10000), "a 3 minute round");
        flow.getTimeoutTask().setTimeLimit(1);
        assertTrue(Phone.waitFor(() -> flow.getState() == GameFlow.STATE_FINISH, 5000), "time out");
        assertEquals(0, flow.getSignal(), "Time Out!");
        assertEquals(1, flow.getFailCount());
        assertEquals(0, flow.getSuccessCount());
    }
}

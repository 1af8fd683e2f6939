package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameFlow;
import com.zendeza.util.RandomUtil;
import harness.Phone;
import java.util.Random;
import javax.microedition.m3g.RayIntersection;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Damage, kills and the shop's refusals, on a match against two bots held in its preparing
 * countdown. Every random roll is the highest.
 */
class RulesTest {
    private static Enemy player;
    private static Soldier bot1, bot2;

    @BeforeAll
    static void match() {
        Phone.keyDelay = 150;
        Scene.install();
        Play.startPhone();
        Play.startMatch(0, Scene.FORTRESS, 2);
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_START_LEVEL
                && GameFlow.getInstance().getTimeoutTask() != null, 20000));
        player = (Enemy) ActorRegistry.getInstance().getPlayer();
        bot1 = (Soldier) ActorRegistry.getInstance().getActors().get(2);
        bot2 = (Soldier) ActorRegistry.getInstance().getActors().get(3);
        RandomUtil.random = new Random() {
            public int nextInt(int bound) {
                return bound - 1;
            }
        };
    }

    @BeforeEach
    void holdTheCountdown() {
        GameFlow.getInstance().getTimeoutTask().setTimeLimit(9);
    }

    @Test
    void kevlarTakesTwoThirds() {
        player.getNode().boost = 100;
        assertEquals(8, player.pick2(bot1, 1, null, null), "a 24 point rifle hit does 8");
        assertEquals(92, player.getLevel());
        assertEquals(84, player.getNode().boost, "kevlar takes the other 16");
        player.getNode().boost = 0;
        player.pick2(bot1, 1, null, null);
        assertEquals(68, player.getLevel(), "24 without kevlar");
    }

    @Test
    void aTeamIsOutWhenAllAreDown() {
        player.getNode().equip(item(11));
        RayIntersection hit = new RayIntersection();
        assertEquals(100, bot1.pick2(player, 1, hit, MapManager.getInstance().getWorld()), "the AWP takes all");
        assertEquals(0, GameFlow.getInstance().getSignal(), "one bot still stands");
        assertEquals(0, bot1.pick2(player, 1, hit, MapManager.getInstance().getWorld()), "a dead bot takes no more");
        player.getNode().select(2);
        assertEquals(14, bot2.pick2(player, 2, hit, MapManager.getInstance().getWorld()), "pistol roll");
        assertEquals(100, bot2.pick2(player, 4, null, null), "a blast rolls 5 times 20");
        assertEquals(1, GameFlow.getInstance().getSignal(), "CT-Force Win!");
        assertEquals(1, GameFlow.getInstance().getSuccessCount(), "counted once");
    }

    @Test
    void shopRefusals() {
        int money = player.getScore();
        player.reduceScore(money - 100);
        Phone.press(48, 56, 53);
        assertTrue(GameMenu.getInstance().isActive(), "too poor: the shop stays open");
        assertEquals(100, player.getScore());
        Phone.press(Play.RIGHT, 53);
        assertFalse(GameMenu.getInstance().isActive(), "owning the pistol already closes it");
        assertEquals(5, Play.field(HudRenderer.getInstance(), "messageIndex"), "You already own that weapon.");
        player.reduceScore(-10000);
        player.getNode().equip(item(10));
        player.getNode().counts[0] = 4 * 30;
        Phone.press(42);
        assertEquals(120, player.getNode().getCount(), "no fifth clip");
        assertEquals(10100, player.getScore());
    }

    private static LevelData item(int score) {
        for (Object o : SlotManager.items) {
            if (((LevelData) o).score == score) {
                return (LevelData) o;
            }
        }
        throw new AssertionError(score);
    }
}

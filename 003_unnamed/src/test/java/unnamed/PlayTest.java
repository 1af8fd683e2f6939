package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Play.FIRE;
import static unnamed.Play.RIGHT;

import com.zendeza.engine.GameFlow;
import com.zendeza.engine.GameScreen;
import harness.Phone;
import java.util.Set;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One match on the test scene, a CT player against one bot straight ahead: shop, scope, the kill
 * that ends the round, then moving, weapons, a grenade and the popup menu in the next round.
 * The player's health is set high where the bot's fire does not matter. Last, quitting a round
 * stops its clock.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlayTest {
    private static final int CROSSHAIR = 0x63FF4A, SCOPE = 0x202020;
    private static Enemy player;
    private static Soldier bot;

    @BeforeAll
    static void match() {
        Phone.keyDelay = 150;
        Scene.install();
        Play.startPhone();
        Play.startMatch(0, Scene.FORTRESS, 1);
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_START_LEVEL
                && GameFlow.getInstance().getTimeoutTask() != null, 20000), "round prepared");
        GameFlow.getInstance().getTimeoutTask().setTimeLimit(9);
        player = (Enemy) ActorRegistry.getInstance().getPlayer();
        bot = (Soldier) ActorRegistry.getInstance().getActors().get(2);
    }

    @Test
    @Order(1)
    void shopAndScope() {
        player.reduceScore(-5000);
        Phone.press(48);
        assertTrue(GameMenu.getInstance().isActive() && GameMenu.getInstance().getState() == 1, "0 opens the shop");
        Phone.press(56, 56, 56, 53);
        assertEquals(11, player.getNode().getCurrentItem().score, "AWP in hand");
        assertEquals(1000, player.getScore(), "6000 less its price");
        assertEquals(6, Play.field(HudRenderer.getInstance(), "messageIndex"), "Buy successfully!");
        Phone.press(42);
        assertEquals(20, player.getNode().getCount(), "* buys a clip");
        assertEquals(940, player.getScore());
        GameFlow.getInstance().getTimeoutTask().setTimeLimit(0);
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_PLAYING, 5000));
        Phone.press(57);
        assertEquals(2, GameScreen.getInstance().getZoom());
        assertTrue(Phone.waitFor(() -> Play.pixel(80, 100) == SCOPE, 3000), "scope drawn");
        Phone.press(57, 57);
        assertEquals(1, GameScreen.getInstance().getZoom(), "9 steps 1, 2, 3 and back");
    }

    @Test
    @Order(2)
    void killEndsTheRound() {
        assertTrue(Phone.holdUntil(53, () -> bot.getLevel() == 0, 10000), "one AWP shot kills");
        assertEquals(1, GameFlow.getInstance().getSignal());
        assertEquals(1, GameFlow.getInstance().getSuccessCount(), "CT wins");
        assertEquals(940 + 1000 + 500, player.getScore(), "10 a point of damage and 500 a kill");
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_FINISH, 3000));
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_START_LEVEL, 8000), "next round");
        assertEquals(100, bot.getLevel(), "the bot is back");
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_PLAYING, 5000));
        player.setHealth(100000);
    }

    @Test
    @Order(3)
    void moveTurnAndStrafe() {
        holdUntil(56, () -> player.getPosition()[2] > -4.4f);
        hold(56, 500);
        assertEquals(-4.3f, player.getPosition()[2], 0.01f, "backing into the wall stops 4 short of it");
        holdUntil(50, () -> player.getPosition()[2] < -5.3f);
        float x = player.getPosition()[0];
        holdUntil(51, () -> player.getPosition()[0] > x + 1);
        holdUntil(49, () -> player.getPosition()[0] < x);
        holdUntil(52, () -> player.heading > 0);
    }

    @Test
    @Order(4)
    void weaponsAndCrosshair() {
        assertEquals(1, player.getNode().current);
        Phone.press(55);
        assertEquals(2, player.getNode().current, "7: pistol");
        assertTrue(Phone.waitFor(() -> Play.pixel(92, 110) == CROSSHAIR, 3000), "crosshair for the pistol");
        Phone.press(57);
        assertEquals(1, GameScreen.getInstance().getZoom(), "a pistol has no scope");
        Phone.press(55, 55);
        assertEquals(1, player.getNode().current, "knife, then the empty grenade slot is skipped");
    }

    @Test
    @Order(5)
    void grenade() {
        Phone.press(48, RIGHT, RIGHT, 56, 53);
        assertEquals(4, player.getNode().current, "grenade bought and in hand");
        Grenade thrown = player.getController();
        assertTrue(Phone.holdUntil(53, () -> thrown.getAge() > 0, 3000), "thrown");
        assertTrue(Phone.waitFor(() -> thrown.getAge() == -1, 5000), "it lands and blows up");
        assertEquals(2, player.getNode().current, "back to the pistol");
    }

    @Test
    @Order(6)
    void popupMenu() {
        Phone.press(35);
        assertTrue(GameMenu.getInstance().isActive() && GameMenu.getInstance().getState() == 0, "# opens the popup");
        Phone.press(56, 56, 53);
        assertEquals(3, GameMenu.getInstance().getState(), "bot list");
        Phone.press(49, 56, 53);
        assertEquals(5, GameMenu.getInstance().getState(), "help");
        Phone.press(53, 50, FIRE);
        assertEquals(5, GameFlow.getInstance().getState(), "2 from resume wraps to quit");
        assertTrue(Phone.waitFor(() -> Phone.current() == MenuCanvas.getInstance() && ActorRegistry.getInstance().getActors() == null, 5000));
        assertEquals(0, Play.screen());
        assertNull(MapManager.getInstance().getWorld(), "match released");
    }

    @Test
    @Order(7)
    void anotherMatch() {
        Play.startMatch(1, Scene.FORTRESS, 1);
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_START_LEVEL, 20000), "loads again");
        assertEquals(1, ((Enemy) ActorRegistry.getInstance().getPlayer()).getIndex(), "as a terrorist");
    }

    @Test
    @Order(8)
    void quittingARoundStopsItsClock() {
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_PLAYING, 10000));
        quit();
        Set<Thread> timers = Phone.timerThreads();
        Play.startMatch(0, Scene.FORTRESS, 1);
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_PLAYING, 20000), "the next match plays");
        quit();
        assertTrue(Phone.waitFor(() -> timers.containsAll(Phone.timerThreads()), 5000), "the round's timer ends with it");
    }

    /** # and quit from the popup menu, back to the main menu. */
    private static void quit() {
        Phone.press(35, 50, FIRE);
        assertTrue(Phone.waitFor(() -> Phone.current() == MenuCanvas.getInstance() && ActorRegistry.getInstance().getActors() == null, 5000));
    }

    /** Holds the key until what it does shows. */
    private static void holdUntil(int key, java.util.function.BooleanSupplier done) {
        assertTrue(Phone.holdUntil(key, done, 10000), "key " + (char) key);
        Phone.sleep(200);
    }

    private static void hold(int key, int millis) {
        Phone.hold(key);
        Phone.sleep(millis);
        Phone.release(key);
        Phone.sleep(200);
    }
}

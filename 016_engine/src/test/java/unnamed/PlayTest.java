package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameState;
import harness.Phone;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The game's own level, as the start loaded it, played with keys on its scene built in code (and a
 * wall of the test's): intro, tutorial, moving, items, pause, shooting, outro.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlayTest {
    private static final int LEFT_SOFT = -6;
    private static final int RIGHT_SOFT = -7;
    private static Level level;
    private static Entity player;
    private static Enemy enemy;
    private static World world;

    @BeforeAll
    static void play() {
        TestScene.startGame();
        level = SceneManager.getInstance().getLevel();
        player = level.player;
        enemy = level.enemies[0];
        world = TestScene.play(level, TestScene.box(99, new float[] {3, 0, 0}, 0.5f));
        assertTrue(Phone.waitFor(() -> GameState.getInstance().getState() == 2, 10000));
    }

    /** Holds a key until cond holds (or 5 s pass), then lets it go. */
    private static boolean holdUntil(int key, BooleanSupplier cond) {
        return Phone.holdUntil(key, cond, 5000);
    }

    private static int sprites() {
        int count = 0;
        for (int i = 0; i < world.getChildCount(); i++) {
            if (world.getChild(i) instanceof Sprite3D) {
                count++;
            }
        }
        return count;
    }

    @Test
    @Order(1)
    void theIntroPlaysThenTheLevelIsResetForPlay() {
        assertTrue(level.introScenes[0].finished);
        assertEquals(0.0f, player.getPosition()[2], "the intro walked the player; the reset put it back");
        assertTrue(Phone.current() instanceof com.zendeza.engine.GameScreen);
        int[] pixels = Phone.screen();
        int w = Phone.current().getWidth();
        int centre = pixels.length / 2 + w / 2;
        assertEquals(0xFFFFFF, pixels[centre] & 0xFFFFFF, "the crosshair over the scene");
        assertEquals(0, pixels[centre + 10] & 0xFFFFFF, "the scene cleared to its background");
    }

    @Test
    @Order(2)
    void theTutorialActorsWalkToTheirMarkersAndTheRightSoftKeySkipsThem() {
        assertTrue(Tutorial.getInstance().isActive());
        assertTrue(Phone.waitFor(() -> level.actors[0].getPosition()[2] < 4.5f, 5000), "the first actor walks");
        assertEquals(5.0f, level.actors[1].getPosition()[2], "the second waits its turn");
        float yaw = enemy.yaw;
        Phone.press(Canvas.KEY_NUM2, LEFT_SOFT);
        assertEquals(0.0f, player.getPosition()[2], "the player only watches");
        assertFalse(PauseMenu.getInstance().isOpen(), "no pause menu in the tutorial");
        assertEquals(yaw, enemy.yaw, "nor does the creature think");

        Phone.press(RIGHT_SOFT);
        assertTrue(level.markers[0].reached && level.markers[1].reached);
        assertFalse(Tutorial.getInstance().isActive());
        assertTrue(Phone.waitFor(() -> enemy.yaw != yaw, 5000), "play begins: the creature turns to the player");
    }

    @Test
    @Order(3)
    void walksTurnsStrafesAndLooksAndWallsStopIt() {
        float[] at = player.getPosition();
        Phone.press(Canvas.KEY_NUM0);
        assertEquals(0.0f, at[2], "0 does nothing");
        assertTrue(holdUntil(Canvas.KEY_NUM2, () -> at[2] < -0.5f), "walks ahead");
        assertTrue(holdUntil(Canvas.KEY_NUM8, () -> at[2] > -0.2f), "walks back");
        assertTrue(holdUntil(Canvas.KEY_NUM4, () -> player.yaw > 20), "turns left");
        assertTrue(holdUntil(Canvas.KEY_NUM6, () -> player.yaw < 0), "turns right");
        assertTrue(holdUntil(Canvas.KEY_NUM7, () -> player.pitch > 10), "looks up");
        assertTrue(holdUntil(Canvas.KEY_NUM9, () -> player.pitch < 0), "looks down");
        TestScene.place(player, 0, 0, 0);
        assertTrue(holdUntil(Canvas.KEY_NUM1, () -> at[0] < -0.5f), "steps left");
        Phone.hold(Canvas.KEY_NUM3);
        assertTrue(Phone.waitFor(() -> at[0] > 1.5f, 5000), "steps right");
        Phone.sleep(1000);
        Phone.release(Canvas.KEY_NUM3);
        assertTrue(at[0] < 2.21f, "the wall at x 2.5 stops it: " + at[0]);
    }

    @Test
    @Order(4)
    void takesTheItemWithinReachAndCyclesTheInventory() {
        TestScene.place(player, 0, 0, 0);
        Inventory inventory = player.getInventory();
        Phone.press(Canvas.KEY_POUND);
        assertFalse(level.pickups[0].isCollected(), "1 unit away is out of reach");
        assertTrue(holdUntil(Canvas.KEY_NUM8, () -> player.getPosition()[2] > 0.45f));
        Phone.press(Canvas.KEY_POUND);
        assertTrue(level.pickups[0].isCollected());
        assertEquals(3, inventory.slots[2]);
        assertTrue((Integer) TestScene.get(Hud.getInstance(), "noticeFrames") > 0, "the HUD shows it");
        assertFalse(((javax.microedition.m3g.Node) level.pickups[0].node).isRenderingEnabled());

        Phone.press(Canvas.KEY_STAR);
        assertEquals(1, inventory.selected, "the first slot that holds something");
        Phone.press(Canvas.KEY_STAR);
        assertEquals(2, inventory.selected);
        Phone.press(Canvas.KEY_STAR);
        assertEquals(1, inventory.selected, "past the empty slots 3 and 0");
    }

    @Test
    @Order(5)
    void theSoftKeyPausesAndTheMenuTakesTheKeys() {
        Phone.press(LEFT_SOFT);
        assertTrue(PauseMenu.getInstance().isOpen());
        float[] frozen = enemy.getPosition().clone();
        float yaw = enemy.yaw;
        Phone.sleep(500);
        assertEquals(frozen[2], enemy.getPosition()[2], "nothing moves while paused");
        assertEquals(yaw, enemy.yaw);
        Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        assertFalse(MenuCanvas.getInstance().isSoundOn(), "sound off from the pause menu");
        Phone.press(Canvas.KEY_NUM5);
        assertTrue(MenuCanvas.getInstance().isSoundOn());
        Phone.press(RIGHT_SOFT);
        assertFalse(PauseMenu.getInstance().isOpen(), "the right soft key resumes");
        assertEquals(1, player.getInventory().selected, "the pause menu's keys did not reach play");
    }

    @Test
    @Order(6)
    void shotsHitTheCreatureWithSparksAndTheLastDeathPlaysTheOutro() {
        assertTrue(Phone.waitFor(() -> player.getHealth() < 100, 10000), "the creature shoots the player");
        float[] e = enemy.getPosition();
        TestScene.place(player, 0, 0, (float) Math.toDegrees(Math.atan2(-e[0], -e[2])));
        Inventory inventory = player.getInventory();
        assertTrue(holdUntil(Canvas.KEY_NUM5, () -> inventory.slots[1] == 1), "fires once a press");
        assertTrue(Phone.waitFor(() -> enemy.getHealth() == 1, 5000), "the shot hits");
        assertTrue(Phone.waitFor(() -> sprites() >= 4, 2000), "sparks fly");
        assertTrue(Phone.waitFor(() -> sprites() == 0, 5000), "and go");

        e = enemy.getPosition();
        player.yaw = (float) Math.toDegrees(Math.atan2(-e[0], -e[2]));
        float y = player.getPosition()[1];
        float turned = player.yaw;
        assertTrue(holdUntil(Canvas.KEY_NUM5, () -> inventory.slots[1] == 0));
        assertTrue(Phone.waitFor(() -> GameState.getInstance().getState() != 2, 5000), "no creature is left");
        assertEquals(1, GameState.getInstance().getGameMode(), "won");
        assertTrue(Phone.waitFor(() -> Phone.current() instanceof MenuCanvas, 5000), "after the outro, the menu");
        assertEquals(y, player.getPosition()[1], "a won level skips outro scene 9");
        assertEquals(turned + 20, player.yaw, 0.01f, "and plays the others");
    }
}

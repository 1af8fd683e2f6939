package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.GameScreen;
import com.zendeza.engine.GameState;
import harness.Phone;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules play rests on, with the frames of the game screen run one by one. */
class RulesTest {
    /** The game's own level, as the start loaded it. */
    private static Level game;

    @BeforeAll
    static void start() {
        TestScene.startGame();
        game = SceneManager.getInstance().getLevel();
    }

    /** The game screen on the level, bound to a scene built in code, in play (state 2). */
    private static GameScreen play(Level level) {
        level.farClip = 30.0f;
        TestScene.bind(level);
        GameState.getInstance().setState(2);
        GameScreen screen = GameScreen.createInstance();
        GameMIDlet.getInstance().getDisplay().setCurrent(screen);
        assertTrue(Phone.waitFor(() -> Phone.current() == screen, 5000));
        return screen;
    }

    private static Level level(int... slots) {
        Level level = new Level();
        level.player = new Entity(1, new float[3], 10, new Inventory(slots));
        return level;
    }

    @Test
    void anItemIsWithinReachUnderSixTenthsOfAUnitAndOneIsTakenAPress() {
        Level level = level(0, 0, 0, 0);
        level.pickups = new Pickup[] {new Pickup(20, 0, 1, new float[] {0, 0.61f, 0}),
            new Pickup(21, 1, 1, new float[] {0.35f, 0.48f, 0}), new Pickup(22, 2, 1, new float[] {0, 0, -0.3f})};
        play(level);
        Phone.press(Canvas.KEY_POUND);
        assertTrue(level.pickups[1].isCollected(), "0.59 away, up and aside");
        assertFalse(level.pickups[2].isCollected(), "one a press");
        Phone.press(Canvas.KEY_POUND, Canvas.KEY_POUND);
        assertTrue(level.pickups[2].isCollected());
        assertFalse(level.pickups[0].isCollected(), "0.61 above is out of reach");
        assertEquals(1, level.player.getInventory().slots[1], "taken once only");
        assertEquals(0, level.player.getInventory().slots[0]);
    }

    @Test
    void starSelectsTheNextSlotHoldingSomethingAndWraps() {
        Level level = level(0, 0, 0, 0);
        play(level);
        Inventory inventory = level.player.getInventory();
        Phone.press(Canvas.KEY_STAR);
        assertEquals(-1, inventory.selected, "nothing to select");
        inventory.slots[0] = 2;
        inventory.slots[3] = 1;
        Phone.press(Canvas.KEY_STAR, Canvas.KEY_STAR);
        assertEquals(3, inventory.selected);
        Phone.press(Canvas.KEY_STAR);
        assertEquals(0, inventory.selected, "after the last slot, the first");
        inventory.slots[0] = 0;
        Phone.press(Canvas.KEY_STAR, Canvas.KEY_STAR);
        assertEquals(3, inventory.selected, "the only slot holding something stays selected");
    }

    @Test
    void atMostThreeLivingCreaturesWakeAndThinkAFrameAndOnlyThoseInViewMove() {
        Level level = level(0, 0, 0, 0);
        level.player = new Entity(1, new float[3], 100, new Inventory(new int[4]));
        level.enemies = new Enemy[] {new Enemy(10, new float[] {-3, 0, -5}, 1), new Enemy(11, new float[] {0, 0, -5}, 1),
            new Enemy(12, new float[] {2, 0, -5}, 1), new Enemy(13, new float[] {1, 0, 5}, 1),
            new Enemy(14, new float[] {-2, 0, -6}, 1), new Enemy(15, new float[] {3, 0, -6}, 1)};
        Enemy[] e = level.enemies;
        GameScreen screen = play(level);
        e[0].damage(1);
        screen.updateAndRender();
        assertFalse(e[0].isAwake(), "the dead stay asleep");
        assertTrue(e[1].isAwake() && e[2].isAwake() && e[3].isAwake());
        assertFalse(e[4].isAwake() || e[5].isAwake(), "only the first three living");
        for (int i = 0; i < 30; i++) {
            screen.updateAndRender();
        }
        assertFalse(e[4].isAwake() || e[5].isAwake(), "not in later frames either");
        assertTrue(e[1].getPosition()[2] > -5, "ahead of the player: turns and walks up");
        assertEquals(5.0f, e[3].getPosition()[2], "behind it: out of view, stays");
        assertTrue(e[3].yaw != 0, "though it thinks");

        e[2].damage(1);
        float[] dead = e[2].getPosition().clone();
        screen.updateAndRender();
        assertTrue(e[4].isAwake(), "a death lets the next one wake");
        assertFalse(e[5].isAwake());
        assertEquals(dead[2], e[2].getPosition()[2], "the dead do not move");
    }

    @Test
    void theRightSoftKeyDoesNotSkipTheTutorialsLastActor() {
        Level level = game;
        GameScreen screen = play(level);
        assertTrue(Tutorial.getInstance().isActive());
        for (int i = 0; i < 100 && level.actorIndex == 0; i++) {
            screen.updateAndRender();
        }
        assertTrue(level.markers[0].reached, "the first actor got to its marker");
        assertEquals(1, level.actorIndex, "so the next one walks");
        Phone.press(-7);
        assertFalse(level.markers[1].reached, "the last one is not skipped");
        assertTrue(Tutorial.getInstance().isActive());
        for (int i = 0; i < 100 && Tutorial.getInstance().isActive(); i++) {
            screen.updateAndRender();
        }
        assertTrue(level.markers[1].reached, "it walks to its marker, which ends the tutorial");
        assertFalse(Tutorial.getInstance().isActive());
    }

    @Test
    void aShotThatKillsThePlayerLosesTheLevelAndPlaysOutroScene9() {
        Level level = level(0, 0, 0, 0);
        level.player = new Entity(1, new float[3], 1, new Inventory(new int[4]));
        level.enemies = new Enemy[] {new Enemy(10, new float[] {0, 0, -3}, 1)};
        level.enemies[0].yaw = 180;
        level.outroScenes = new Cutscene[] {new Cutscene(9, 3, new float[] {0, -0.1f, 0}, 0)};
        GameScreen screen = play(level);
        for (int i = 0; i < 10 && level.player.getHealth() > 0; i++) {
            screen.updateAndRender();
        }
        assertEquals(0, level.player.getHealth(), "the creature ahead shot it");
        assertEquals(3, GameState.getInstance().getState());
        assertEquals(2, GameState.getInstance().getGameMode(), "lost");
        for (int i = 0; i < 3; i++) {
            screen.updateAndRender();
        }
        assertTrue(level.outroScenes[0].finished);
        assertEquals(-0.3f, level.player.getPosition()[1], 0.001f, "scene 9 played");
    }

    @Test
    void aPauseAndResumeGoesOnWithTheLevelInPlay() throws Exception {
        Level level = level(0, 0, 0, 0);
        GameScreen screen = play(level);
        Phone.pauseApp();
        Phone.resumeApp();
        assertSame(screen, Phone.current(), "no splash screens and no menu again");
        assertSame(level, SceneManager.getInstance().getLevel(), "the level is not loaded anew");
    }
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameStateManager;
import harness.Phone;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

/** The last level on a scene built in code: failing and retrying, then winning and the end image. */
class EndTest {
    private static final int FIRE = -5;

    private static Player startLastLevel() throws Exception {
        TestScene.install(5, -10, 0);
        assertTrue(Phone.waitFor(() -> GameStateManager.getInstance().getState() == 2, 10000));
        return (Player) LevelManager.getInstance().getCurrentLevel().actor;
    }

    @Test
    void failingOffersARetryAndWinningTheLastLevelShowsTheEnd() throws Exception {
        Phone.start("com.zendeza.engine.GameMIDlet");
        assertTrue(Phone.waitFor(() -> MenuCanvas.getInstance().getState() == 0, 15000));
        Player player = startLastLevel();
        LevelData level = LevelManager.getInstance().getCurrentLevel();
        float eye = player.getPosition()[1];
        player.applyDamage(600, null, null, null, null, 0);
        Player fallen = player;
        assertTrue(Phone.waitFor(() -> fallen.getPosition()[1] < eye - 0.5f && level.backgroundColor == 0xFF8F0000, 10000),
                "the fallen player sinks to the floor and the screen fades to red");
        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isVisible(), 10000), "the level-end menu");
        assertEquals(2, GameStateManager.getInstance().getMode());
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> MenuCanvas.getInstance().getState() == 1 && Phone.current() == MenuCanvas.getInstance(), 10000),
                "retry loads the level again, whose scene file is missing");
        assertEquals(5, LevelManager.getInstance().getCurrentIndex());

        player = startLastLevel();
        float[] pos = player.getPosition();
        for (Enemy bot : level.pawns) {
            bot.setHealth(0);
        }
        assertTrue(Phone.holdUntil(Canvas.KEY_NUM8, () -> GameStateManager.getInstance().getMode() == 1, 10000), "up the ramp to the goal: " + pos[1] + " " + pos[2]);
        assertTrue(Phone.waitFor(() -> (Phone.screen()[176 * 88 + 88] & 0xFFFFFF) == 0x808080, 10000), "the end image");
        Phone.press(Canvas.KEY_NUM8, FIRE);
        assertTrue(Phone.waitFor(() -> MenuCanvas.getInstance().getState() == 0 && Phone.current() == MenuCanvas.getInstance(), 10000));
    }
}

package com.zendeza.engine;

import com.zendeza.engine.hud.MenuCanvas;
import com.zendeza.engine.hud.OptionsMenu;
import harness.Phone;
import org.junit.jupiter.api.Test;

import static com.zendeza.engine.TestScene.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 4 on the test scene: the pause menu, leaving to the main menu, and dying. */
class PauseTest {
    static int mode() {
        return (Integer) field(OptionsMenu.getInstance(), "mode");
    }

    @Test
    void pauseMenuLeavingAndDeath() throws Exception {
        start();
        Phone.press('8', LEFT_SOFT, '6', LEFT_SOFT);
        until(() -> MenuCanvas.getInstance().isSound(), "music on from the main menu");
        playFirstLevel();

        Phone.press(LEFT_SOFT);
        until(() -> OptionsMenu.getInstance().isActive());
        same(0, () -> mode());
        float z = player().getPosition()[2];
        Phone.press('8', FIRE);
        same(1, () -> mode(), "the mission page");
        Phone.press(RIGHT_SOFT, '8', '8', FIRE);
        same(2, () -> mode(), "the options page");
        Phone.press('4');
        until(() -> !MenuCanvas.getInstance().isSound(), "the first press turns the music off");
        Phone.press('8', '6');
        until(() -> MenuCanvas.getInstance().isVibrate());
        Phone.press(RIGHT_SOFT, '8', '8', '8', FIRE);
        same(24, () -> mode(), "the controls page");
        Phone.press(RIGHT_SOFT, FIRE);
        until(() -> !OptionsMenu.getInstance().isActive(), "resumed");
        assertEquals(z, player().getPosition()[2], "nothing moved while paused");

        Phone.pauseApp();
        until(() -> OptionsMenu.getInstance().isActive(), "an interruption pauses the game");
        Phone.resumeApp();
        Phone.press('2', FIRE);
        assertTrue(Phone.waitFor(() -> menuState() == 0, 5000), "quit to the main menu");

        // the bots of the spawn floor shoot until the player falls
        playFirstLevel();
        step('2');
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getMode() == 2, 60000), "killed");
        assertEquals(0, player().getHealth());
        assertTrue(Phone.waitFor(() -> OptionsMenu.getInstance().isActive() && mode() == 12, 10000), "results");
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> menuState() == 1, 5000), "restart goes to the level choice");
    }
}

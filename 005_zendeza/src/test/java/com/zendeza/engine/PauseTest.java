package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.menu.MenuScreen;
import harness.Phone;
import java.util.Set;
import org.junit.jupiter.api.Test;

/** Job 5: the pause menu from the soft key or the phone's pause; mission text, resume and quit. */
class PauseTest {
    @Test
    void pauseShowsMissionResumesAndQuitsToTheTitle() throws Exception {
        Game.toTitle(Game.LEFT_SOFT);
        Set<Thread> timers = Phone.timerThreads();
        Game.startMission(0);
        MenuScreen menu = MenuScreen.getInstance();
        Phone.press(Game.RIGHT_SOFT);
        assertTrue(menu.isActive());
        Phone.press(Game.DOWN, Game.RIGHT_SOFT);
        assertEquals(1, Game.field(menu, "screen")); // mission text
        Phone.press(Game.RIGHT_SOFT, Game.LEFT_SOFT); // back, then close
        assertFalse(menu.isActive());
        int x = Game.player().getPosition()[0];
        Game.holdFor('4', 300);
        assertTrue(Game.player().getPosition()[0] < x, "play goes on after resume");

        Phone.pauseApp();
        assertTrue(menu.isActive());
        Phone.resumeApp();
        Phone.press(Game.UP, Game.RIGHT_SOFT); // quit
        assertTrue(Phone.waitFor(() -> Game.menuState() == 0 && Game.ready(), 10000));
        assertEquals(5, GameStateManager.getInstance().getState());
        assertTrue(Phone.waitFor(() -> timers.containsAll(Phone.timerThreads()), 5000), "the round's timer ends with it");
    }
}

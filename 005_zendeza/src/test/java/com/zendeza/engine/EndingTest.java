package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.control.Role;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.progress.Progress;
import harness.Phone;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Job 6: the last mission won (its helicopter shot down) scrolls the ending text, then OK goes to the title. */
class EndingTest {
    @Test
    void lastMissionWonScrollsTheEndingThenOkLeads() {
        Game.toTitle(Game.LEFT_SOFT);
        for (Object l : Level.getLevels()) {
            ((Level) l).completed = true; // as a stored "7" would open them
        }
        Game.startMission(7);
        Role helicopter = Level.getCurrent().sprites[0];
        assertEquals(7, helicopter.getRoleType());
        assertTrue(Phone.waitFor(() -> helicopter.getAnimId() != -1 && helicopter.getPosition()[0] > 0, 30000), "helicopter flies in");
        helicopter.setHp(1);
        Phone.waitFor(() -> {
            Game.player().setHp(100);
            if (Progress.getInstance().getCurrentMax() == 0) {
                Phone.press('#');
            }
            Game.shoot(helicopter);
            return helicopter.getHp() == 0;
        }, 30000);
        assertEquals(0, helicopter.getHp(), "helicopter shot down");
        Game.clearLastWave();
        assertEquals(1, GameStateManager.getInstance().getResult());

        MenuScreen ending = MenuScreen.getInstance();
        assertTrue(Phone.waitFor(() -> ending.isActive() && ending.scrollOffset < -2, 15000), "ending scrolls");
        int[] before = Phone.screen();
        Phone.press(Game.RIGHT_SOFT); // OK is ignored while the text still runs
        assertTrue(Phone.waitFor(() -> !Arrays.equals(before, Phone.screen()), 5000), "the text moves");
        assertTrue(ending.isActive());
        assertTrue(Phone.waitFor(() -> !ending.hasOverflow, 40000), "ending ends");
        Phone.press(Game.RIGHT_SOFT);
        assertTrue(Phone.waitFor(() -> Game.menuState() == 0 && Game.ready(), 10000), "title menu");
        assertFalse(ending.isActive());
    }
}

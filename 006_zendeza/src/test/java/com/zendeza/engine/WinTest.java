package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Day won: results, the next day unlocked and kept in RMS across restarts, health carried into it. */
class WinTest {
    @Test
    void dayWonUnlocksTheNextDayAndCarriesHealth() throws Exception {
        Game.start();
        Phone.keyDelay = 20;
        Game.choose(1);
        Game.waitMenu(Game.CHOOSE_LEVEL);
        Game.briefing().speed = 0;
        Game.startDay();
        Game.clearDay();
        assertEquals(1, StateMachine.getInstance().getMode());
        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isActive(), 20000), "results");
        SlotManager slots = SlotManager.getInstance();
        assertTrue(slots.getTimer() > 0, "score");
        // every shot hits, the one that ends the day included
        assertEquals(100, slots.getPriority(), "accuracy");
        int rating = slots.getVariant();
        assertEquals(slots.getPriority() > 80 ? 3 : slots.getPriority() > 65 ? 2 : 1, rating, "rating");
        assertEquals("1", Game.record("m3gworksQuakePlusDB", 2));
        assertTrue(((Level) SceneManager.getInstance().getLevels().elementAt(1)).looping);

        Phone.press(Game.RIGHT_SOFT);
        Game.waitMenu(Game.CHOOSE_LEVEL);
        Game.briefing().speed = 0;
        assertEquals(1, Game.get(Game.menu(), "selectedLevel"));
        Game.startDay();
        assertEquals(1, SceneManager.getInstance().getLevelIndex());
        assertEquals(100 + 20 * rating, Game.level().effect.getHealth());

        // the unlock is read back from RMS when the game starts again
        Level day2 = (Level) SceneManager.getInstance().getLevels().elementAt(1);
        day2.looping = false;
        Phone.restart(Game.MIDLET);
        assertTrue(day2.looping);
    }
}

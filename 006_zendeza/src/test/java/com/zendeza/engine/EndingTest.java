package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** After the last day the ending text scrolls by itself; "ok" leads to the main menu only at its end. */
class EndingTest {
    @Test
    void theEndingScrollsAfterTheLastDay() {
        Game.start();
        Phone.keyDelay = 20;
        for (Object day : SceneManager.getInstance().getLevels()) {
            ((Level) day).looping = true;
        }
        Game.choose(0);
        Game.waitMenu(Game.CHOOSE_LEVEL);
        Game.briefing().speed = 0;
        assertEquals(6, Game.get(Game.menu(), "selectedLevel"));
        Game.startDay();
        Game.clearDay();
        assertEquals(1, StateMachine.getInstance().getMode());

        MenuScreen ending = MenuScreen.getInstance();
        assertTrue(Phone.waitFor(() -> ending.isActive() && ending.hasOverflow, 20000), "the text runs past the screen");
        int offset = ending.scrollOffset;
        assertTrue(Phone.waitFor(() -> ending.scrollOffset < offset, 5000), "it scrolls by itself");
        Phone.press(Game.RIGHT_SOFT);
        assertEquals(3, StateMachine.getInstance().getState(), "not before the end");
        assertTrue(Phone.waitFor(() -> !ending.hasOverflow, 60000), "the end of the text");
        Phone.press(Game.RIGHT_SOFT);
        Game.waitMenu(Game.TOP);
    }
}

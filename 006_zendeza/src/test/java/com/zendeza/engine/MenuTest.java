package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.menu.MenuCanvas;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Main menu: settings (right soft key applies, left cancels), help pages, about, exit. */
class MenuTest {
    @Test
    void menuScreensAndExit() {
        Game.start();
        MenuCanvas menu = Game.menu();
        Phone.press(Game.KEY_2);
        assertEquals(5, Game.get(menu, "menuIndex"), "the list wraps");

        Game.choose(2);
        Game.waitMenu(Game.SETTING);
        toggleAll();
        Phone.press(Game.LEFT_SOFT);
        Game.waitMenu(Game.TOP);
        assertFalse(menu.isSoundOn());
        assertFalse(menu.isOption2On());
        assertEquals(0, menu.getOption3Value());

        Game.choose(2);
        Game.waitMenu(Game.SETTING);
        toggleAll();
        Phone.press(Game.RIGHT_SOFT);
        Game.waitMenu(Game.TOP);
        assertTrue(menu.isSoundOn());
        assertTrue(menu.isOption2On());
        assertEquals(1, menu.getOption3Value());

        Game.choose(3);
        Game.waitMenu(Game.HELP);
        Phone.press(Game.RIGHT_SOFT);
        Game.waitMenu(Game.INTRO);
        assertTrue((Boolean) Game.get(menu, "scrollDownVisible"), "the story runs past the screen");
        Phone.press(Game.KEY_8, Game.KEY_8);
        assertEquals(-2, Game.get(menu, "scrollOffset"));
        Phone.press(Game.KEY_2);
        assertEquals(-1, Game.get(menu, "scrollOffset"));
        Phone.press(Game.RIGHT_SOFT);
        Game.waitMenu(Game.HELP);
        Phone.press(Game.KEY_8, Game.RIGHT_SOFT);
        Game.waitMenu(Game.HELP_2);
        Phone.press(Game.RIGHT_SOFT);
        Game.waitMenu(Game.HELP);
        Phone.press(Game.LEFT_SOFT);
        Game.waitMenu(Game.TOP);

        Game.choose(4);
        Game.waitMenu(Game.SUPPORT);
        Phone.press(Game.LEFT_SOFT);
        assertEquals(Game.SUPPORT, Game.screen(), "only the right soft key leaves about");
        Phone.press(Game.RIGHT_SOFT);
        Game.waitMenu(Game.TOP);

        Game.choose(5);
        assertTrue(Phone.waitFor(() -> !(Phone.midlet() instanceof GameMIDlet), 10000), "exit");
    }

    /** Sound, vibration and difficulty, each toggled once. */
    private static void toggleAll() {
        Phone.press(Game.KEY_6, Game.KEY_8, Game.KEY_4, Game.KEY_8, Game.KEY_6);
    }
}

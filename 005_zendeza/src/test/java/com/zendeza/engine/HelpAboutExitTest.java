package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.progress.Progress;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Job 2: the title menu's help pages (overview, controls), about and exit. */
class HelpAboutExitTest {
    @Test
    void helpAboutAndExit() {
        Game.toTitle(Game.LEFT_SOFT);
        Phone.press(Game.DOWN, Game.DOWN, Game.FIRE);
        assertEquals(3, Game.menuState());
        Phone.press(Game.FIRE);
        assertEquals(30, Game.menuState()); // overview
        Phone.press(Game.FIRE, Game.DOWN, Game.FIRE);
        assertEquals(34, Game.menuState()); // controls
        Phone.press(Game.FIRE, Game.LEFT_SOFT, Game.DOWN, Game.DOWN, Game.DOWN, Game.FIRE);
        assertEquals(4, Game.menuState()); // about
        Phone.press(Game.RIGHT_SOFT, Game.UP, Game.FIRE); // exit
        // exit releases the game's modules and the menu's images before the MIDlet ends
        assertTrue(Phone.waitFor(() -> Progress.records == null && MenuCanvas.titleImage == null, 5000));
    }
}

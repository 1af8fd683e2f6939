package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import harness.Phone;
import javax.microedition.lcdui.Image;
import org.junit.jupiter.api.Test;

/** The briefing of the highest unlocked day; only an unlocked day starts; the loading bar. */
class BriefingTest {
    @Test
    void briefingStartsOnlyAnUnlockedDayThroughTheLoadingScreen() {
        Game.start();
        MenuCanvas menu = Game.menu();
        Level day3 = (Level) SceneManager.getInstance().getLevels().elementAt(2);
        ((Level) SceneManager.getInstance().getLevels().elementAt(1)).looping = true;
        day3.looping = true;
        Game.choose(0);
        Game.waitMenu(Game.CHOOSE_LEVEL);
        assertEquals(2, Game.get(menu, "selectedLevel"), "continue opens the highest unlocked day");
        Phone.press(Game.KEY_4, Game.KEY_6);
        assertEquals(2, Game.get(menu, "selectedLevel"), "no browsing");

        day3.looping = false;
        Phone.press(Game.RIGHT_SOFT);
        assertEquals(Game.CHOOSE_LEVEL, Game.screen(), "a locked day does not start");
        Phone.press(Game.LEFT_SOFT);
        Game.waitMenu(Game.TOP);

        day3.looping = true;
        Game.choose(0);
        Game.waitMenu(Game.CHOOSE_LEVEL);
        Game.startDay();
        assertEquals(2, SceneManager.getInstance().getLevelIndex());
        assertEquals(Game.LOAD, Game.screen());
        // the loading screen was left with its bar full
        Image shot = Image.createImage(menu.getWidth(), menu.getHeight());
        menu.paint(shot.getGraphics());
        int[] row = new int[menu.getWidth()];
        shot.getRGB(row, 0, row.length, 0, menu.getHeight() / 3 + 4, row.length, 1);
        int filled = 0;
        for (int p : row) {
            filled += (p & 0xFFFFFF) == 0xC8C828 ? 1 : 0;
        }
        assertEquals(120, filled, "bar fill");
    }
}

package com.zendeza.engine;

import com.zendeza.engine.hud.MenuCanvas;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import harness.Phone;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

import static com.zendeza.engine.TestScene.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 1 and 2: splash screens, the main menu and everything it leads to, without a level. */
class MenuTest {
    @Test
    void splashesThenMenusOptionsHelpAboutAndExit() {
        List<Integer> seen = new ArrayList<>();
        Thread watch = new Thread(() -> {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end && !seen.contains(0)) {
                Object menu = field(MenuCanvas.class, "instance");
                if (menu != null) {
                    int s = (Integer) field(menu, "state");
                    if (s != 0 ? !seen.contains(s) : seen.contains(902)) {
                        seen.add(s);
                    }
                }
                Phone.sleep(20);
            }
        });
        watch.setDaemon(true);
        watch.start();
        start();
        assertTrue(Phone.waitFor(() -> seen.contains(0), 2000));
        assertEquals(List.of(901, 902, 0), seen);
        assertEquals(GameText.mainMenu.length, 5);
        int[] shown = Phone.screen();
        assertTrue(count(shown, 0xFFFF0000) > 0, "the selected entry is boxed");

        // the cursor wraps; a wrong key changes nothing
        Phone.press('2');
        same(4, () -> field(MenuCanvas.getInstance(), "menuCursor"));
        Phone.press('8', '8', '*');
        same(1, () -> field(MenuCanvas.getInstance(), "menuCursor"));

        // options: sound, vibration and difficulty; back discards, OK keeps
        Phone.press(LEFT_SOFT);
        same(2, () -> menuState());
        Phone.press('6', '8', '4', '8', '6');
        Phone.press(RIGHT_SOFT);
        same(0, () -> menuState());
        until(() -> !MenuCanvas.getInstance().isSound());
        Phone.press('8', LEFT_SOFT, '6', '8', '4', '8', '6', LEFT_SOFT);
        until(() -> MenuCanvas.getInstance().isSound());
        until(() -> MenuCanvas.getInstance().isVibrate());
        same(1, () -> MenuCanvas.getInstance().getLevel());
        Phone.press('8', LEFT_SOFT, '6', LEFT_SOFT);
        until(() -> !MenuCanvas.getInstance().isSound(), "music off again");

        // help: story, then controls, which scroll
        Phone.press('8', '8', LEFT_SOFT);
        same(3, () -> menuState());
        Phone.press(LEFT_SOFT);
        same(30, () -> menuState());
        Phone.press(RIGHT_SOFT, '8', LEFT_SOFT);
        same(34, () -> menuState());
        until(() -> (Boolean) field(MenuCanvas.getInstance(), "canScrollDown"));
        Phone.press('8');
        same(-1, () -> field(MenuCanvas.getInstance(), "scrollOffset"));
        Phone.press(RIGHT_SOFT, RIGHT_SOFT);
        same(0, () -> menuState());

        // about
        Phone.press('8', '8', '8', LEFT_SOFT);
        same(4, () -> menuState());
        Phone.press(RIGHT_SOFT);

        // level select: only the first level is open, so right stays on it
        Phone.press(LEFT_SOFT);
        same(1, () -> menuState());
        LevelData second = LevelManager.getInstance().getLevel(1);
        assertFalse(second.active);
        Phone.press('6');
        assertEquals(0, field(MenuCanvas.getInstance(), "selectedIndex"));
        Phone.press(LEFT_SOFT);
        same(11, () -> menuState());
        Phone.press(RIGHT_SOFT, RIGHT_SOFT);
        same(0, () -> menuState());

        // exit hands the phone back to its launcher
        Phone.press('2');
        Phone.hold(LEFT_SOFT);
        assertTrue(Phone.waitFor(() -> !(Phone.midlet() instanceof GameMIDlet), 5000));
    }

    static int count(int[] pixels, int argb) {
        int n = 0;
        for (int p : pixels) {
            if (p == argb) {
                n++;
            }
        }
        return n;
    }
}

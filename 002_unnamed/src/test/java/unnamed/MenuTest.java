package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameMIDlet;
import harness.Phone;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

/** The start, the menus and a level whose scene file is missing, driven by keys. */
class MenuTest {
    private static final int SELECT = -6;
    private static final int BACK = -7;

    private static MenuCanvas menu() {
        return MenuCanvas.getInstance();
    }

    private static int lit(int[] pixels) {
        int n = 0;
        for (int p : pixels) {
            if ((p & 0xFFFFFF) != 0) {
                n++;
            }
        }
        return n;
    }

    private static void startToMenu() {
        Phone.start("com.zendeza.engine.GameMIDlet");
        assertTrue(Phone.waitFor(() -> menu().getState() == 901, 10000));
        assertTrue(Phone.waitFor(() -> menu().getState() == 902, 10000));
        assertTrue(Phone.waitFor(() -> menu().getState() == 0 && Phone.current() == menu(), 10000));
    }

    @Test
    void splashesMenuPagesOptionsAndExit() {
        startToMenu();
        assertEquals(6, LevelManager.getInstance().getLevels().size());
        assertTrue(lit(Phone.screen()) > 0);
        Phone.pauseApp();
        assertDoesNotThrow(Phone::resumeApp);
        Phone.sleep(500);
        assertEquals(0, menu().getState(), "a resume does not start the game again");

        Phone.press(Canvas.KEY_NUM8, SELECT);
        assertTrue(Phone.waitFor(() -> menu().getState() == 2, 3000), "options");
        Phone.press(SELECT);
        assertTrue(Phone.waitFor(() -> !Settings.getInstance().isSoundOn(), 3000), "music off");
        Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM6, Canvas.KEY_NUM8, SELECT);
        assertTrue(Phone.waitFor(() -> Settings.getInstance().getDifficulty() == 1, 3000), "normal difficulty");
        assertFalse(Settings.getInstance().isVibrateOn());
        Phone.press(BACK);
        assertTrue(Phone.waitFor(() -> menu().getState() == 0, 3000));

        Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM8, SELECT);
        assertTrue(Phone.waitFor(() -> menu().getState() == 3, 3000), "information");
        int[] top = Phone.screen();
        Phone.press(Canvas.KEY_NUM8);
        assertTrue(Phone.waitFor(() -> !java.util.Arrays.equals(top, Phone.screen()), 3000), "the help text scrolls");
        Phone.press(BACK, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8, SELECT);
        assertTrue(Phone.waitFor(() -> menu().getState() == 4, 3000), "about");
        Phone.press(BACK, Canvas.KEY_NUM2);
        Phone.hold(SELECT);
        assertTrue(Phone.waitFor(() -> !(Phone.midlet() instanceof GameMIDlet), 5000), "exit leaves the game");
    }
}

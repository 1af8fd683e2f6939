package unnamed;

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

        Phone.press(Canvas.KEY_NUM8, SELECT);
        assertEquals(2, menu().getState());
        Phone.press(SELECT);
        assertFalse(Settings.getInstance().isSoundOn());
        Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM6, Canvas.KEY_NUM8, SELECT);
        assertFalse(Settings.getInstance().isVibrateOn());
        assertEquals(1, Settings.getInstance().getDifficulty());
        Phone.press(BACK);
        assertEquals(0, menu().getState());

        Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM8, SELECT);
        assertEquals(3, menu().getState());
        int[] top = Phone.screen();
        Phone.press(Canvas.KEY_NUM8);
        assertFalse(java.util.Arrays.equals(top, Phone.screen()), "the help text scrolls");
        Phone.press(BACK, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8, SELECT);
        assertEquals(4, menu().getState());
        Phone.press(BACK, Canvas.KEY_NUM2, SELECT);
        assertFalse(Phone.midlet() instanceof GameMIDlet, "exit leaves the game");
    }
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Play.BACK;
import static unnamed.Play.FIRE;
import static unnamed.Play.RIGHT;
import static unnamed.Play.UP;

import harness.Phone;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.jupiter.api.Test;

/** Splash, main menu, help pages, about, options and exit. */
class MenuTest {
    @Test
    void menus() {
        AtomicBoolean splash = new AtomicBoolean();
        Thread watch = new Thread(() -> Phone.waitFor(() -> Play.field(MenuCanvas.class, "instance") != null && Play.screen() == 901
                && splash.compareAndSet(false, true), 20000));
        watch.start();
        Play.startPhone();
        assertTrue(splash.get(), "brand splash shown first");
        assertEquals(null, Play.field(MenuCanvas.class, "brandImage"), "splash image dropped");

        Phone.press(UP);
        assertEquals(5, Play.field(MenuCanvas.getInstance(), "menuIndex"), "up from start wraps to exit");
        Phone.press(56, BACK);
        assertEquals(0, Play.screen(), "# does nothing on the main menu");

        Phone.press(56, 56, 56, FIRE);
        assertEquals(3, Play.screen(), "help");
        Phone.press(56, 56);
        assertEquals(2, Play.field(MenuCanvas.getInstance(), "scrollOffset"), "help scrolls to its next lines");
        Phone.press(55);
        assertEquals(3, Play.screen(), "7 does nothing in help");
        Phone.press(BACK);
        assertEquals(0, Play.screen());

        Phone.press(56, 56, 56, 56, FIRE);
        assertEquals(4, Play.screen(), "about");
        Phone.press(-7);
        assertEquals(0, Play.screen());

        Phone.press(56, 56, FIRE);
        assertEquals(2, Play.screen(), "options");
        Phone.press(RIGHT, FIRE);
        assertTrue(MenuCanvas.getInstance().isSoundSaved(), "sound on, kept");
        Phone.press(FIRE, RIGHT, BACK);
        assertEquals(0, Play.screen());
        assertTrue(MenuCanvas.getInstance().isSoundSaved(), "# drops the change");

        Phone.press(56, 56, 56, FIRE);
        assertTrue(Phone.waitFor(() -> Phone.midlet() == null || Phone.current() != MenuCanvas.getInstance(), 5000), "exit ends the game");
        assertFalse(watch.isAlive());
    }
}

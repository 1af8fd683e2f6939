package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import harness.Phone;
import javax.microedition.lcdui.Canvas;
import org.junit.jupiter.api.Test;

/** The episode select, and a level whose scene file is missing. */
class EpisodeTest {
    @Test
    void episodeSelectAndALevelThatCannotLoad() {
        Phone.start("com.zendeza.engine.GameMIDlet");
        MenuCanvas menu = MenuCanvas.getInstance();
        assertTrue(Phone.waitFor(() -> menu.getState() == 0 && Phone.current() == menu, 15000));
        Phone.press(-6);
        assertTrue(Phone.waitFor(() -> menu.getState() == 1, 3000), "the episodes");
        int[] first = Phone.screen();
        Phone.press(Canvas.KEY_NUM4);
        assertTrue(Phone.waitFor(() -> !java.util.Arrays.equals(first, Phone.screen()), 3000), "the last episode has another name");
        Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM6, -6);
        assertTrue(Phone.waitFor(() -> menu.getState() == 1 && Phone.current() == menu, 10000), "back at the episodes");
        assertEquals(1, LevelManager.getInstance().getCurrentIndex());
        assertNull(LevelManager.getInstance().getWorld(), "no scene file, no world");
        assertEquals(5, com.zendeza.engine.GameStateManager.getInstance().getState(), "the game loop never started");
        Phone.press(-7);
        assertTrue(Phone.waitFor(() -> menu.getState() == 0, 3000));
    }
}

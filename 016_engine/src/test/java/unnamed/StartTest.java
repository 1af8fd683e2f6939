package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameState;
import harness.Phone;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import org.junit.jupiter.api.Test;

/** The start through the ad stand-in, the splash screens, the music, the main menu and a level that cannot be loaded. */
class StartTest {
    private static int centre() {
        int[] pixels = Phone.screen();
        return pixels[pixels.length / 2 + Phone.current().getWidth() / 2] & 0xFFFFFF;
    }

    private static int screen() {
        return (Integer) TestScene.get(MenuCanvas.getInstance(), "screen");
    }

    private static Player music() {
        return (Player) TestScene.get(SoundPlayer.getInstance(), "music");
    }

    @Test
    void startsThroughSplashesToTheMenuWithMusicAndShowsWhyTheLevelFailsToLoad() {
        // the start runs within startApp, so the splashes are watched from a thread of the test,
        // which leaves the display alone until the game has made its menu (and so its display);
        // a screen may change before it is drawn, so each screen keeps the last picture seen of it
        List<String> seen = new ArrayList<>();
        Thread watch = new Thread(() -> {
            while (seen.isEmpty() || !seen.get(seen.size() - 1).equals("0 0")) {
                if (TestScene.get(MenuCanvas.class, "instance") != null && Phone.current() instanceof MenuCanvas
                        && (!seen.isEmpty() || screen() == 901)) {
                    int screen = screen();
                    String now = screen + " " + Integer.toHexString(centre());
                    if (!seen.isEmpty() && seen.get(seen.size() - 1).startsWith(screen + " ")) {
                        seen.set(seen.size() - 1, now);
                    } else {
                        seen.add(now);
                    }
                }
                Phone.sleep(20);
            }
        });
        watch.setDaemon(true);
        watch.start();
        Phone.start("com.zendeza.engine.GameMIDlet");
        assertTrue(Phone.waitFor(() -> !watch.isAlive(), 10000), seen::toString);
        assertEquals(List.of("901 808080", "902 606060", "0 0"), seen, "brand splash, logo splash, menu");
        assertEquals(Player.STARTED, music().getState(), "sound is on at first, so the music plays");

        Phone.press(Canvas.KEY_POUND);
        assertEquals(0, screen(), "a key the menu does not use changes nothing");
        Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        assertTrue(!MenuCanvas.getInstance().isSoundOn());
        assertNotEquals(Player.STARTED, music().getState(), "sound off stops the music");
        Phone.press(Canvas.KEY_NUM5);
        assertEquals(Player.STARTED, music().getState());

        Phone.press(Canvas.KEY_NUM2, Canvas.KEY_NUM5);
        assertTrue(Phone.waitFor(() -> TestScene.get(MenuCanvas.getInstance(), "message") != null, 5000),
                "the level's scene file is not there");
        assertEquals(9, screen());
        assertEquals(5, GameState.getInstance().getState(), "no level runs");
        assertTrue(Phone.current() instanceof MenuCanvas);
        Phone.press(Canvas.KEY_NUM5);
        assertEquals(0, screen(), "a key goes back to the menu");
    }
}

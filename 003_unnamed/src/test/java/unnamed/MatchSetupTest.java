package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.Play.BACK;
import static unnamed.Play.FIRE;

import com.zendeza.engine.GameFlow;
import harness.Phone;
import org.junit.jupiter.api.Test;

/**
 * Team, map, bots and time limit, then the load, which without the map's scene file ends in the
 * game's load error and goes back to the main menu.
 */
class MatchSetupTest {
    /** Whether the top left corner, where the game writes its messages, holds white text. */
    private static boolean written() {
        int[] pixels = Phone.screen();
        for (int y = 0; y < 12; y++) {
            for (int x = 0; x < 80; x++) {
                if ((pixels[y * 176 + x] & 0xFFFFFF) == 0xFFFFFF) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void setUpAndLoad() {
        Play.startPhone();
        Phone.press(FIRE);
        assertEquals(5, Play.screen(), "team");
        Phone.press(56, FIRE);
        assertEquals(1, MenuCanvas.getInstance().getTeamSide(), "terrorist");
        assertEquals(1, Play.screen(), "map");
        Phone.press(BACK);
        assertEquals(5, Play.screen(), "# goes back to the team");
        Phone.press(FIRE);
        for (int i = 0; i < 9 + 2; i++) {
            Phone.press(56);
        }
        Phone.press(FIRE);
        assertEquals(2, MapManager.getInstance().getIndex(), "nine maps wrap round to street");
        assertEquals(1002, Play.screen(), "bots");
        for (int i = 0; i < 6 + 1; i++) {
            Phone.press(56);
        }
        Phone.press(FIRE);
        assertEquals(2, MenuCanvas.getInstance().getBotCount(), "six choices wrap round to 2 bots");
        assertEquals(1001, Play.screen(), "time limit");
        Phone.press(56, FIRE);
        assertEquals(300, Play.field(GameFlow.class, "timeLimit"), "5 mins");

        assertTrue(Phone.waitFor(() -> Play.pixel(150, 150) == 0 && Play.pixel(88, 210) == 0 && written(), 5000), "load error, white on black");
        assertEquals(null, MapManager.getInstance().getWorld());
        assertEquals(GameFlow.STATE_STOPPING, GameFlow.getInstance().getState(), "no round");
        Phone.press(56);
        assertEquals(0, Play.screen());
        assertTrue(Phone.waitFor(() -> Play.pixel(150, 150) != 0, 5000), "main menu again");
    }
}

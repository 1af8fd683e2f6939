package com.zendeza.engine;

import static com.zendeza.engine.role.Scene.get;
import static com.zendeza.engine.role.Scene.set;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.level.Stage;
import com.zendeza.engine.ui.MenuCanvas;
import harness.Phone;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs 1, 2 and 4: splash, main menu and its screens, campaign select, registration record. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuTest {
    static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SOFT_L = -6, SOFT_R = -7;
    static final int BRAND = 0xFF90A100, LOGO = 0xFF606060, BAND = 0xFF203010, LOCK = 0xFF800000;
    static final List<int[]> splash = new ArrayList<>();

    @BeforeAll
    static void start() {
        Thread starter = new Thread(() -> Phone.start("com.zendeza.engine.GameMIDlet"));
        starter.start();
        while (starter.isAlive()) {
            try {
                if (Phone.current() instanceof MenuCanvas) {
                    splash.add(Phone.screen());
                }
            } catch (RuntimeException e) {
                // not showing yet
            }
            Phone.sleep(200);
        }
        assertTrue(Phone.waitFor(() -> screen() == 0 && !(Boolean) get(menu(), "inputBlocked"), 10000));
    }

    static MenuCanvas menu() { return MenuCanvas.getInstance(); }

    static int screen() { return (Integer) get(menu(), "screen"); }

    static int count(int[] pixels, int color) {
        int n = 0;
        for (int p : pixels) {
            n += p == color ? 1 : 0;
        }
        return n;
    }

    @Test
    @Order(1)
    void brandThenLogoSplashThenMainMenu() {
        int brand = -1, logo = -1;
        for (int i = 0; i < splash.size(); i++) {
            if (brand < 0 && count(splash.get(i), BRAND) >= 4800) brand = i;
            if (logo < 0 && count(splash.get(i), LOGO) >= 4800 && count(splash.get(i), BAND) == 0) logo = i;
        }
        assertTrue(brand >= 0 && logo > brand, "brand splash, then logo splash");
        assertTrue(count(Phone.screen(), BAND) > 20000, "the menu band is drawn");
        Phone.press('#', '7');                        // keys the menu has no use for
        assertEquals(0, screen());
        Phone.press(UP);                              // up from the first item wraps to exit
        assertEquals(4, get(menu(), "menuOption"));
        Phone.press(DOWN, DOWN);
        assertEquals(1, get(menu(), "menuOption"));
        Phone.press(UP);
    }

    @Test
    @Order(2)
    void optionsApplyAndCancel() {
        Phone.press(DOWN, FIRE);
        assertEquals(2, screen());
        Phone.press(RIGHT, DOWN, FIRE, DOWN, LEFT);   // sound on, vibration on, difficulty hard
        assertFalse(menu().isSoundOn(), "nothing is applied before the left soft key");
        Phone.press(SOFT_L);
        assertEquals(0, screen());
        assertTrue(menu().isSoundOn());
        assertTrue(menu().isHintOn());
        assertEquals(1, menu().getSavedHintLevel());

        Phone.press(DOWN, FIRE, FIRE, DOWN, DOWN, RIGHT, SOFT_R);   // changed, then cancelled
        assertEquals(0, screen());
        assertTrue(menu().isSoundOn());
        assertEquals(1, menu().getSavedHintLevel());
        Phone.press(DOWN, FIRE, FIRE, DOWN, FIRE, DOWN, FIRE, SOFT_L);   // back to the defaults
        assertFalse(menu().isSoundOn());
        assertFalse(menu().isHintOn());
        assertEquals(0, menu().getSavedHintLevel());
    }

    @Test
    @Order(3)
    void helpPagesScrollAndReturn() {
        Phone.press(DOWN, DOWN, FIRE);
        assertEquals(3, screen());
        Phone.press(FIRE);
        assertEquals(30, screen());
        Phone.press(UP);                              // already at the top
        assertEquals(0, get(menu(), "scrollOffset"));
        Phone.press(DOWN, DOWN);
        assertEquals(-2, get(menu(), "scrollOffset"), "the overview scrolls down a line a press");
        Phone.press(UP);
        assertEquals(-1, get(menu(), "scrollOffset"));
        Phone.press(SOFT_R);
        assertEquals(3, screen());
        assertEquals(0, get(menu(), "scrollOffset"));
        Phone.press(DOWN, FIRE);
        assertEquals(31, screen());
        Phone.press(SOFT_R, DOWN, DOWN, FIRE);
        assertEquals(34, screen());
        Phone.press(SOFT_R, SOFT_R);
        assertEquals(0, screen());
    }

    @Test
    @Order(4)
    void aboutAndBack() {
        Phone.press(DOWN, DOWN, DOWN, FIRE);
        assertEquals(4, screen());
        Phone.press(FIRE);                            // only the right soft key leaves
        assertEquals(4, screen());
        Phone.press(SOFT_R);
        assertEquals(0, screen());
    }

    @Test
    @Order(5)
    void campaignSelectStopsAtTheEndsAndLockedLevelsDoNotStart() {
        Phone.press(FIRE);
        assertEquals(1, screen());
        assertEquals(0, get(menu(), "levelIndex"));
        assertEquals(0, count(Phone.screen(), LOCK), "the first campaign is open");
        Phone.press(LEFT);
        assertEquals(0, get(menu(), "levelIndex"));
        Phone.press(RIGHT);
        assertEquals(1, get(menu(), "levelIndex"));
        assertFalse(((Stage) LevelManager.getInstance().getLevels().elementAt(1)).ready);
        assertEquals(30 * 30, count(Phone.screen(), LOCK), "the lock covers the thumbnail");
        Phone.press(FIRE, SOFT_L);
        assertEquals(1, screen(), "a locked campaign does not start");
        Phone.press(RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT);
        assertEquals(5, get(menu(), "levelIndex"));
        Phone.press(SOFT_R);
        assertEquals(0, screen());
    }

    @Test
    @Order(6)
    void registrationRecordHoldsAPhoneIdAndGatesNothing() throws Exception {
        RecordStore codes = RecordStore.openRecordStore("M3GWORKSREGCODEDB", false);
        assertEquals(1, codes.getNumRecords());
        assertTrue(new String(codes.getRecord(1)).matches("[a-y]{12}"));
        codes.closeRecordStore();
        RecordStore progress = RecordStore.openRecordStore("m3gworksArmorEliteDB", false);
        assertEquals("notreged", new String(progress.getRecord(1)));
        assertEquals("0", new String(progress.getRecord(2)));
        progress.closeRecordStore();
        // unregistered, the menu took keys above; after a restart with the record there it does too
        set(MenuCanvas.class, "instance", null);      // a restart on a phone starts a fresh VM
        Phone.restart("com.zendeza.engine.GameMIDlet");
        assertTrue(Phone.waitFor(() -> screen() == 0 && !(Boolean) get(menu(), "inputBlocked"), 10000));
        Phone.press(DOWN);
        assertEquals(1, get(menu(), "menuOption"));
        Phone.press(UP);
    }

    @Test
    @Order(7)
    void exitLeavesTheGame() {
        Phone.press(UP, FIRE);
        assertTrue(Phone.waitFor(() -> !(Phone.current() instanceof MenuCanvas), 5000));
    }
}

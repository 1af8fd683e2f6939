package com.zendeza.engine;

import static com.zendeza.engine.role.Scene.get;
import static com.zendeza.engine.role.Scene.is;
import static com.zendeza.engine.role.Scene.set;
import static harness.Phone.press;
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
    static final String MIDLET = "com.zendeza.engine.GameMIDlet";
    static final List<int[]> splash = new ArrayList<>();

    @BeforeAll
    static void start() {
        Thread starter = new Thread(() -> Phone.start(MIDLET));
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
        assertTrue(Phone.waitFor(MenuTest::atMainMenu, 10000));
    }

    static MenuCanvas menu() { return MenuCanvas.getInstance(); }

    static int screen() { return (Integer) get(menu(), "screen"); }

    static boolean atMainMenu() { return screen() == 0 && !(Boolean) get(menu(), "inputBlocked"); }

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
        press('#', '7', UP);                          // no use for the first two; up wraps to exit
        is(4, () -> get(menu(), "menuOption"));
        assertEquals(0, screen());
        press(DOWN, DOWN);
        is(1, () -> get(menu(), "menuOption"));
        press(UP);
        is(0, () -> get(menu(), "menuOption"));
    }

    @Test
    @Order(2)
    void optionsApplyAndCancel() {
        press(DOWN, FIRE);
        is(2, MenuTest::screen);
        press(RIGHT, DOWN, FIRE, DOWN, LEFT);         // sound on, vibration on, difficulty hard
        is(1, () -> get(menu(), "hintLevel"));
        assertFalse(menu().isSoundOn(), "nothing is applied before the left soft key");
        press(SOFT_L);
        is(0, MenuTest::screen);
        assertTrue(menu().isSoundOn());
        assertTrue(menu().isHintOn());
        assertEquals(1, menu().getSavedHintLevel());

        press(DOWN, FIRE, FIRE, DOWN, DOWN, RIGHT);   // changed, then cancelled
        is(0, () -> get(menu(), "hintLevel"));
        press(SOFT_R);
        is(0, MenuTest::screen);
        assertTrue(menu().isSoundOn());
        assertEquals(1, menu().getSavedHintLevel());
        press(DOWN, FIRE, FIRE, DOWN, FIRE, DOWN, FIRE, SOFT_L);   // back to the defaults
        is(0, () -> menu().getSavedHintLevel());
        assertFalse(menu().isSoundOn());
        assertFalse(menu().isHintOn());
    }

    @Test
    @Order(3)
    void helpPagesScrollAndReturn() {
        press(DOWN, DOWN, FIRE, FIRE);
        is(30, MenuTest::screen);
        press(UP, DOWN, DOWN);                        // up at the top does nothing
        is(-2, () -> get(menu(), "scrollOffset"));
        press(UP);
        is(-1, () -> get(menu(), "scrollOffset"));
        press(SOFT_R);
        is(3, MenuTest::screen);
        assertEquals(0, get(menu(), "scrollOffset"));
        press(DOWN, FIRE);
        is(31, MenuTest::screen);
        press(SOFT_R, DOWN, DOWN, FIRE);
        is(34, MenuTest::screen);
        press(SOFT_R, SOFT_R);
        is(0, MenuTest::screen);
    }

    @Test
    @Order(4)
    void aboutAndBack() {
        press(DOWN, DOWN, DOWN, FIRE);
        is(4, MenuTest::screen);
        press(FIRE, SOFT_R);                          // only the right soft key leaves
        is(0, MenuTest::screen);
    }

    @Test
    @Order(5)
    void campaignSelectStopsAtTheEndsAndLockedLevelsDoNotStart() {
        press(FIRE);
        is(1, MenuTest::screen);
        assertEquals(0, count(Phone.screen(), LOCK), "the first campaign is open");
        press(LEFT, RIGHT);
        is(1, () -> get(menu(), "levelIndex"));
        assertFalse(((Stage) LevelManager.getInstance().getLevels().elementAt(1)).ready);
        assertEquals(30 * 30, count(Phone.screen(), LOCK), "the lock covers the thumbnail");
        press(FIRE, SOFT_L, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT);
        is(5, () -> get(menu(), "levelIndex"));
        assertEquals(1, screen(), "a locked campaign does not start");
        press(SOFT_R);
        is(0, MenuTest::screen);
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
        Phone.restart(MIDLET);
        assertTrue(Phone.waitFor(MenuTest::atMainMenu, 10000));
        press(DOWN);
        is(1, () -> get(menu(), "menuOption"));
        press(UP);
        is(0, () -> get(menu(), "menuOption"));
    }

    @Test
    @Order(7)
    void exitLeavesTheGame() {
        press(UP, FIRE);
        assertTrue(Phone.waitFor(() -> !(Phone.current() instanceof MenuCanvas), 5000));
    }
}

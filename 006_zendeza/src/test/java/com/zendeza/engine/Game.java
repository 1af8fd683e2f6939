package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.combat.Shot;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import harness.Phone;
import java.lang.reflect.Field;
import java.util.Vector;
import javax.microedition.rms.RecordStore;

/** Test helper: starts the game and walks its menus by key presses, as a player would. */
final class Game {
    static final String MIDLET = "com.zendeza.engine.GameMIDlet";
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static final int KEY_0 = 48, KEY_2 = 50, KEY_3 = 51, KEY_4 = 52, KEY_5 = 53, KEY_6 = 54, KEY_7 = 55, KEY_8 = 56;
    /** MenuCanvas screens. */
    static final int TOP = 0, CHOOSE_LEVEL = 1, SETTING = 2, HELP = 3, SUPPORT = 4, LOAD = 9, INTRO = 30, HELP_2 = 34;

    private Game() { }

    /** A fresh phone, through the splash screens to the main menu. */
    static void start() {
        Phone.start(MIDLET);
        waitMenu(TOP);
    }

    static MenuCanvas menu() { return MenuCanvas.getInstance(); }

    static int screen() { return (Integer) get(menu(), "state"); }

    static void waitMenu(int screen) {
        assertTrue(Phone.waitFor(() -> Phone.current() == menu() && screen() == screen
                && !(Boolean) get(menu(), "inputLocked"), 30000), "menu screen " + screen);
    }

    /** From the main menu: the item at index, then the right soft key. */
    static void choose(int index) {
        while ((Integer) get(menu(), "menuIndex") != index) {
            Phone.press(KEY_8);
        }
        Phone.press(RIGHT_SOFT);
    }

    /** From a briefing: starts the day and waits until play begins. */
    static void startDay() {
        Phone.press(RIGHT_SOFT);
        assertTrue(Phone.waitFor(() -> StateMachine.getInstance().getState() == 2
                && Phone.current() == MainCanvas.getInstance(), 30000), "play");
    }

    static Level level() { return SceneManager.getInstance().getCurrentLevel(); }

    /** The day whose briefing is shown. */
    static Level briefing() { return SceneManager.getInstance().getLevel((Integer) get(menu(), "selectedLevel")); }

    static boolean paused() { return MenuScreen.getInstance().isActive(); }

    /** Fires until every zombie of the day is dead, reloading when the magazine is empty. */
    static void clearDay() {
        int day = SceneManager.getInstance().getLevelIndex();
        long end = System.currentTimeMillis() + 120000;
        while (StateMachine.getInstance().getMode() == 0 && System.currentTimeMillis() < end) {
            Phone.press(SlotManager.getInstance().getStock() > 0 ? KEY_5 : KEY_0);
        }
        assertTrue(StateMachine.getInstance().getMode() != 0, "day " + day + " ended");
    }

    /** Fires the n-th shot of the day (pressing again if a press came and went between frames) and waits until it is done. */
    static void fire(int n) {
        Vector<?> shots = (Vector<?>) get(null, Shot.class, "shots");
        while (SlotManager.getInstance().getHits() < n) {
            Phone.press(KEY_5);
        }
        assertTrue(Phone.waitFor(shots::isEmpty, 5000), "shot " + n);
    }

    static String record(String store, int id) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        try {
            return new String(rs.getRecord(id));
        } finally {
            rs.closeRecordStore();
        }
    }

    static Object get(Object o, String name) {
        return get(o, o.getClass(), name);
    }

    static Object get(Object o, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

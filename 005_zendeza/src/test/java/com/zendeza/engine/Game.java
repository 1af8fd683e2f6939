package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.control.Role;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.LevelStage;
import com.zendeza.engine.menu.MenuCanvas;
import harness.Phone;
import java.lang.reflect.Field;

/** Drives the game of parts 005, 010 and 012 as a player would, for the tests. */
final class Game {
    static final String MIDLET = "com.zendeza.engine.GameMIDlet";
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    private Game() { }

    /** Starts a fresh phone and answers the sound question; ends on the title menu. */
    static void toTitle(int soundKey) {
        Phone.start(MIDLET);
        assertTrue(Phone.waitFor(() -> menuState() == 5 && ready(), 20000), "sound question");
        Phone.press(soundKey);
        assertTrue(Phone.waitFor(() -> menuState() == 0 && ready(), 5000), "title menu");
    }

    /** From the title: new game, then starts the selected mission and waits for play. */
    static void startMission(int moves) {
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> menuState() == 1 && ready(), 5000), "map");
        for (int i = 0; i < moves; i++) {
            Phone.press(RIGHT);
        }
        Phone.press(RIGHT_SOFT);
        assertTrue(Phone.waitFor(() -> GameStateManager.getInstance().getState() == 2, 20000), "playing");
    }

    static int menuState() {
        return (Integer) field(MenuCanvas.getInstance(), "state");
    }

    /** The title menu takes keys again once a page change is drawn. */
    static boolean ready() {
        return !(Boolean) field(MenuCanvas.getInstance(), "lockKeyEvent");
    }

    static Object field(Object o, String name) {
        try {
            Class<?> c = o.getClass();
            while (true) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(o);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Holds a key for a few frames of the game loop, then lets it go. */
    static void holdFor(int key, long millis) {
        Phone.hold(key);
        Phone.sleep(millis);
        Phone.release(key);
    }

    static Role player() {
        return Level.getCurrent().mapLayer;
    }

    /** The first living role of the given types that stands on screen in the active stage. */
    static Role target(int maxType) {
        LevelStage stage = Level.getCurrent().getActiveStage();
        for (Role r : stage.stageSprites) {
            if (r.getHp() > 0 && r.getAnimId() != -1 && r.getRoleType() <= maxType && r.getRoleType() != 3
                    && r.getPosition()[0] > 5 && r.getPosition()[0] + 15 < ScreenConfig.getInstance().getViewX()) {
                return r;
            }
        }
        return null;
    }

    /** Jumps to the mission's last wave and shoots its terrorists until the mission is over; the player is kept alive. */
    static void clearLastWave() {
        Level level = Level.getCurrent();
        level.stageIndex = level.stages.length - 1;
        Phone.waitFor(() -> {
            player().setHp(100);
            if (com.zendeza.engine.progress.Progress.getInstance().getCurrentMax() == 0) {
                Phone.press('#');
            }
            Role r = target(2);
            if (r != null) {
                shoot(r);
            }
            return GameStateManager.getInstance().getResult() != 0;
        }, 90000);
    }

    /** Taps the middle of a role's picture: the crosshair jumps there and fires. */
    static void shoot(Role r) {
        int[] p = r.getPosition();
        Phone.tap(p[0] + r.getCurrentImage().getWidth() / 2, p[1] - r.getCurrentImage().getHeight() / 2);
        Phone.sleep(120);
    }
}

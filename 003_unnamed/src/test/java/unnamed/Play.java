package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameFlow;
import harness.Phone;
import java.lang.reflect.Field;

/** Drives the game's menus with keys, as a player does. */
final class Play {
    static final String MIDLET = "com.zendeza.engine.GameMIDlet";
    static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, BACK = 35;

    private Play() { }

    /** A private field of the game: of the object, or static of the class given. */
    static Object field(Object of, String name) {
        try {
            Class<?> type = of instanceof Class ? (Class<?>) of : of.getClass();
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of instanceof Class ? null : of);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The menu screen MenuCanvas shows. */
    static int screen() {
        return (Integer) field(MenuCanvas.getInstance(), "screen");
    }

    /** The colour (RGB) of a pixel of what the current screen paints. */
    static int pixel(int x, int y) {
        return Phone.screen()[y * Phone.current().getWidth() + x] & 0xFFFFFF;
    }

    static void startPhone() {
        Phone.start(MIDLET);
        assertTrue(Phone.waitFor(() -> screen() == 0 && Phone.current() == MenuCanvas.getInstance(), 10000), "main menu");
    }

    /** From the main menu: start, a team (0 or 1), a map, bots and the first time limit. */
    static void startMatch(int team, int map, int bots) {
        Phone.press(FIRE);
        for (int i = 0; i < team; i++) {
            Phone.press(56);
        }
        Phone.press(FIRE);
        for (int i = 0; i < map; i++) {
            Phone.press(56);
        }
        Phone.press(FIRE);
        for (int i = 1; i < bots; i++) {
            Phone.press(56);
        }
        Phone.press(FIRE, FIRE);
    }

    /** Starts a single-player match on the test scene and waits for the round to be on. */
    static void playing(int bots) {
        Scene.install();
        startPhone();
        startMatch(0, Scene.FORTRESS, bots);
        assertTrue(Phone.waitFor(() -> GameFlow.getInstance().getState() == GameFlow.STATE_PLAYING, 20000), "round on");
    }
}

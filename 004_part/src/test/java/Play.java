import fishingserver.GameServer;
import harness.Phone;
import java.lang.reflect.Method;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Plays the fishing game (part 004) through RR with the server stand-in on this machine. */
final class Play {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, MENU = 49, BAIT = 51;
    static final long WAIT = 20000;
    static GameServer server;

    private Play() { }

    static GameServer server() throws Exception {
        if (server == null) {
            server = new GameServer(0);
            System.setProperty("fishing.server", "http://localhost:" + server.port());
        }
        return server;
    }

    static <T> T shows(Class<T> screen) {
        assertTrue(Phone.waitFor(() -> screen.isInstance(Phone.current()), WAIT), "shows " + screen.getSimpleName() + ", not " + Phone.current());
        return screen.cast(Phone.current());
    }

    /** The form shown next after form. */
    static Form after(Form form) {
        assertTrue(Phone.waitFor(() -> Phone.current() != form && Phone.current() instanceof Form, WAIT), "a form after " + form);
        return (Form) Phone.current();
    }

    /** Waits for a form whose text holds part. */
    static Form showing(String part) {
        assertTrue(Phone.waitFor(() -> Phone.current() instanceof Form && text((Form) Phone.current()).contains(part), WAIT), "a form with " + part + ", not " + (Phone.current() instanceof Form ? text((Form) Phone.current()) : Phone.current()));
        return (Form) Phone.current();
    }

    /** A new game: code, name and the seven keys, then the main menu past "press any key". */
    static RR begin() throws Exception {
        server();
        RR game = (RR) Phone.start("RR");
        Form code = shows(Form.class);
        type(code, 0, "12345");
        press(code, 1);
        Form name = after(code);
        type(name, 0, "Іван");
        press(name, 1);
        shows(KeySetupCanvas.class);
        Phone.press(UP, DOWN, RIGHT, LEFT, FIRE, MENU, BAIT);
        shows(OptionsMenu.class);
        Phone.press(FIRE);
        assertTrue(!game.inMessage);
        return game;
    }

    /** Chooses entry 0 to 5 of a fresh main menu (which starts on entry 1). */
    static void menu(int entry) {
        shows(OptionsMenu.class);
        for (int i = 1; i < entry; i++) {
            Phone.press(RIGHT);
        }
        if (entry == 0) {
            Phone.press(LEFT);
        }
        Phone.press(FIRE);
    }

    static void type(Form form, int item, String text) {
        ((TextField) form.get(item)).setString(text);
    }

    /** Presses the form's button at item as its select key does, without moving the focus to it. */
    static void press(Form form, int item) throws Exception {
        Method select = Item.class.getDeclaredMethod("select");
        select.setAccessible(true);
        select.invoke(form.get(item));
        Phone.sleep(Phone.keyDelay);
    }

    static String text(Form form) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof StringItem) {
                all.append(((StringItem) form.get(i)).getText());
            }
        }
        return all.toString();
    }

    /** Puts a fish into the keep-net, as the fishing screen (not in this program) would. */
    static void catchFish(RR game, int species, int grams, boolean fresh) {
        game.cartWeights[game.cartCount] = String.valueOf(grams);
        game.cartItems[game.cartCount][0] = species;
        game.cartItems[game.cartCount][1] = fresh ? 1 : 0;
        game.cartCodes[game.cartCount] = "4711";
        game.cartCount++;
    }
}

import harness.Phone;
import javax.microedition.lcdui.Form;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 1, 8 and 9: splash, the first start's forms (their buttons reached with the keys) and keys, exit and restart. */
class StartTest {
    @Test
    void firstStartLoadsThenAsksCodeNameAndKeysThenPressAnyKeyOpensMenu() throws Exception {
        Play.server();
        RR game = (RR) Phone.start("RR");
        assertTrue(Phone.current() instanceof OptionsMenu);
        Form code = Play.shows(Form.class);
        assertEquals(100, game.loadProgress);
        Phone.press(Play.DOWN, Play.FIRE);
        Form name = Play.after(code);
        assertEquals("", game.pin, "the PIN is needed only to send records, so an empty code goes on");
        Phone.press(Play.DOWN, Play.FIRE);
        assertSame(name, Phone.current(), "an empty name is refused");
        Play.type(name, 0, "Петро");
        Phone.press(Play.FIRE);
        KeySetupCanvas keys = Play.shows(KeySetupCanvas.class);
        assertEquals("Петро", game.playerName);
        Phone.press(Play.UP, Play.UP, 50);
        assertEquals(1, keys.keyIndex, "a bound key and a key with no game action are refused");
        Phone.press(Play.DOWN, Play.RIGHT, Play.LEFT, Play.FIRE, Play.MENU, Play.BAIT);
        OptionsMenu menu = Play.shows(OptionsMenu.class);
        assertArrayEquals(new int[] {1, 6, 5, 2, 8, 9, 10}, game.keyCodes);
        assertTrue(game.inMessage && game.pressKeyShown);
        Phone.press(Play.BAIT);
        assertFalse(game.inMessage);
        Phone.press(Play.RIGHT, Play.DOWN);
        assertEquals(5, menu.selectedIndex);
    }

    @Test
    void exitSavesEverythingAndRestartReadsItBack() throws Exception {
        RR game = Play.begin();
        game.money = 4321;
        game.timeHours = 13;
        game.fishRecords[23] = 5100;
        game.selectedItem[2] = 1;
        Play.catchFish(game, 9, 1800, true);
        Play.catchFish(game, 2, 60, false);
        Play.menu(3);
        assertTrue(Phone.waitFor(() -> Phone.midlet() != game, Play.WAIT), "exit ends the game");

        RR again = (RR) Phone.restart("RR");
        assertNotSame(game, again);
        assertTrue(Phone.waitFor(() -> again.pressKeyShown, Play.WAIT));
        assertTrue(Phone.current() instanceof OptionsMenu, "no forms once a game is saved");
        assertEquals("Іван", again.playerName);
        assertEquals("12345", again.pin);
        assertEquals(4321, again.money);
        assertEquals(13, again.timeHours);
        assertEquals(5100, again.fishRecords[23]);
        assertEquals(1, again.selectedItem[2]);
        assertArrayEquals(game.keyCodes, again.keyCodes);
        assertEquals(2, again.cartCount);
        assertEquals("60", again.cartWeights[1]);
        assertEquals(2, again.cartItems[1][0]);
        assertEquals(0, again.cartItems[1][1]);
        assertEquals("4711", again.cartCodes[1]);
    }
}

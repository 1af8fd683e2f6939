import fishingserver.GameServer;
import harness.Phone;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Job 7: settings, reset, key setup, the PIN shop and the tournament. */
class SettingsTest {
    static final int NAME = 0, PIN = 1, VIBRATION = 2, KEYS = 3, RESET = 4, SAVE = 6, CANCEL = 7, BUY_PIN = 9, TOURNAMENTS = 11;

    private static Form settings() {
        Play.menu(5);
        return Play.shows(Form.class);
    }

    private static String record(RR game, int id) throws Exception {
        RecordStore store = RecordStore.openRecordStore(game.recordName, false);
        try {
            return new String(store.getRecord(id), "UTF-8");
        } finally {
            store.closeRecordStore();
        }
    }

    @Test
    void saveKeepsNameNotEmptyPinAndVibrationCancelKeepsNothing() throws Exception {
        RR game = Play.begin();
        Form form = settings();
        Play.type(form, NAME, "");
        Play.press(form, SAVE);
        assertSame(form, Phone.current(), "an empty name is not saved and the form stays");
        Play.type(form, NAME, "Олег");
        Play.type(form, PIN, "999");
        ((ChoiceGroup) form.get(VIBRATION)).setSelectedIndex(1, true);
        Play.press(form, SAVE);
        Play.shows(OptionsMenu.class);
        assertEquals("Олег", game.playerName);
        assertEquals(1, game.vibrationMode);
        assertEquals("999", record(game, 2));

        form = settings();
        Play.type(form, NAME, "Степан");
        Play.press(form, CANCEL);
        Play.shows(OptionsMenu.class);
        assertEquals("Олег", game.playerName);
    }

    @Test
    void resetAllStartsANewGameFromTheCodeForm() throws Exception {
        RR game = Play.begin();
        game.money = 5;
        game.Save_all();
        Form form = settings();
        Play.press(form, RESET);
        Form code = Play.after(form);
        assertEquals(10000, game.money);
        assertEquals("", game.playerName);
        assertArrayEquals(new int[7], game.keyCodes);
        assertThrows(Exception.class, () -> record(game, 1));
        Play.type(code, 0, "1");
        Play.press(code, 1);
        Play.after(code);
    }

    @Test
    void newKeysAreUsedByTheScreensAndKeptInRecords() throws Exception {
        RR game = Play.begin();
        Play.press(settings(), KEYS);
        Play.shows(KeySetupCanvas.class);
        assertArrayEquals(new int[7], game.keyCodes);
        Phone.press(55, Play.DOWN, 51, 49, 57, Play.UP, Play.FIRE);
        OptionsMenu menu = Play.shows(OptionsMenu.class);
        assertEquals("12", record(game, 9));
        Phone.press(Play.RIGHT, 51);
        assertEquals(2, menu.selectedIndex);
        Phone.press(49, 49, Play.FIRE);
        assertSame(menu, Phone.current(), "FIRE is no longer select");
        Phone.press(57);
        CategoryMenu tackle = Play.shows(CategoryMenu.class);
        Phone.press(51, Play.FIRE);
        assertEquals(1, tackle.categoryIndex);
        assertEquals(0, game.selectedItem[1]);
        Phone.press(57, Play.UP);
        assertEquals(1, game.selectedItem[1]);
        Play.shows(OptionsMenu.class);
    }

    @Test
    void thePinShopPageComesFromTheServerAndOkGoesBack() throws Exception {
        RR game = Play.begin();
        Form form = settings();
        Play.press(form, BUY_PIN);
        Form page = Play.showing("Продаж ПІН тут недоступний.\n");
        Play.press(page, 2);
        Play.shows(OptionsMenu.class);
    }

    @Test
    void theTournamentShowsItsFieldsAndResultsOrAnErrorForAnUnknownFish() throws Exception {
        RR game = Play.begin();
        Play.server().tournament = new String[] {"Літо", "0", "17", "5000", "01.09", "18", "01.08", "06:00", "31.08", "22:00", "1;Іван;2500"};
        Form form = settings();
        Play.press(form, TOURNAMENTS);
        Form page = Play.showing("Літо\nзакритий\nЗавдання:\nРиба - сом\nВага - 5000\nНаживка - живець\n");
        String text = Play.text(page);
        assertTrue(text.contains("Початок  - 01.08 06:00\nЗакінчення - 31.08 22:00\n"), text);
        assertTrue(text.contains("місце-рибак-вага\n1-Іван-2500\n*********\nНаст.турнір - 01.09\n"), text);
        Play.press(page, page.size() - 1);
        Play.shows(OptionsMenu.class);

        Play.server().tournament[2] = "24";
        form = settings();
        Play.press(form, TOURNAMENTS);
        Play.showing("Помилка підключення\n");
    }

    @Test
    void cancelWhileTheTournamentLoadsStaysOnTheMenu() throws Exception {
        RR game = Play.begin();
        GameServer slow = new GameServer(0) {
            protected String answer(String path, String query) {
                Phone.sleep(1000);
                return super.answer(path, query);
            }
        };
        game.tournamentUrl = "http://localhost:" + slow.port() + "/tournament";
        Play.press(settings(), TOURNAMENTS);
        Form loading = Play.showing("завантаження...");
        Play.press(loading, 1);
        OptionsMenu menu = Play.shows(OptionsMenu.class);
        Phone.sleep(2000);
        slow.stop();
        assertSame(menu, Phone.current(), "the late reply shows no tournament over the menu");
    }
}

import harness.Phone;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Job 6: the local records' tabs, the site's records from the server, and weights as shown. */
class RecordsTest {
    private static FishCollectionScreen records() {
        Play.menu(2);
        Play.shows(SellScreen.class);
        Phone.press(Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.FIRE);
        return Play.shows(FishCollectionScreen.class);
    }

    @Test
    void localTabsThenTheServersRecordsAndBack() throws Exception {
        RR game = Play.begin();
        Play.server().records[10] = 4200;
        FishCollectionScreen local = records();
        Phone.press(Play.FIRE, Play.FIRE, Play.FIRE, Play.FIRE);
        assertEquals(4, local.tabIndex);
        Phone.press(Play.FIRE);
        Play.shows(SellScreen.class);
        Phone.press(Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.FIRE);
        Play.shows(FishCollectionScreen.class);
        Phone.press(Play.RIGHT);
        CatchResultsCanvas site = Play.shows(CatchResultsCanvas.class);
        assertTrue(Phone.waitFor(() -> site.loaded, Play.WAIT));
        assertEquals("4200", site.weights[10]);
        assertEquals("0", site.weights[23]);
        Phone.screen();
        Phone.press(Play.LEFT);
        Play.shows(FishCollectionScreen.class);
    }

    @Test
    void noServerShowsAConnectionErrorAndSelectLeaves() throws Exception {
        RR game = Play.begin();
        game.serverUrl = "http://localhost:1/records";
        records();
        Phone.press(Play.RIGHT);
        CatchResultsCanvas site = Play.shows(CatchResultsCanvas.class);
        assertTrue(Phone.waitFor(() -> site.loaded, Play.WAIT));
        assertEquals("9", site.responseText);
        Phone.screen();
        Phone.press(Play.FIRE);
        Play.shows(SellScreen.class);
    }

    @Test
    void weightsShowGramsBelowAKilogramElseKilogramsToTheGram() throws Exception {
        RR game = Play.begin();
        assertEquals("0 гр", game.gr_to_kg(0));
        assertEquals("999 гр", game.gr_to_kg(999));
        assertEquals("1.000 кг", game.gr_to_kg(1000));
        assertEquals("12.045 кг", game.gr_to_kg(12045));
    }
}

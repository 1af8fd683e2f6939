import fishingserver.GameServer;
import harness.Phone;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Job 5: the keep-net, its record request and reply codes, and live bait from a small fish. */
class KeepNetTest {
    private final List<String> queries = new ArrayList<>();

    /** A server that fails the first request and answers code to the next. */
    private GameServer failingOnce(String code) throws Exception {
        return new GameServer(0) {
            protected String answer(String path, String query) {
                queries.add(query);
                return queries.size() == 1 ? null : code;
            }
        };
    }

    private static CartMenu keepNet() {
        Play.menu(4);
        CartMenu net = Play.shows(CartMenu.class);
        Phone.screen();
        return net;
    }

    @Test
    void theStandInRefusesThePinOfAFreshFish() throws Exception {
        RR game = Play.begin();
        game.pin = "";
        Play.catchFish(game, 4, 2500, true);
        CartMenu net = keepNet();
        Phone.press(Play.FIRE);
        assertTrue(Phone.waitFor(() -> game.sendDone, Play.WAIT));
        assertEquals("5", net.sendResult, "an empty PIN goes to the server too");
        Phone.press(Play.FIRE);
        assertFalse(net.sending);
    }

    @Test
    void aFailedRecordRequestIsSentOnceMoreToTheServerWithNameAndPin() throws Exception {
        RR game = Play.begin();
        GameServer http = failingOnce("1");
        game.serverUrl = "http://localhost:" + http.port() + "/records";
        Play.catchFish(game, 4, 2500, true);
        CartMenu net = keepNet();
        Phone.press(Play.FIRE);
        assertTrue(Phone.waitFor(() -> game.sendDone, Play.WAIT));
        http.stop();
        assertEquals("1", net.sendResult);
        assertEquals(2, queries.size());
        String query = queries.get(1);
        assertTrue(query.contains("&n=%D0%86%D0%B2%D0%B0%D0%BD&p=12345&b="), query);
        assertTrue(query.endsWith("&q1=MicroEmulator%2D2%2E0&q2=nul&q3=nul"), query);
    }

    @Test
    void noSecondRecordIsSentWhileTheFirstIsOnItsWay() throws Exception {
        RR game = Play.begin();
        GameServer slow = new GameServer(0) {
            protected String answer(String path, String query) {
                queries.add(query);
                Phone.sleep(1000);
                return "2";
            }
        };
        game.serverUrl = "http://localhost:" + slow.port() + "/records";
        Play.catchFish(game, 4, 2500, true);
        Play.catchFish(game, 9, 900, true);
        CartMenu net = keepNet();
        Phone.press(Play.FIRE, Play.FIRE, Play.DOWN, Play.FIRE);
        assertFalse(net.sending, "a key leaves the sending text, but no second send starts");
        assertTrue(Phone.waitFor(() -> game.sendDone, Play.WAIT));
        Phone.sleep(1500);
        slow.stop();
        assertEquals(1, queries.size());
    }

    @Test
    void noServerIsAConnectionErrorAndASpoiledFishIsNotSent() throws Exception {
        RR game = Play.begin();
        Play.catchFish(game, 4, 2500, false);
        Play.catchFish(game, 4, 2600, true);
        game.serverUrl = "http://localhost:1/records";
        CartMenu net = keepNet();
        Phone.press(Play.FIRE);
        assertTrue(net.showingError);
        assertFalse(game.sendDone);
        Phone.press(Play.FIRE, Play.DOWN, Play.FIRE);
        assertTrue(Phone.waitFor(() -> game.sendDone, Play.WAIT));
        assertEquals("9", net.sendResult);
    }

    @Test
    void aFishUnderAHundredGramsBecomesLiveBaitOnTheBaitPage() throws Exception {
        RR game = Play.begin();
        Play.catchFish(game, 2, 40, true);
        Play.catchFish(game, 2, 70, true);
        Play.catchFish(game, 9, 900, true);
        CartMenu net = keepNet();
        Phone.press(Play.RIGHT, Play.FIRE);
        Phone.screen();
        Phone.press(Play.FIRE, Play.FIRE);
        assertEquals(1, game.cartCount);
        assertEquals("900", game.cartWeights[0]);
        assertArrayEquals(new int[] {18, 2}, game.baitData[1]);
        Phone.screen();
        Phone.press(Play.RIGHT, Play.FIRE);
        Play.menu(0);
        CategoryMenu tackle = Play.shows(CategoryMenu.class);
        Phone.press(Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.DOWN, Play.FIRE);
        assertEquals(1, tackle.itemIndex);
        assertEquals(2, game.selectedItem[4]);
    }
}

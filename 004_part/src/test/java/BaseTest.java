import harness.Phone;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 2 to 4: tackle, the fishing place, the base with its selling and the trip. */
class BaseTest {
    @Test
    void tacklePagesChooseTheCurrentItemAndGoBack() throws Exception {
        RR game = Play.begin();
        Play.menu(0);
        CategoryMenu tackle = Play.shows(CategoryMenu.class);
        Phone.press(Play.FIRE);
        assertEquals(1, game.selectedItem[0]);
        Phone.press(Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT);
        assertEquals(5, tackle.categoryIndex, "the licence page is the last");
        Phone.press(Play.LEFT, Play.FIRE);
        assertEquals(1, game.selectedItem[4]);
        Phone.press(Play.MENU);
        Play.shows(OptionsMenu.class);
    }

    @Test
    void aFishingPlaceIsChosenDirectlyOrThroughTheScreenAskedForNext() throws Exception {
        RR game = Play.begin();
        Play.menu(1);
        MainMenuCanvas places = Play.shows(MainMenuCanvas.class);
        Phone.press(Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.FIRE);
        assertEquals(2, places.selected);
        assertEquals(2, game.menuChoice);
        Play.shows(OptionsMenu.class);

        game.statsValues[1] = 40;
        Play.menu(1);
        Play.shows(MainMenuCanvas.class);
        assertEquals(0, game.nextMenu);
        Phone.press(Play.MENU);
        Play.shows(OptionsMenu.class);
    }

    @Test
    void oneFishSellsAboveItsLeastWeightAtWeightPerStepTimesPrice() throws Exception {
        RR game = Play.begin();
        Play.catchFish(game, 3, 90, true);
        Play.catchFish(game, 4, 2550, true);
        Play.catchFish(game, 5, 1200, true);
        game.money = 0;
        Play.menu(2);
        SellScreen base = Play.shows(SellScreen.class);
        Phone.press(Play.RIGHT, Play.FIRE);
        assertEquals(250, game.money, "2550 g in steps of 100 g at 10 $, the rest dropped");
        assertEquals(2, game.cartCount);
        assertEquals("1200", game.cartWeights[1]);
        assertEquals(5, game.cartItems[1][0]);
        Phone.press(Play.FIRE, Play.FIRE);
        assertEquals(370, game.money);
        Phone.press(Play.FIRE, Play.FIRE);
        assertEquals(1, game.cartCount, "a fish at or below its least weight is not bought");
        assertTrue(base.allSold);
    }

    @Test
    void sellingAllPaysAKilogramADollarAndEmptiesTheNet() throws Exception {
        RR game = Play.begin();
        Play.catchFish(game, 0, 1500, true);
        Play.catchFish(game, 1, 800, true);
        game.money = 5;
        Play.menu(2);
        SellScreen base = Play.shows(SellScreen.class);
        Phone.press(Play.RIGHT, Play.RIGHT, Play.FIRE);
        assertEquals(7, game.money);
        assertEquals(2300, base.totalPrice);
        Phone.press(Play.FIRE);
        assertEquals(0, game.cartCount);
        Phone.press(Play.RIGHT, Play.FIRE);
        Play.shows(FishCollectionScreen.class);
    }

    @Test
    void aTripCostsTenThousandIsKeptInRecordsAndMovesTheClock() throws Exception {
        RR game = Play.begin();
        game.money = 9999;
        Play.menu(2);
        Play.shows(SellScreen.class);
        Phone.press(Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.FIRE);
        Play.shows(TripPurchaseScreen.class);
        Phone.press(Play.FIRE);
        Play.shows(SellScreen.class);
        assertEquals(9999, game.money, "not enough money: back to the base");

        game.money = 12000;
        game.timeHours = 20;
        game.currentDay = 3;
        Phone.press(Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.RIGHT, Play.FIRE);
        Play.shows(TripPurchaseScreen.class);
        Phone.press(Play.FIRE);
        Play.shows(OptionsMenu.class);
        assertEquals(2000, game.money);
        assertEquals(3, game.gameState);
        assertArrayEquals(new int[] {3, 20}, game.tripStart);
        assertTrue(Phone.waitFor(() -> game.currentDay == 4 && game.timeHours == 1, Play.WAIT), "five hours on, past midnight");
        assertEquals(1, game.statCounters[0]);
        RecordStore store = RecordStore.openRecordStore(game.recordName, false);
        assertEquals("2000", new String(store.getRecord(14), "UTF-8"));
        store.closeRecordStore();
    }
}

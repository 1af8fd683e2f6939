package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.level.Level;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.text.GameText;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Job 6: a mission lost shows the reason, then retry goes back to the same mission on the map. */
class LoseTest {
    @Test
    void playerKilledLosesAndRetryReturnsToTheSameMission() {
        Game.toTitle(Game.LEFT_SOFT);
        Game.startMission(0);
        Game.player().setHp(1);
        assertTrue(Phone.waitFor(() -> GameStateManager.getInstance().getResult() == 2, 60000), "shot down");
        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isActive(), 10000), "result page");
        assertEquals(GameText.resultMessages[1], Game.field(MenuScreen.getInstance(), "message"));
        assertEquals(0, Game.field(MenuScreen.getInstance(), "selectedItem"));
        Phone.press(Game.RIGHT_SOFT); // try again
        assertTrue(Phone.waitFor(() -> Game.menuState() == 1 && Game.ready(), 10000));
        assertEquals(0, Game.field(MenuCanvas.getInstance(), "curLevel"));
        assertEquals(false, Level.getLevel(1).completed);
    }
}

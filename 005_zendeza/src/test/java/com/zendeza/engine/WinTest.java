package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.level.Level;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.progress.Progress;
import harness.Phone;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.Test;

/** Job 6: a mission won shows its stats, unlocks the next one in RMS and carries the weapons over. */
class WinTest {
    @Test
    void missionWonUnlocksTheNextAndKeepsItFromRms() throws Exception {
        Game.toTitle(Game.LEFT_SOFT);
        Game.startMission(0);
        Game.clearLastWave();
        GameStateManager flow = GameStateManager.getInstance();
        assertEquals(1, flow.getResult());
        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isActive(), 10000), "stats page");
        Progress p = Progress.getInstance();
        int accuracy = p.getLives();
        assertTrue(accuracy > 0 && accuracy <= 100, "accuracy");
        assertEquals(accuracy > 80 ? 3 : accuracy > 65 ? 2 : accuracy > 45 ? 1 : 0, p.getBonus(), "rank");
        RecordStore rs = RecordStore.openRecordStore("m3gworksSpecialPoliceDB", false);
        assertEquals("1", new String(rs.getRecord(2)));
        rs.closeRecordStore();
        Level next = Level.getLevel(1);
        assertTrue(next.completed, "mission 2 open");

        Phone.press(Game.RIGHT_SOFT); // continue
        assertTrue(Phone.waitFor(() -> Game.menuState() == 1 && Game.ready(), 10000));
        assertEquals(1, Game.field(MenuCanvas.getInstance(), "curLevel"));
        assertEquals(6, flow.getState());

        next.completed = false; // the start reads it back from RMS
        MenuCanvas.loadProgress();
        assertTrue(next.completed, "mission 2 read back from RMS");
    }
}

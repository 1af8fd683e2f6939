package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.level.Level;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.progress.Progress;
import harness.Phone;
import java.lang.reflect.Field;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.Test;

/** Job 6: a mission won shows its stats and unlocks the next one, kept in RMS across a restart. */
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

        // a phone starts a fresh VM: the title menu's static, bound to the old display, goes
        next.completed = false;
        Field menu = MenuCanvas.class.getDeclaredField("instance");
        menu.setAccessible(true);
        menu.set(null, null);
        Phone.restart(Game.MIDLET);
        assertTrue(Phone.waitFor(() -> Game.menuState() == 5 && Game.ready(), 20000), "sound question");
        assertTrue(next.completed, "mission 2 read back from RMS");
        Phone.press(Game.LEFT_SOFT);
        assertTrue(Phone.waitFor(() -> Game.menuState() == 0 && Game.ready(), 5000), "title menu");
        Phone.press(Game.FIRE);
        assertTrue(Phone.waitFor(() -> Game.menuState() == 1 && Game.ready(), 5000), "map");
        Phone.press(Game.RIGHT);
        assertEquals(1, Game.field(MenuCanvas.getInstance(), "curLevel"));
    }
}

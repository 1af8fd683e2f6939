package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.control.Role;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.progress.Progress;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Jobs 3 and 4: mission select on the map, then moving, firing, reloading and hitting. */
class MissionPlayTest {
    @Test
    void lockedMissionStaysOutThenPlayMovesFiresReloadsAndHits() {
        Game.toTitle(Game.LEFT_SOFT);
        Phone.press(Game.FIRE);
        assertTrue(Phone.waitFor(() -> Game.menuState() == 1 && Game.ready(), 5000));
        Phone.press(Game.RIGHT); // mission 2 is locked
        assertEquals(0, Game.field(com.zendeza.engine.menu.MenuCanvas.getInstance(), "curLevel"));
        Phone.press(Game.LEFT_SOFT); // back to the title
        assertTrue(Phone.waitFor(() -> Game.menuState() == 0 && Game.ready(), 5000));
        Game.startMission(0);
        assertEquals(0, Level.getCurrentIndex());
        assertTrue(Phone.current() instanceof GameCanvasView);

        Role player = Game.player();
        int x = player.getPosition()[0];
        Game.holdFor('6', 400);
        assertTrue(player.getPosition()[0] > x, "crosshair moves right");
        int step = ScreenConfig.getInstance().getClampedWidth() / 30;
        assertEquals(0, (player.getPosition()[0] - x) % step);

        Progress p = Progress.getInstance();
        for (int shot = 1; shot <= 6; shot++) {
            Game.holdFor('5', 250);
            assertEquals(6 - shot, p.getCurrentMax(), "a single-shot pistol fires once a press");
        }
        int reserve = p.getCurrentCount();
        Game.holdFor('5', 250);
        assertEquals(6, p.getFirstCount(), "an empty pistol does not fire");
        Phone.press('#');
        Phone.sleep(200);
        assertEquals(6, p.getCurrentMax());
        assertEquals(reserve - 6, p.getCurrentCount());
        Phone.press('*'); // no other weapon held yet
        assertEquals(0, p.currentRecord);

        assertTrue(Phone.waitFor(() -> Game.target(2) != null, 20000), "a terrorist walks in");
        Role enemy = Game.target(2);
        Phone.waitFor(() -> {
            Game.shoot(enemy);
            return enemy.getHp() < 100;
        }, 10000);
        assertTrue(enemy.getHp() < 100, "a tap on a terrorist hits him");
        assertTrue(p.getSecondCount() > 0);
        assertNotNull(Level.getCurrent().getActiveStage());
    }
}

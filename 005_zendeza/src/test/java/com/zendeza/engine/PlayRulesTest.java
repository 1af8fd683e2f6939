package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.level.Level;
import com.zendeza.engine.menu.PlayingScreen;
import com.zendeza.engine.progress.Progress;
import com.zendeza.engine.progress.Step;
import harness.Phone;
import org.junit.jupiter.api.Test;

/** Job 4: reload set to auto refills an empty pistol; a weapon pickup is taken by a shot. */
class PlayRulesTest {
    @Test
    void autoReloadRefillsAndAShotTakesTheWeaponPickup() {
        Game.toTitle(Game.LEFT_SOFT);
        Phone.press(Game.DOWN, Game.FIRE, Game.DOWN, Game.DOWN, Game.DOWN, Game.RIGHT, Game.RIGHT_SOFT); // reload auto
        Game.startMission(0);
        Progress p = Progress.getInstance();
        int reserve = p.getCurrentCount();
        for (int shot = 0; shot < 6; shot++) {
            Game.holdFor('5', 250);
        }
        assertTrue(Phone.waitFor(() -> p.getCurrentMax() == 6, 2000), "refilled without #");
        assertEquals(6, p.getFirstCount());
        assertEquals(reserve - 6, p.getCurrentCount());

        Level level = Level.getCurrent();
        level.stageIndex = 1; // the second wave drops a submachine gun
        Step pickup = level.getActiveStage().events[0];
        assertEquals(-1, p.recordIndex[pickup.trigger.owner.index]);
        assertTrue(Phone.waitFor(() -> !pickup.isDone(), 20000), "pickup shown");
        int x = pickup.params[0] + PlayingScreen.crosshairMask.getWidth() / 2;
        int y = pickup.params[1] + PlayingScreen.crosshairMask.getHeight() / 2;
        assertTrue(Phone.waitFor(() -> {
            Phone.tap(x, y); // a tap shorter than a frame may fire nothing
            return pickup.fired;
        }, 5000), "pickup shot");
        assertEquals(pickup.trigger.owner.index, p.currentRecord);
        assertEquals(pickup.trigger.owner.clipSize, p.getCurrentMax());
    }
}

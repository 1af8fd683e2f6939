package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.combat.StageConfig;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.Test;

/** Accuracy and rating of a won day, and which win unlocks the next day in RMS. */
class ProgressRulesTest {
    private static final String STORE = "m3gworksQuakePlusDB";

    @Test
    void accuracyRatingAndUnlock() throws Exception {
        Game.start();
        SceneManager scenes = SceneManager.getInstance();
        SlotManager slots = SlotManager.getInstance();

        int[][] cases = {
            // shots fired, hits, accuracy, rating
            {0, 0, 0, 0}, {100, 45, 45, 0}, {100, 46, 46, 1}, {100, 65, 65, 1}, {100, 66, 66, 2},
            {100, 80, 80, 2}, {100, 81, 81, 3}, {9, 7, 77, 2},
        };
        for (int[] c : cases) {
            win(0, c[0], c[1]);
            assertEquals(1, StateMachine.getInstance().getMode());
            assertEquals(c[2], slots.getPriority(), "accuracy of " + c[1] + "/" + c[0]);
            assertEquals(c[3], slots.getVariant(), "rating of " + c[1] + "/" + c[0]);
        }
        // the first win of day 1 unlocked day 2; winning day 1 again changes nothing
        assertEquals("1", Game.record(STORE, 2));
        assertTrue(day(1).looping);
        assertFalse(day(2).looping);

        win(1, 1, 1);
        assertEquals("2", Game.record(STORE, 2));
        assertTrue(day(2).looping);

        // a zombie's blow weakens with its distance, as Monster.attack hands it on: 5 * (1 - 45000 / 300²)
        Actor player = scenes.getCurrentLevel().effect;
        int health = player.getHealth();
        player.takeDamage(-1, player, (StageConfig) SlotManager.configs.elementAt(0), null, null, 45000);
        assertEquals(health - 2, player.getHealth());

        // a day lost unlocks nothing
        while (player.getHealth() > 0) {
            player.takeDamage(4, player, null, null, null, 0);
        }
        assertEquals(2, StateMachine.getInstance().getMode());
        assertEquals("2", Game.record(STORE, 2));

        RecordStore rs = RecordStore.openRecordStore(STORE, true);
        rs.setRecord(2, "6".getBytes(), 0, 1);
        rs.closeRecordStore();
        win(6, 1, 1);
        assertEquals("6", Game.record(STORE, 2), "there is no day after the last");
    }

    private static Level day(int index) {
        return SceneManager.getInstance().getLevel(index);
    }

    /** Ends the day as its last zombie does, after the given shots. */
    private static void win(int day, int fired, int hits) {
        SceneManager.getInstance().setLevelIndex(day);
        SlotManager slots = SlotManager.getInstance();
        slots.restore();
        day(day).effect.reset();
        for (int i = 0; i < fired; i++) {
            slots.addHit();
        }
        for (int i = 0; i < hits; i++) {
            slots.addShot();
        }
        StateMachine.getInstance().saveProgress(false);
    }
}

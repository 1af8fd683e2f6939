package com.zendeza.engine;

import com.zendeza.engine.hud.HudRenderer;
import com.zendeza.engine.hud.MenuCanvas;
import com.zendeza.engine.hud.OptionsMenu;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.engine.unit.Unit;
import harness.Phone;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static com.zendeza.engine.TestScene.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 3 on the scene the tests build: level 1 played with keys, and job 4's unlock. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlayTest {
    static LevelData level;

    @BeforeAll
    static void play() {
        start();
        playFirstLevel();
        level = LevelManager.getInstance().getCurrentLevel();
        // one bot is left to shoot at; the others would end the run before the exit is reached
        for (int i = 0; i < level.secondaryZones.length; i++) {
            for (Unit bot : level.secondaryZones[i].targets) {
                if (bot != level.secondaryZones[0].targets[0]) {
                    bot.setHealth(0);
                }
            }
        }
    }

    @Test
    @Order(1)
    void walksAndTurns() {
        assertEquals(GameText.stage1Messages[0], HudRenderer.getInstance().getMessage(), "the objective opens the level");
        float[] pos = player().getPosition();
        float z = pos[2];
        hold('2', 200);
        assertTrue(pos[2] < z - 3, "walked ahead, along -Z");
        float x = pos[0];
        hold('4', 300);
        hold('2', 200);
        assertTrue(pos[0] < x - 1, "turned left, then walked that way");
    }

    @Test
    @Order(2)
    void firesSwitchesWeaponsAndKillsABot() {
        WeaponTable arms = player().getNode();
        assertEquals(0, arms.selected);
        Unit bot = level.secondaryZones[0].targets[0];
        float[] at = bot.getPosition();
        teleport(at[0], at[1] + 7, at[2] + 12, 0);
        hold('2', 30);
        assertEquals(0, level.secondaryZoneIndex, "the bots of this floor are in play");
        int ammo = arms.getSelectedAmmo();
        hold('5', 400);
        assertTrue(arms.getSelectedAmmo() < ammo, "the rifle fires while held");
        assertTrue(Phone.waitFor(() -> bot.getHealth() == 0, 2000), "the bot in line of fire dies");

        Phone.press('*');
        assertEquals(1, arms.selected);
        ammo = arms.getSelectedAmmo();
        hold('5', 300);
        assertEquals(ammo - 1, arms.getSelectedAmmo(), "the rocket launcher fires once a press");
        Phone.press('*', '*');
        assertEquals(0, arms.selected, "the switch wraps to the first weapon");
    }

    @Test
    @Order(3)
    void fuseOpensTheGrilleAndTheExitEndsTheLevel() throws Exception {
        teleport(-60, 77.10823f, 17.82317f, 90);
        hold('2', 300);
        assertTrue(player().getPosition()[0] > -70.5f, "the grille holds");

        teleport(18.48291f, 47.92073f, 66.5f, 0);
        hold('2', 30);
        assertEquals(GameText.stage1Messages[1], HudRenderer.getInstance().getMessage(), "the zone's hint");
        Phone.press('#');
        assertTrue(level.primaryZones[0].effects[0].isHidden(), "the fuse is taken");
        assertEquals(1, player().getNode().itemCounts[1]);
        assertTrue(level.primaryZones[0].isFinished());
        assertEquals(GameText.stage1Messages[2], HudRenderer.getInstance().getMessage(), "the hint for what comes next");

        teleport(-60, 77.10823f, 17.82317f, 90);
        hold('2', 400);
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getMode() == 1, 3000), "level won");
        assertTrue(Phone.waitFor(() -> OptionsMenu.getInstance().isActive(), 8000), "results");
        assertTrue(LevelManager.getInstance().getLevel(1).active, "level 2 unlocked");
        RecordStore db = RecordStore.openRecordStore("m3gworksQuakePlusDB", false);
        assertEquals("1", new String(db.getRecord(2)));
        db.closeRecordStore();

        Phone.press('8', FIRE);
        assertTrue(Phone.waitFor(() -> menuState() == 0, 5000), "back in the main menu");

        // a new run reads the unlock back from RMS
        LevelManager.getInstance().getLevel(1).active = false;
        TestScene.forget(MenuCanvas.class, "instance");
        Phone.restart(MIDLET);
        assertTrue(Phone.waitFor(() -> menuState() == 0, 15000));
        assertTrue(LevelManager.getInstance().getLevel(1).active);
        assertFalse(LevelManager.getInstance().getLevel(2).active);
    }
}

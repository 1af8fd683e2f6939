package com.zendeza.engine;

import com.zendeza.engine.behavior.PlayerController;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.projectile.WeaponEntity;
import com.zendeza.engine.projectile.WeaponSpec;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.engine.unit.PlayerUnit;
import com.zendeza.engine.unit.Unit;
import harness.Phone;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.zendeza.engine.TestScene.*;
import static org.junit.jupiter.api.Assertions.*;

/** The rules the jobs rest on: damage, zones and their exit, weapons, and the unlock record. */
class RulesTest {
    @BeforeAll
    static void phone() {
        Phone.start(MIDLET);
        assertTrue(Phone.waitFor(() -> menuState() == 0, 15000));
    }

    static LevelData level(int index) {
        LevelManager.getInstance().setCurrentIndex(index);
        LevelData level = LevelManager.getInstance().getCurrentLevel();
        level.player.createNode();
        level.player.reset();
        return level;
    }

    static WeaponSpec weapon(int index) {
        return (WeaponSpec) WeaponTable.weapons.elementAt(index);
    }

    @Test
    void armourTakesThreeQuartersAndDeathEndsTheRun() {
        LevelData level = level(0);
        PlayerUnit p = (PlayerUnit) level.player;
        p.takeDamage(20, null, null, 0);
        assertEquals(80, p.getHealth());
        Unit bot = level.secondaryZones[0].targets[0];
        p.takeDamage(-1, bot, weapon(0), 300 * 300 + 1);
        assertEquals(80, p.getHealth(), "out of range");
        p.getNode().applyEffect(level.meshRefs[0]);
        assertEquals(100, p.getStamina(), "armour picked up");
        p.takeDamage(20, null, null, 0);
        assertEquals(75, p.getHealth());
        assertEquals(80, p.getStamina());
        p.takeDamage(2, null, null, 0);
        assertEquals(74, p.getHealth(), "at least one point gets through");
        p.takeDamage(500, null, null, 0);
        assertEquals(0, p.getHealth());
        assertEquals(2, GameLoop.getInstance().getMode(), "a lost level");
    }

    @Test
    void clearedZonesOpenTheExit() throws Exception {
        setProgress(0);
        LevelData level = level(3);
        Sequence exit = level.primaryZones[5];
        float[] atExit = {exit.values[0], exit.values[1] + 7, exit.values[2]};
        PlayerController.updateTrackIndex(atExit);
        assertFalse(exit.isFinished(), "the exit waits for the zones");

        for (int z = 0; z < 5; z++) {
            level.primaryZoneIndex = z;
            Unit[] bots = level.primaryZones[z].targets;
            for (Unit bot : bots) {
                bot.createNode();
                bot.reset();
            }
            for (int b = 0; b < bots.length; b++) {
                assertFalse(level.primaryZones[z].isFinished(), "bots are left in zone " + z);
                assertEquals(0, bots[b].takeDamage(-1, level.player, weapon(0), 300 * 300), "no damage at the edge of range");
                while (bots[b].getHealth() > 0) {
                    assertTrue(bots[b].takeDamage(-1, level.player, weapon(0), 0) > 0);
                }
            }
            assertTrue(level.primaryZones[z].isFinished(), "zone " + z + " is cleared");
        }
        PlayerController.updateTrackIndex(atExit);
        assertTrue(exit.isFinished());
        assertEquals(1, GameLoop.getInstance().getMode(), "a won level");
    }

    @Test
    void theBotsOfTheFirstLevelsTopFloorComeIntoPlay() {
        LevelData level = level(0);
        PlayerController.updateTrackIndex(new float[] {-0.28861266f, 70.10823f + 7, -84.68368f});
        Sequence zone = level.getSecondaryZone();
        assertEquals(-0.28861266f, zone.values[0]);
        assertEquals(-84.68368f, zone.values[2]);
        assertEquals(2, zone.targets.length);
    }

    @Test
    void onlyOwnedWeaponsAreSelected() {
        WeaponTable arms = level(0).player.getNode();
        assertEquals(0, arms.selected);
        arms.weaponIndex[1] = -1;
        assertFalse(arms.selectWeapon(1));
        assertEquals(0, arms.selected);
        assertTrue(arms.selectWeapon(2));
        assertEquals(weapon(2), arms.getSelectedWeapon());
        arms.consumeAmmo();
        arms.applyEffect(new WeaponEntity(0, weapon(2), 0, new float[3], null, null, false));
        assertEquals(weapon(2).maxAmmo - 1 + weapon(2).clipSize, arms.getSelectedAmmo(), "a clip adds past the maximum");
        WeaponEntity grant = new WeaponEntity();
        grant.kind = 1;
        grant.index = 1;
        arms.applyEffect(grant);
        assertTrue(arms.selectWeapon(1), "granted again");
    }

    @Test
    void theUnlockRecordOnlyMovesFromTheHighestLevel() throws Exception {
        setProgress(1);
        level(0);
        GameLoop.getInstance().unlockNextLevel(false);
        assertEquals("1", progress(), "replaying a passed level changes nothing");
        level(1);
        GameLoop.getInstance().unlockNextLevel(true);
        assertEquals(2, GameLoop.getInstance().getMode());
        assertEquals("1", progress(), "a lost level changes nothing");
        GameLoop.getInstance().unlockNextLevel(false);
        assertEquals("2", progress());
        assertTrue(LevelManager.getInstance().getLevel(2).active);
        setProgress(5);
        level(5);
        GameLoop.getInstance().unlockNextLevel(false);
        assertEquals("5", progress(), "there is no level after the last");
    }

    static void setProgress(int index) throws Exception {
        RecordStore db = RecordStore.openRecordStore("m3gworksQuakePlusDB", false);
        byte[] b = String.valueOf(index).getBytes();
        db.setRecord(2, b, 0, b.length);
        db.closeRecordStore();
    }

    static String progress() throws Exception {
        RecordStore db = RecordStore.openRecordStore("m3gworksQuakePlusDB", false);
        String s = new String(db.getRecord(2));
        db.closeRecordStore();
        return s;
    }
}

package com.zendeza.engine;

import com.zendeza.engine.hud.HudRenderer;
import com.zendeza.engine.hud.MenuCanvas;
import com.zendeza.engine.hud.OptionsMenu;
import com.zendeza.engine.motion.Animator;
import com.zendeza.engine.motion.LevelData;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.PathMover;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.engine.unit.Unit;
import harness.Phone;
import java.util.Set;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static com.zendeza.engine.TestScene.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 3 on the scenes the tests build: levels 1 to 3 played with keys, and job 4's unlock. */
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
        until(() -> MenuTest.count(Phone.screen(), 0xFF00C000) > 0, "the HUD's crosshair is on the screen");
        float[] pos = player().getPosition();
        float z = pos[2];
        hold('2', () -> pos[2] < z - 3, "walked ahead, along -Z");
        teleport(-20, 14.145706f, -15, 0);
        hold('4', () -> (Float) field(player(), "yaw") > 0, "turned left");
        double yaw = Math.toRadians((Float) field(player(), "yaw"));
        float x = pos[0], z0 = pos[2];
        hold('2', () -> -Math.sin(yaw) * (pos[0] - x) - Math.cos(yaw) * (pos[2] - z0) > 3, "walked the new way");
    }

    @Test
    @Order(2)
    void firesSwitchesWeaponsAndKillsABot() {
        WeaponTable arms = player().getNode();
        assertEquals(0, arms.selected);
        Unit bot = level.secondaryZones[0].targets[0];
        float[] at = bot.getPosition();
        teleport(at[0], at[1] + 7, at[2] + 40, 0);
        step('2');
        same(0, () -> level.secondaryZoneIndex, "the bots of this floor are in play");
        teleport(at[0], at[1] + 7, at[2] + 12, 0);
        int bullets = arms.getSelectedAmmo();
        Phone.hold('5');
        until(() -> arms.getSelectedAmmo() < bullets, "the rifle fires while held");
        until(() -> bot.getHealth() == 0, "the bot in line of fire dies");
        Phone.release('5');

        Phone.press('*');
        same(1, () -> arms.selected);
        int rockets = arms.getSelectedAmmo();
        Phone.hold('5');
        until(() -> arms.getSelectedAmmo() < rockets, "the rocket launcher fires");
        Phone.sleep(300);
        Phone.release('5');
        same(rockets - 1, () -> arms.getSelectedAmmo(), "the rocket launcher fires once a press");
        Phone.press('*', '*');
        same(0, () -> arms.selected, "the switch wraps to the first weapon");
    }

    @Test
    @Order(3)
    void fuseOpensTheGrilleAndTheExitEndsTheLevel() throws Exception {
        teleport(-60, 77.10823f, 17.82317f, 90);
        walkToAStop('2');
        assertTrue(player().getPosition()[0] > -70.5f, "the grille holds");
        teleport(-60, 77.10823f, 27, 90);
        hold('2', () -> player().getPosition()[0] < -72, "past the grille's end the way is open");

        teleport(18.48291f, 47.92073f, 63.52344f, 0);
        step('2');
        same(GameText.stage1Messages[1], () -> HudRenderer.getInstance().getMessage(), "the zone's hint");
        teleport(18.48291f, 47.92073f, 63.52344f, 0);
        Phone.press('#');
        until(() -> level.primaryZones[0].effects[0].isHidden(), "the fuse is taken");
        same(1, () -> player().getNode().itemCounts[1]);
        until(() -> level.primaryZones[0].isFinished());
        same(GameText.stage1Messages[2], () -> HudRenderer.getInstance().getMessage(), "the hint for what comes next");

        teleport(-60, 77.10823f, 17.82317f, 90);
        hold('2', () -> GameLoop.getInstance().getMode() == 1, "level won");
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

    @Test
    @Order(4)
    void theSwitchTakesTheItemAndLowersTheBridge() {
        Phone.press(LEFT_SOFT, '6', LEFT_SOFT, LEFT_SOFT);
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getState() == 2, 20000), "level 2 in play");
        level = LevelManager.getInstance().getCurrentLevel();
        clearBots();
        Sequence pickup = level.primaryZones[0];
        Sequence zwitch = level.primaryZones[1];
        teleport(36.4f, 44.858807f, -15, 0);
        walkToAStop('2');
        assertTrue(player().getPosition()[2] > -20.5f, "no bridge yet");

        teleport(-15.05f, 44.858807f, 10, 0);
        Phone.press('#');
        until(() -> pickup.isFinished());
        same(1, () -> player().getNode().itemCounts[3], "the switch is carried");
        teleport(32.47f, 44.858807f, 5.24f, 0);
        step('2');
        same(GameText.stage2Messages[3], () -> HudRenderer.getInstance().getMessage(), "the zone's hint");
        teleport(32.47f, 44.858807f, 5.24f, 0);
        Phone.press('#');
        until(() -> zwitch.followUps[0].isRestored(), "set into the wall");
        same(0, () -> player().getNode().itemCounts[3]);
        until(() -> zwitch.isFinished());
        same(GameText.stage2Messages[4], () -> HudRenderer.getInstance().getMessage());

        teleport(36.4f, 44.858807f, -15, 0);
        hold('2', () -> GameLoop.getInstance().getMode() == 1, "over the bridge to the exit");
        assertTrue(Phone.waitFor(() -> OptionsMenu.getInstance().isActive(), 8000), "results");
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> LevelManager.getInstance().getCurrentIndex() == 2 && GameLoop.getInstance().getState() == 2, 20000), "on to level 3");
    }

    @Test
    @Order(5)
    void liftDoorsWaitForTheLiftThatCarriesThePlayerUpAndTheLeverOpensTheExitDoor() {
        level = LevelManager.getInstance().getCurrentLevel();
        clearBots();
        PathMover lift = level.sliders[0];
        Animator below = level.doors[1], above = level.doors[2], exit = level.doors[0];
        float floor = -35.740234f + 7;
        teleport(205, floor, -23.370605f, 90);
        walkToAStop('2');
        assertEquals(1, below.state, "the lift is above: its door below stays shut");
        assertTrue(player().getPosition()[0] > 199, "and holds");

        for (int i = 0; i < 3; i++) {
            Sequence battery = level.primaryZones[i];
            teleport(battery.values[0], battery.values[1] + 7, battery.values[2], 0);
            Phone.press('#');
            until(battery::isFinished, "battery " + i);
        }
        Sequence zwitch = level.primaryZones[3];
        teleport(zwitch.values[0], zwitch.values[1] + 7, zwitch.values[2], 0);
        Phone.press('#', '#', '#');
        until(() -> lift.current == 0 && lift.state == PathMover.HALTED, "the switch calls the lift down");
        assertEquals(-35.740234f, where(lift.mesh)[1], 0.01f);

        teleport(205, floor, -23.370605f, 90);
        hold('2', () -> below.state == 3, "its door opens");
        assertEquals(30, where(below.meshes[1])[2] - where(below.meshes[0])[2], 0.01f, "the leaves slid apart");
        hold('2', () -> lift.current == 1 && lift.state == PathMover.HALTED, "in, the door shuts and the lift goes up");
        assertEquals(1, below.state);
        float[] pos = player().getPosition();
        assertEquals(7, pos[1], 0.05f, "with the player on it");
        teleport(pos[0], pos[1], pos[2], -90);
        hold('2', () -> pos[0] > 205, "out through the door above");
        assertEquals(3, above.state);

        teleport(0, 7, 70, 180);
        walkToAStop('2');
        assertEquals(1, exit.state, "the exit door is shut");
        Sequence lever = level.primaryZones[4];
        teleport(lever.values[0], 7, lever.values[2], 0);
        Phone.press('#');
        until(lever::isFinished, "the lever");
        teleport(0, 7, 70, 180);
        hold('2', () -> exit.state == 3, "now it opens");
        assertEquals(10, where(exit.meshes[0])[1], 0.01f, "up by its height");
        hold('2', () -> GameLoop.getInstance().getMode() == 1, "through to the exit");
    }

    @Test
    @Order(6)
    void goingOnLetsGoOfTheLevelsWorldBotsAndTimer() {
        World world = LevelManager.getInstance().getWorld();
        Unit bot = level.secondaryZones[0].targets[0];
        Set<Thread> timers = Phone.timerThreads();
        assertTrue(Phone.waitFor(() -> OptionsMenu.getInstance().isActive(), 8000), "results");
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> LevelManager.getInstance().getWorld() == null, 20000), "on to level 4, whose scene is not written");
        assertEquals(0, world.getChildCount(), "the world is emptied");
        assertNull(bot.getNode(), "the bots are let go");
        until(() -> !Phone.timerThreads().containsAll(timers), "the loop's timer has stopped");
    }

    static void clearBots() {
        for (int i = 0; i < level.secondaryZones.length; i++) {
            for (Unit bot : level.secondaryZones[i].targets) {
                bot.setHealth(0);
            }
        }
    }

    /** Where a node's origin stands in the world. */
    static float[] where(Node node) {
        Transform t = new Transform();
        node.getTransformTo(LevelManager.getInstance().getWorld(), t);
        float[] p = {0, 0, 0, 1};
        t.transform(p);
        return p;
    }
}

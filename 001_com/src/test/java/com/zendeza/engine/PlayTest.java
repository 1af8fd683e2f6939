package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.PlayerActor;
import com.zendeza.engine.behavior.StageController;
import com.zendeza.engine.menu.Cursor;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayerInput;
import com.zendeza.engine.script.CameraSequence;
import com.zendeza.engine.script.LevelEntry;
import com.zendeza.projectile.ShotSelector;
import harness.Phone;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Mission 1 on a built scene, one job after another. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlayTest {
    static LevelEntry level;
    static PlayerActor player;

    @Test
    @Order(1)
    void introIsSkippedWithTheRightSoftkey() throws Exception {
        level = Play.start(0, new CameraSequence[] {new CameraSequence(10, null, 0, 1e9f, false)});
        player = (PlayerActor) level.player;
        assertTrue(Phone.waitFor(() -> level.triggers[0].elapsed > 5, 10000));
        assertEquals(1, GameLoop.getInstance().getState());
        Phone.press(Play.SOFT_R);
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getState() == 2, 10000));
        Play.parkEnemies();
        Phone.press(Play.UP);
        assertEquals(25, waitMenu(), "quick reference on the first key");
        Phone.press(Play.SOFT_R);
        assertTrue(Phone.waitFor(() -> !MenuScreen.getInstance().isActive(), 5000));
    }

    static int waitMenu() {
        Phone.waitFor(() -> MenuScreen.getInstance().isActive(), 5000);
        try {
            java.lang.reflect.Field f = MenuScreen.class.getDeclaredField("state");
            f.setAccessible(true);
            return f.getInt(MenuScreen.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @Order(2)
    void movesTurnsStrafesAndLiesDown() {
        float[] p = player.getPosition();
        float z = p[2];
        Play.hold(Play.UP, () -> p[2] < z);                   // forward is -z
        float x = p[0];
        Play.hold(Play.STRAFE_R, () -> p[0] > x);
        float[] before = player.directionOffset(1, 1);
        Play.hold(Play.LEFT, () -> Math.abs(player.directionOffset(1, 1)[0] - before[0]) > 1e-3);
        Phone.press(Play.PRONE);
        assertEquals(2, StageController.getInstance().getMode());
        assertEquals(3 / 8f, p[1], 1e-4);
        Phone.press(Play.PRONE);
        assertEquals(3f, p[1], 1e-4);
    }

    @Test
    @Order(3)
    void firesSwitchesWeaponsAndZooms() {
        ShotSelector stats = player.getBounds();
        Actor enemy = level.getScene().enemies[0];
        int ammo = stats.remaining();
        Play.shoot(enemy, 99, 20);
        assertTrue(stats.remaining() < ammo, "a shot uses a round");
        assertEquals(0, stats.mode);
        Phone.press(Play.STAR, Play.STAR);
        assertEquals(3, GameView.getInstance().getZoomLevel());
        Phone.press(Play.STAR);
        assertEquals(2, GameView.getInstance().getZoomLevel(), "sniper scope wraps back to 2");
        Phone.press(Play.POUND);
        assertEquals(1, GameView.getInstance().getZoomLevel());
        Phone.press(Play.SWITCH);
        assertEquals(1, stats.mode, "rifle");
        Phone.press(Play.STAR);
        assertEquals(1, GameView.getInstance().getZoomLevel(), "no scope on the rifle");
        Phone.press(Play.SWITCH, Play.SWITCH);
        assertEquals(0, stats.mode, "pistol, then the sniper again");
    }

    @Test
    @Order(4)
    void reloadPausesFireEveryClip() {
        ShotSelector stats = player.getBounds();
        Phone.waitFor(() -> !StageController.getInstance().isCooldownActive(), 5000);
        stats.ammo[0] = 22;
        Play.hold(Play.FIRE, () -> stats.remaining() == 21);
        Play.hold(Play.FIRE, () -> stats.remaining() == 20);
        assertTrue(Phone.waitFor(() -> StageController.getInstance().isCooldownActive(), 2000), "reload after a clip");
        int left = stats.remaining();
        Phone.hold(Play.FIRE);
        Phone.sleep(300);                                      // some frames, well inside the 1.5 s pause
        Phone.release(Play.FIRE);
        assertEquals(left, stats.remaining(), "no shot while reloading");
    }

    @Test
    @Order(5)
    void picksUpAndUsesSupplies() {
        Play.parkEnemies();
        Play.place(player, 0, 0);
        ShotSelector stats = player.getBounds();
        int clips = stats.remaining();
        Phone.press(Play.SUPPLY, Play.SUPPLY, Play.SUPPLY);
        assertEquals(1, stats.counts[1], "medkit");
        assertEquals(1, stats.counts[2], "bandage");
        assertEquals(clips + 10, stats.remaining(), "sniper clip");
        player.setHealth(40);
        Phone.press(Play.SUPPLY);
        assertTrue(Cursor.getInstance().isSelecting());
        Phone.press(Play.SUPPLY, Play.SUPPLY);
        assertEquals(2, Cursor.getInstance().getSelectedIndex());
        Phone.press(Play.STAR);
        assertEquals(70, player.getHealth(), "bandage gives 30");
        Phone.press(Play.SUPPLY, Play.SUPPLY, Play.STAR);
        assertEquals(100, player.getHealth(), "medkit heals fully");
        Phone.press(Play.SUPPLY, Play.STAR);
        assertEquals(2, GameView.getInstance().getZoomLevel(), "binoculars zoom");
        Phone.press(Play.POUND);
        assertEquals(-1, stats.index);
    }

    @Test
    @Order(6)
    void killingBothPatrolsCompletesTheFirstTask() {
        Play.killAll();
        assertTrue(Phone.waitFor(() -> level.sceneIndex == 1, 5000));
        assertTrue(level.scenes[0].completed);
    }

    @Test
    @Order(7)
    void pauseMenuContinuesShowsTheMissionAndExits() {
        Phone.press(Play.SOFT_R);
        assertEquals(0, waitMenu());
        Phone.press(Play.OK);
        assertTrue(Phone.waitFor(() -> !MenuScreen.getInstance().isActive(), 2000), "continue");
        Phone.press(Play.SOFT_L);
        assertEquals(11, waitMenu(), "mission briefing on the left softkey");
        Phone.press(Play.SOFT_R);
        assertEquals(0, waitMenu());
        Phone.press(Play.DOWN, Play.DOWN, Play.OK);
        assertEquals(1, waitMenu(), "options");
        Phone.press(Play.OK, Play.SOFT_L);
        Phone.press(Play.DOWN, Play.DOWN, Play.DOWN, Play.OK);
        assertEquals(2, waitMenu(), "help");
        Phone.press(Play.OK);
        assertEquals(20, waitMenu());
        Phone.press(Play.SOFT_R, Play.SOFT_R);
        Phone.press(Play.UP, Play.OK);
        assertTrue(Phone.waitFor(() -> Phone.current() == PlayerInput.getInstance() && PlayerInput.getInstance().getState() == 0, 10000), "exit to the main menu");
    }
}

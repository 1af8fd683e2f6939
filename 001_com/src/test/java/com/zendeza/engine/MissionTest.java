package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.effects.SoundPlayer;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Enemy;
import com.zendeza.engine.actor.PlayerActor;
import com.zendeza.engine.menu.Cursor;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayerInput;
import com.zendeza.engine.script.LevelEntry;
import com.zendeza.engine.script.Prop;
import com.zendeza.projectile.ShotSelector;
import harness.Phone;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import javax.microedition.media.Player;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/** Missions 2, 3, 5 and 6 on a built scene: grenade, TNT, results, death and what carries on. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MissionTest {
    static LevelEntry level;
    static PlayerActor player;

    static void start(int mission) throws Exception {
        level = Play.start(mission);
        player = (PlayerActor) level.player;
    }

    /** Waits for the results menu; pending 1 is a pass, 2 a failure. */
    static void results(int pending) {
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getPendingAction() == pending && PlayTest.waitMenu() == 12, 15000), "results");
    }

    /** Opens the supply menu and moves to the item, then uses it with *. */
    static void use(int item) {
        Phone.press(Play.SUPPLY);
        for (int i = 0; i < 5 && Cursor.getInstance().getSelectedIndex() != item; i++) {
            Phone.press(Play.SUPPLY);
        }
        Phone.press(Play.STAR);
    }

    @Test
    @Order(1)
    void grenadeHurtsTheSoldiersWhereItLands() throws Exception {
        start(5);
        Phone.press(Play.SUPPLY, Play.SUPPLY, Play.SUPPLY);    // medkit, sniper clip, grenade
        assertEquals(1, player.getBounds().counts[3]);
        use(3);
        assertEquals(3, player.getBounds().mode);
        Actor[] soldiers = level.getScene().enemies;
        Play.place(soldiers[0], -2, -15);
        Play.place(soldiers[1], 2, -15);
        Play.hold(Play.FIRE, () -> player.getBounds().counts[3] == 0);
        assertTrue(Phone.waitFor(() -> ((Enemy) soldiers[0]).getHealth() < 100 && ((Enemy) soldiers[1]).getHealth() < 100, 10000),
                "both hurt by the blast");
        assertEquals(-1, player.getBounds().mode, "no grenade left in hand");
        Play.quit();
    }

    @Test
    @Order(2)
    void tntLaidThenShotLyingDownBlowsUpTheTruck() throws Exception {
        start(1);
        Phone.press(Play.SUPPLY, Play.SUPPLY, Play.SUPPLY);    // bandage, rifle clip, TNT
        level.sceneIndex = 1;                                   // the truck's stage
        Prop truck = level.getScene().props[0];
        Actor soldier = level.getScene().enemies[0];
        Play.place(player, 0, -11);
        use(4);
        Play.hold(Play.FIRE, () -> player.getBounds().counts[4] == 0);
        Play.place(soldier, 0, -20);
        Play.hold(Play.DOWN, () -> player.getPosition()[2] > -4);
        Phone.press(Play.PRONE, Play.SWITCH);
        assertEquals(0, player.getBounds().mode, "sniper");
        Play.hold(Play.FIRE, () -> truck.destroyed);
        assertEquals(2, level.sceneIndex, "blowing up the truck ends the stage");
        assertTrue(((Enemy) soldier).getHealth() < 100, "the blast hurts a soldier near it");
    }

    @Test
    @Order(3)
    void passedMissionRetriesThenCarriesItsWeaponsToTheNext() throws Exception {
        Phone.press(Play.PRONE);
        enterLastStage();
        results(1);
        Phone.press(Play.DOWN, Play.OK);                        // retry
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getState() == 2 && !MenuScreen.getInstance().isActive(), 15000));
        assertEquals(0, level.sceneIndex);
        assertFalse(level.scenes[1].props[0].destroyed, "the truck stands again");
        assertEquals(0, player.getBounds().counts[4]);
        assertEquals(30, player.getBounds().remaining());

        Phone.press(Play.SUPPLY);                               // bandage
        Play.hold(Play.FIRE, () -> player.getBounds().remaining() == 29);
        enterLastStage();
        results(1);
        Phone.press(Play.OK);                                   // next mission; its world file is missing
        assertTrue(Phone.waitFor(() -> PlayerInput.getInstance().getState() == 1, 15000), "mission select");
        start(2);
        ShotSelector stats = player.getBounds();
        assertEquals(29, stats.ammo[0], "sniper rounds carried");
        assertEquals(1, stats.counts[2], "bandage carried");
    }

    static void enterLastStage() {
        level.sceneIndex = level.scenes.length - 1;
        float[] center = level.getScene().center;
        Play.place(player, center[0], center[2] + 11);
        Play.hold(Play.UP, () -> player.getPosition()[2] < center[2] + 9.5f);
    }

    @Test
    @Order(4)
    void gunshotSoundsAndHitsVibrateOnlyWhileSwitchedOn() throws Exception {
        AtomicInteger shots = new AtomicInteger(), vibrations = new AtomicInteger();
        Field players = SoundPlayer.class.getDeclaredField("soundPlayer");
        players.setAccessible(true);
        players.set(SoundPlayer.getInstance(), new Player[] {(Player) Proxy.newProxyInstance(Player.class.getClassLoader(),
                new Class<?>[] {Player.class}, (p, m, a) -> {
                    if (m.getName().equals("start")) {
                        shots.incrementAndGet();
                    }
                    return null;
                })});
        Device device = DeviceFactory.getDevice();
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {Device.class},
                (p, m, a) -> m.getName().equals("vibrate") ? vibrations.incrementAndGet() > 0 : m.invoke(device, a)));
        try {
            for (boolean on : new boolean[] {true, false}) {
                int fired = shots.get(), felt = vibrations.get();
                int rounds = player.getBounds().remaining();
                Play.hold(Play.FIRE, () -> player.getBounds().remaining() < rounds);
                int health = player.getHealth();
                Actor[] soldiers = level.getScene().enemies;
                Play.place(soldiers[0], player.getPosition()[0] - 2, player.getPosition()[2] - 15);
                Play.place(soldiers[1], player.getPosition()[0] + 2, player.getPosition()[2] - 15);
                assertTrue(Phone.waitFor(() -> player.getHealth() < health, 30000), "hit");
                Play.parkEnemies();
                assertEquals(on, shots.get() > fired, "gunshot");
                assertEquals(on, vibrations.get() > felt, "vibration");
                Phone.press(Play.SOFT_R, Play.DOWN, Play.DOWN, Play.OK);           // pause menu, options
                Phone.press(Play.OK, Play.DOWN, Play.OK, Play.SOFT_L, Play.OK);    // both off, save, continue
            }
        } finally {
            DeviceFactory.setDevice(device);
        }
    }

    @Test
    @Order(5)
    void officerKilledFailsTheMissionAndRetryStartsItAgain() throws Exception {
        Play.quit();
        start(4);
        level.sceneIndex = 1;
        Enemy officer = (Enemy) level.getScene().enemies[0];
        assertEquals(4, officer.getType());
        Play.shoot(officer, 0, 20);
        results(2);
        Phone.press(Play.OK);                                   // retry
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getState() == 2 && !MenuScreen.getInstance().isActive(), 15000));
        assertEquals(0, level.sceneIndex);
        assertEquals(100, officer.getHealth());
    }

    @Test
    @Order(6)
    void playerDeathFailsTheMissionAndExitLeavesForTheMainMenu() {
        Play.parkEnemies();
        player.setHealth(1);
        Actor soldier = level.getScene().enemies[0];
        Play.place(soldier, player.getPosition()[0], player.getPosition()[2] - 15);
        assertTrue(Phone.waitFor(() -> player.getHealth() == 0, 30000), "shot dead");
        results(2);
        Phone.press(Play.DOWN, Play.OK);                        // exit
        assertTrue(Phone.waitFor(() -> Phone.current() == PlayerInput.getInstance() && PlayerInput.getInstance().getState() == 0, 10000));
    }

    @Test
    @Order(7)
    void grenadeThrownWhereTheGroundEndsFarAheadLandsAndHurtsTheSoldiers() throws Exception {
        start(5);
        Phone.press(Play.SUPPLY, Play.SUPPLY, Play.SUPPLY);    // medkit, sniper clip, grenade
        use(3);
        assertEquals(3, player.getBounds().mode);
        Actor[] soldiers = level.getScene().enemies;
        Play.place(player, 0, -250);                            // the ground ends at -300, nearer than its first look down
        Play.place(soldiers[0], -2, -265);
        Play.place(soldiers[1], 2, -265);
        Play.hold(Play.FIRE, () -> player.getBounds().counts[3] == 0);
        assertTrue(Phone.waitFor(() -> ((Enemy) soldiers[0]).getHealth() < 100 && ((Enemy) soldiers[1]).getHealth() < 100, 10000),
                "both hurt where it lands");
        Play.quit();
    }

    @Test
    @Order(8)
    void contactShotDownFailsTheMission() throws Exception {
        start(0);
        level.sceneIndex = 1;                                   // the contact's stage
        Actor contact = level.getScene().actors[0];
        player.getBounds().ammo[0] = 100;
        Play.shoot(contact, 0, 20);
        results(2);
        Phone.press(Play.DOWN, Play.OK);                        // exit
        assertTrue(Phone.waitFor(() -> Phone.current() == PlayerInput.getInstance() && PlayerInput.getInstance().getState() == 0, 10000));
    }
}

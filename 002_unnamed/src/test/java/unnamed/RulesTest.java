package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameStateManager;
import harness.Phone;
import java.lang.reflect.Proxy;
import javax.microedition.m3g.Transform;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/** The rules play rests on, on the first level bound to a scene built in code (no game loop). */
class RulesTest {
    private static LevelData level;
    private static Player player;

    @BeforeAll
    static void level() throws Exception {
        Phone.start("com.zendeza.engine.GameMIDlet");
        assertTrue(Phone.waitFor(() -> MenuCanvas.getInstance().getState() == 0, 15000));
        TestScene.build(0, 7.6f, 17.6f);
        EffectPool.loadImages();
        level = LevelManager.getInstance().getCurrentLevel();
        player = (Player) level.actor;
        player.reset();
        for (Enemy bot : level.pawns) {
            bot.reset();
        }
        LevelManager.getInstance().resetObjects();
    }

    @Test
    void collisionStopsAtWallsAndClosedDoorsAndMeetsBots() {
        float[] back = {0, 0, 0.4f};
        assertArrayEquals(back, player.probe(back), "open floor");
        player.setPosition(6.1f, 0.601f, 16.0f);
        assertArrayEquals(new float[3], player.probe(new float[] {0, 0, -0.4f}), "the wall at z 15 is within reach");
        player.setPosition(6.9f, 0.601f, 17.6f);
        float[] right = {0.4f, 0, 0};
        assertArrayEquals(new float[3], player.probe(right), "the closed door");
        level.triggers[0].listener.disable();
        assertArrayEquals(right, player.probe(right), "the open door");
        level.triggers[0].listener.enable();
        player.setPosition(24.5f, 0.601f, 17.6f);
        assertArrayEquals(new float[] {-0.4f, 0, -0.0f}, player.probe(right), "the edge of the level turns the step back");

        Enemy bot = level.pawns[0];
        bot.reset();
        float[] at = bot.getBounds().getCenter();
        player.getBounds().setCenter(at[0] + 0.3f, at[1], at[2]);
        assertNull(player.findTarget(player.offsetOf(new float[] {-0.15f, 0, 0})), "a bot not yet seen is not met");
        bot.markDone();
        assertSame(bot, player.findTarget(player.offsetOf(new float[] {-0.15f, 0, 0})));
        assertNull(player.findTarget(player.offsetOf(new float[] {0.15f, 0, 0})));
        assertSame(player, bot.findTarget(bot.offsetOf(new float[] {0.15f, 0, 0})), "bots meet the player");
    }

    @Test
    void damageFollowsDifficultyDistanceAndVibratesWhenOn() {
        Device real = DeviceFactory.getDevice();
        int[] vibrations = {0};
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {Device.class}, (p, m, a) -> {
            if (m.getName().equals("vibrate")) {
                vibrations[0]++;
            }
            return m.invoke(real, a);
        }));
        try {
            Settings settings = Settings.getInstance();
            player.setHealth(100);
            settings.setDifficulty(0);
            assertEquals(5, player.applyDamage(30, null, null, null, null, 0), "easy divides by 6");
            assertEquals(1, vibrations[0]);
            settings.setDifficulty(1);
            settings.setVibrateOn(false);
            assertEquals(10, player.applyDamage(30, null, null, null, null, 0), "normal divides by 3");
            assertEquals(1, vibrations[0], "no vibration when it is off");
            WeaponConfig rifle = (WeaponConfig) WeaponInventory.weaponTypes.elementAt(0);
            assertEquals(0, player.applyDamage(-1, level.pawns[0], rifle, null, null, 30 * 30), "out of the bot's reach");
            assertEquals(3, player.applyDamage(-1, level.pawns[0], rifle, null, null, 0), "a bot's shot next to the player");
            player.applyDamage(1000, null, null, null, null, 0);
            assertEquals(2, GameStateManager.getInstance().getMode(), "no health left fails the level");
        } finally {
            DeviceFactory.setDevice(real);
            Settings.getInstance().setVibrateOn(true);
            Settings.getInstance().setDifficulty(0);
            player.reset();
        }

        Enemy bot = level.pawns[1];
        bot.reset();
        WeaponConfig rifle = (WeaponConfig) WeaponInventory.weaponTypes.elementAt(0);
        assertEquals(0, bot.applyDamage(-1, player, rifle, null, null, 30 * 30), "past the rifle's spread");
        int hit = bot.applyDamage(-1, player, rifle, null, null, 0);
        assertTrue(hit >= 4 && hit <= 20, "20 divided by 1 to 5: " + hit);
        assertEquals(100 - hit, bot.getHealth());
        assertTrue(bot.getHit(), "a hit bot reacts");
    }

    @Test
    void pickupsHealRefillAndAddAmmo() {
        WeaponInventory weapons = player.getWeapons();
        player.setHealth(50);
        weapons.applyPickup(level.props[0]);
        assertEquals(60, player.getHealth(), "the small medkit");
        weapons.applyPickup(level.props[3]);
        assertEquals(160, player.getHealth(), "the big medkit goes past 100");
        weapons.ammo[1] = 5;
        weapons.applyPickup(level.props[5]);
        assertEquals(35, weapons.ammo[1], "a clip adds the weapon's 30");
        weapons.slotIds[2] = -1;
        assertFalse(weapons.select(2), "an empty slot cannot be chosen");
        weapons.applyPickup(new SceneObject(-1, 22, 1, null, null, 2, false));
        assertTrue(weapons.select(2), "a weapon pickup fills its slot");
        assertEquals(160, weapons.getSelectedAmmo());
        player.reset();
    }

    @Test
    void doorsSlideApartAndLiftsRiseThenCloseAgain() {
        Door door = level.triggers[0];
        door.reset();
        door.open();
        for (int i = 0; i < 11; i++) {
            door.animate();
        }
        assertEquals(3, door.state);
        Transform t = new Transform();
        door.meshes[0].getTransform(t);
        float[] m = new float[16];
        t.get(m);
        assertEquals(-door.speed, m[11], 1e-4f, "the first half slides -z by its width");
        door.meshes[1].getTransform(t);
        t.get(m);
        assertEquals(door.speed, m[11], 1e-4f, "the second half the other way");
        player.setPosition(6.9f, 0.601f, 17.6f);
        assertArrayEquals(new float[] {0.4f, 0, 0}, player.probe(new float[] {0.4f, 0, 0}), "an open door lets through");
        door.close();
        for (int i = 0; i < 11; i++) {
            door.animate();
        }
        assertEquals(1, door.state);
        assertArrayEquals(new float[3], player.probe(new float[] {0.4f, 0, 0}), "a closed door stops");

        Door lift = new Door(new int[] {1}, 1, 2, false, null, -1);
        lift.meshes = new javax.microedition.m3g.Mesh[] {level.props[0].mesh};
        lift.listener = new MotionSegment(new float[3], new float[] {1, 0, 0});
        lift.speed = 2.0f;
        lift.reset();
        lift.open();
        for (int i = 0; i < 11; i++) {
            lift.animate();
        }
        lift.meshes[0].getTransform(t);
        t.get(m);
        assertEquals(2.0f, m[7], 1e-4f, "a lift rises by its height");
    }

    @Test
    void theGoalWinsOnlyWithEverySolidBotDownAndTheLastOneUnlocksTheExit() {
        for (Enemy bot : level.pawns) {
            bot.reset();
        }
        LevelManager.getInstance().resetObjects();
        int before = GameStateManager.getInstance().getMode();
        Stage.checkStageClear();
        assertEquals(before, GameStateManager.getInstance().getMode(), "bots are still standing");
        WeaponConfig rocket = (WeaponConfig) WeaponInventory.weaponTypes.elementAt(2);
        for (int i = 1; i < level.pawns.length; i++) {
            level.pawns[i].setHealth(0);
        }
        assertFalse(level.triggers[0].active);
        while (level.pawns[0].getHealth() > 0) {
            level.pawns[0].applyDamage(-1, player, rocket, null, LevelManager.getInstance().getWorld(), 0);
        }
        assertTrue(level.triggers[0].active, "the last bot down unlocks the exit");
        assertEquals(level.sprites[1].name, HudRenderer.getInstance().getMessage());
        Stage.checkStageClear();
        assertEquals(1, GameStateManager.getInstance().getMode(), "reaching the goal then wins");

        level.decals[0].setPaused(true);
        CountdownTask countdown = new CountdownTask(0);
        countdown.run();
        assertEquals(0, countdown.getRemaining());
        assertFalse(level.decals[0].isPaused(), "the countdown's end resumes the paused goal");
    }
}

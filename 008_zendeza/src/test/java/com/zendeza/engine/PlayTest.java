package com.zendeza.engine;

import static com.zendeza.engine.role.Scene.get;
import static com.zendeza.engine.role.Scene.is;
import static com.zendeza.engine.role.Scene.set;
import static harness.Phone.press;
import static harness.Phone.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.combat.weapon.Projectile;
import com.zendeza.effects.EffectPool;
import com.zendeza.engine.actor.Character;
import com.zendeza.engine.actor.Monster;
import com.zendeza.engine.actor.PlayerCharacter;
import com.zendeza.engine.level.Chapter;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.level.Stage;
import com.zendeza.engine.role.CameraRig;
import com.zendeza.engine.role.Scene;
import com.zendeza.engine.ui.HudOverlay;
import com.zendeza.engine.ui.MenuCanvas;
import com.zendeza.engine.ui.OptionsScreen;
import com.zendeza.game.objects.Obstacle;
import harness.Phone;
import java.util.Set;
import java.util.Vector;
import javax.microedition.rms.RecordStore;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Job 3: starting a level; play on a scene built in code, as the scene files are not shipped. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlayTest {
    static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, SOFT_L = -6, SOFT_R = -7;
    static final int FORWARD = '2', TURN_LEFT = '4', TURN_RIGHT = '6', SHOOT = '5', PICK_UP = '#';
    static final String MIDLET = "com.zendeza.engine.GameMIDlet";

    @BeforeAll
    static void start() {
        Phone.start(MIDLET);
        assertTrue(waitFor(() -> menuScreen() == 0 && !(Boolean) get(MenuCanvas.getInstance(), "inputBlocked"), 10000));
    }

    @AfterEach
    void backToMenu() {
        if (GameView.getInstance() != null) {
            GameFlow.getInstance().setState(5);
            assertTrue(waitFor(PlayTest::atMenu, 10000));
        }
    }

    static int menuScreen() { return (Integer) get(MenuCanvas.getInstance(), "screen"); }

    /** Back from play: the level unloaded and the main menu taking keys. */
    static boolean atMenu() {
        return GameView.getInstance() == null && Phone.current() == MenuCanvas.getInstance() && menuScreen() == 0
            && !(Boolean) get(MenuCanvas.getInstance(), "inputBlocked");
    }

    static int state() { return GameFlow.getInstance().getState(); }

    static Stage stage() { return LevelManager.getInstance().getCurrentLevel(); }

    static PlayerCharacter player() { return (PlayerCharacter) stage().root; }

    static void play(int level) throws Exception {
        Scene.load(level);
        assertTrue(waitFor(() -> state() == 2 && Phone.current() == GameView.getInstance(), 10000));
    }

    /**
     * Puts the player at (x, z), facing north (-z) unless turned by degrees to the left, and waits
     * for the camera rig, where shells start, to follow.
     */
    static void place(float x, float z, float turn) {
        float[] p = player().getPosition();
        player().moveBy(new float[] {x - p[0], 0, z - p[2]});
        player().resetOrientation();
        player().turnLeft(turn);
        float[] rig = new float[3];
        assertTrue(waitFor(() -> {
            CameraRig.getInstance().getNode().getTranslation(rig);
            return rig[0] == player().getPosition()[0] && rig[2] == player().getPosition()[2];
        }, 3000));
    }

    static float yaw() { return (Float) get(player(), "yaw"); }

    static int count(int[] pixels, int color) {
        int n = 0;
        for (int p : pixels) {
            n += p == color ? 1 : 0;
        }
        return n;
    }

    static String record(int id) throws Exception {
        RecordStore rs = RecordStore.openRecordStore("m3gworksArmorEliteDB", false);
        try {
            return new String(rs.getRecord(id));
        } finally {
            rs.closeRecordStore();
        }
    }

    /** The loader stopped at the missing scene and wrote its message over a cleared screen. */
    static boolean loaderFailed() {
        int[] shown = Phone.screen();
        return LevelLoader.getInstance().getProgress() == 50 && menuScreen() == 9
            && count(shown, 0xFFFFFFFF) > 200 && count(shown, 0xFF203010) == 0;
    }

    static void kill(Character enemy) {
        while (enemy.getHealth() > 0) {
            enemy.applyDamage(-1, player(), player().getModel().getCurrentAttack(), 0f);
        }
    }

    @Test
    @Order(1)
    void startingALevelShowsTheLoadingBarThenTheLoadersErrorForTheMissingScene() {
        press(FIRE, FIRE);
        assertTrue(waitFor(PlayTest::loaderFailed, 10000));
        Phone.sleep(500);
        assertEquals(5, state(), "the game loop never starts");
    }

    @Test
    @Order(2)
    void introFadesInThenTheTankDrivesOnFuelUntilAWallStopsIt() throws Exception {
        play(0);
        assertEquals(0, stage().backdropColor, "the fade from black has ended");
        float[] home = player().getHomePosition();
        assertEquals(home[2], player().getPosition()[2]);
        assertEquals(2000, player().getEnergy());
        assertTrue(waitFor(() -> count(Phone.screen(), 0xFF0080C0) == 100, 3000), "the HUD shows the fuel icon");
        float[] marker = new float[3];
        stage().limits[0].mesh.getTranslation(marker);
        assertEquals(stage().chapters[0].position[0], marker[0]);
        assertEquals(3f, marker[1], 0.51f, "the objective marker bobs above the first objective");
        float y = marker[1];
        assertTrue(waitFor(() -> {
            stage().limits[0].mesh.getTranslation(marker);
            return marker[1] != y && Math.abs(marker[1] - 3f) <= 0.51f;
        }, 3000));

        press('0', '*');                              // keys with no use in play
        Phone.sleep(300);
        assertEquals(home[2], player().getPosition()[2]);
        Phone.hold(FORWARD);
        float[] last = {0};
        assertTrue(waitFor(() -> {
            float z = player().getPosition()[2];
            boolean still = z == last[0];
            last[0] = z;
            Phone.sleep(300);
            return still;
        }, 10000));
        Phone.release(FORWARD);
        float z = player().getPosition()[2];
        assertTrue(z > 20.18f && z <= 20.3f, "stopped within the 0.3 reach of the wall at z 20: " + z);
        assertEquals(home[0], player().getPosition()[0], 1e-4);
        int moves = Math.round((home[2] - z) / 0.12f);
        assertTrue(player().getEnergy() < 2000 - moves, "every move, blocked or not, burns fuel");
    }

    @Test
    @Order(3)
    void turningAcceleratesAndScrollsTheSky() throws Exception {
        play(0);
        int cropX = LevelManager.getInstance().getWorld().getBackground().getCropX();
        Phone.hold(TURN_LEFT);
        Phone.sleep(400);
        Phone.release(TURN_LEFT);
        assertTrue(waitFor(() -> (Integer) get(player(), "flags") == 1, 3000), "the turn ended");
        float left = yaw();
        assertTrue(left > 0);
        assertTrue(LevelManager.getInstance().getWorld().getBackground().getCropX() < cropX);
        assertTrue(Phone.holdUntil(TURN_RIGHT, () -> yaw() < left - 5, 3000), "each tick held turns further");
    }

    @Test
    @Order(4)
    void shellsFlyExplodeAndDamageTheTankTheyHit() throws Exception {
        play(0);
        Monster target = (Monster) stage().chapters[0].nodes[0];
        float[] at = target.getPosition().clone();
        place(at[0], at[2] + 3f, 180f);               // facing away: the shell flies out of range
        press(SHOOT);
        is(19, () -> player().getModel().getAmmoCount());
        assertTrue(waitFor(() -> ((Vector) get(Projectile.class, "flying")).isEmpty(), 5000));
        assertEquals(100, target.getHealth(), "a miss hurts nobody");

        at = target.getPosition().clone();
        place(at[0], at[2] + 3f, 0f);
        press(SHOOT);
        assertTrue(waitFor(() -> target.getHealth() < 100, 5000));
        assertTrue(target.getHealth() <= 100 - 16, "damage at 3 units is at least 90 * 0.96 / 5");
        is(18, () -> player().getModel().getAmmoCount());
        Vector explosions = (Vector) get(EffectPool.getInstance(), "secondaryEffects");
        assertFalse(explosions.isEmpty());
    }

    @Test
    @Order(5)
    void pickupsAreTakenWithHashAndFillHealthFuelAndShells() throws Exception {
        play(0);
        Obstacle[] pickups = stage().textures;
        place(0f, 0f, 0f);
        press(PICK_UP);                               // nothing near
        Phone.sleep(300);
        for (Obstacle pickup : pickups) {
            assertFalse(pickup.isTaken());
        }

        player().setHealth(40);
        player().setEnergy(500);
        player().getModel().ammo[0] = 0;
        player().getModel().reserve[0] = 0;
        press(SHOOT);
        Phone.sleep(300);
        assertEquals(0, ((Vector) get(Projectile.class, "flying")).size(), "no shells, no shot");
        // health, fuel, shells, health, fuel
        for (Obstacle pickup : new Obstacle[] {pickups[2], pickups[1], pickups[0], pickups[3], pickups[4]}) {
            place(pickup.position[0], pickup.position[2] + 1f, 0f);
            press(PICK_UP);
            is(true, pickup::isTaken);
            assertFalse(pickup.node.isRenderingEnabled());
            assertEquals(pickup, get(HudOverlay.getInstance(), "hitEvent"));
        }
        assertEquals(100, player().getHealth(), "40 + 50, then + 50 more, stops at 100");
        assertEquals(2000, player().getEnergy(), "500 + 1000 from one can, the next stops at 2000");
        assertEquals(5, player().getModel().getAmmo(), "shells load the empty gun");
        assertEquals(10, player().getModel().getAmmoCount());
        int health = player().getHealth();
        press(PICK_UP);                               // the one here is gone
        Phone.sleep(300);
        assertEquals(health, player().getHealth());
    }

    @Test
    @Order(6)
    void enemyTanksWanderAndAttackAndHardDoublesTheirDamage() throws Exception {
        play(0);
        Monster enemy = (Monster) stage().chapters[0].nodes[0];
        float[] home = enemy.getHomePosition();
        place(home[0], home[2] - 4f, 0f);
        assertTrue(waitFor(() -> player().getHealth() < 100, 30000), "an enemy in range fires");
        Chapter first = stage().chapters[0];
        assertTrue(waitFor(() -> {
            player().setHealth(100); // the fire goes on while the tanks are watched
            boolean moved = false;
            for (Character tank : first.nodes) {
                moved |= tank.getPosition()[0] != tank.getHomePosition()[0] || tank.getPosition()[2] != tank.getHomePosition()[2];
            }
            return moved;
        }, 30000), "the tanks wander");

        player().setHealth(100);
        assertEquals(8, player().applyDamage(-1, enemy, enemy.getModel().getCurrentAttack(), 25f));
        assertEquals(0, player().applyDamage(-1, enemy, enemy.getModel().getCurrentAttack(), 15f * 15f), "none at range");
        set(MenuCanvas.getInstance(), "savedHintLevel", 1);
        try {
            assertEquals(16, player().applyDamage(-1, enemy, enemy.getModel().getCurrentAttack(), 25f));
            assertEquals(20, player().applyDamage(10, null, null, 0f));
        } finally {
            set(MenuCanvas.getInstance(), "savedHintLevel", 0);
        }
        assertEquals(100 - 8 - 16 - 20, player().getHealth());
    }

    @Test
    @Order(7)
    void aWallBetweenBlocksTheLineOfSight() throws Exception {
        play(0);
        Character far = stage().chapters[4].nodes[0];
        place(1f, 22f, 0f);
        assertTrue(player().hasLineOfSight(far), "the wall at z 20 is in the way");
        place(1f, 18f, 0f);
        assertFalse(player().hasLineOfSight(far));
    }

    @Test
    @Order(8)
    void clearingChaptersMovesTheObjectiveThenWinsUnlocksAndCarriesTheWeapon() throws Exception {
        play(0);
        press(SHOOT);
        is(19, () -> player().getModel().getAmmoCount());
        int ammo = 19;
        kill(stage().chapters[0].nodes[0]);
        assertEquals(0, stage().current, "one tank of two is not the chapter");
        kill(stage().chapters[0].nodes[1]);
        assertEquals(1, stage().current);
        assertEquals("Good job!", ((String[]) get(HudOverlay.getInstance(), "messages"))[0]);
        float[] marker = new float[3];
        stage().limits[0].mesh.getTranslation(marker);
        assertEquals(stage().chapters[1].position[2], marker[2]);
        for (int c = 1; c < stage().chapters.length; c++) {
            for (Character tank : stage().chapters[c].nodes) {
                kill(tank);
            }
        }
        assertTrue(waitFor(() -> state() == 3, 5000));
        assertEquals(1, GameFlow.getInstance().getLoadPhase(), "a win");
        assertTrue(waitFor(() -> OptionsScreen.getInstance().isActive(), 10000), "the result menu follows the outro");
        assertEquals(0xFF000000, stage().backdropColor, "the outro fades to black");
        assertEquals("1", record(2));
        assertTrue(((Stage) LevelManager.getInstance().getLevels().elementAt(1)).ready);

        press(PICK_UP);                               // no use here
        Phone.sleep(300);
        assertTrue(OptionsScreen.getInstance().isActive());
        set(LevelLoader.getInstance(), "progress", 0);
        press(FIRE);                                  // next campaign: its scene file is missing too
        assertTrue(waitFor(() -> LevelManager.getInstance().getLevelIndex() == 1 && loaderFailed(), 10000));
        play(1);
        assertEquals(ammo, player().getModel().getAmmoCount(), "the weapon state came along");

        GameFlow.getInstance().setState(5);
        assertTrue(waitFor(PlayTest::atMenu, 10000));
        for (Object level : LevelManager.getInstance().getLevels()) {
            ((Stage) level).ready = false;
        }
        set(MenuCanvas.class, "instance", null);      // a restart on a phone starts a fresh VM
        Phone.restart(MIDLET);
        assertTrue(waitFor(() -> menuScreen() == 0, 10000));
        assertTrue(((Stage) LevelManager.getInstance().getLevels().elementAt(1)).ready, "read back from RMS");
        assertFalse(((Stage) LevelManager.getInstance().getLevels().elementAt(2)).ready);
    }

    @Test
    @Order(9)
    void winningTheLastCampaignScrollsTheEndingThenReturnsToTheMenu() throws Exception {
        play(5);
        for (Chapter chapter : stage().chapters) {
            for (Character tank : chapter.nodes) {
                kill(tank);
            }
        }
        assertTrue(waitFor(() -> OptionsScreen.getInstance().isActive(), 10000));
        assertTrue(waitFor(() -> OptionsScreen.getInstance().canScrollDown, 3000), "the ending is longer than its panel");
        press(FIRE);                                  // not before the end
        Phone.sleep(300);
        assertEquals(3, state());
        int offset = OptionsScreen.getInstance().scrollOffset;
        assertTrue(waitFor(() -> OptionsScreen.getInstance().scrollOffset < offset, 3000), "it scrolls by itself");
        assertTrue(waitFor(() -> !OptionsScreen.getInstance().canScrollDown, 90000));
        press(FIRE);
        assertTrue(waitFor(PlayTest::atMenu, 10000));
    }

    @Test
    @Order(10)
    void unlockAdvancesOnlyFromTheHighestOpenLevelAndNotPastTheLast() throws Exception {
        LevelManager levels = LevelManager.getInstance();
        levels.setLevelIndex(0);
        stage().root.setHealth(100);
        GameFlow.getInstance().saveProgress(false);
        assertEquals("1", record(2), "level 0 again unlocks nothing new");
        levels.setLevelIndex(1);
        stage().root.setHealth(100);
        GameFlow.getInstance().saveProgress(false);
        assertEquals("2", record(2));
        assertTrue(((Stage) levels.getLevels().elementAt(2)).ready);
        levels.setLevelIndex(5);
        RecordStore rs = RecordStore.openRecordStore("m3gworksArmorEliteDB", false);
        rs.setRecord(2, "5".getBytes(), 0, 1);
        rs.closeRecordStore();
        stage().root.setHealth(100);
        GameFlow.getInstance().saveProgress(false);
        assertEquals("5", record(2), "there is no level after the last");
        stage().root.setHealth(0);
        GameFlow.getInstance().saveProgress(false);
        assertEquals(2, GameFlow.getInstance().getLoadPhase(), "a dead player has lost");
    }

    @Test
    @Order(11)
    void losingOffersReplayWhichRestartsTheLevelOrTheMainMenu() throws Exception {
        play(0);
        place(0f, 0f, 0f);
        player().setHealth(5);
        player().applyDamage(10, null, null, 0f);
        assertTrue(waitFor(() -> OptionsScreen.getInstance().isActive(), 10000));
        assertEquals(2, GameFlow.getInstance().getLoadPhase());
        press(FIRE);                                  // replay
        assertTrue(waitFor(() -> state() == 2 && !OptionsScreen.getInstance().isActive(), 10000));
        assertEquals(100, player().getHealth());
        assertEquals(player().getHomePosition()[2], player().getPosition()[2]);

        player().applyDamage(200, null, null, 0f);
        assertTrue(waitFor(() -> OptionsScreen.getInstance().isActive(), 10000));
        press(DOWN, FIRE);                            // return to main menu
        assertTrue(waitFor(PlayTest::atMenu, 10000));
    }

    @Test
    @Order(12)
    void pauseMenuTogglesSettingsShowsControlsResumesAndQuits() throws Exception {
        play(0);
        press(SOFT_L);
        is(true, OptionsScreen.getInstance()::isActive);
        press(DOWN, FIRE);
        is(true, MenuCanvas.getInstance()::isSoundOn);  // the first press turns sound on
        press(DOWN, LEFT);
        is(true, MenuCanvas.getInstance()::isHintOn);
        assertTrue(MenuCanvas.getInstance().isSoundOn(), "vibration leaves sound alone");
        press(DOWN, FIRE);
        is(24, () -> get(OptionsScreen.getInstance(), "mode"));
        press(SOFT_R);
        is(0, () -> get(OptionsScreen.getInstance(), "mode"));
        press(FIRE);                                  // resume
        is(false, OptionsScreen.getInstance()::isActive);
        float before = yaw();
        assertTrue(Phone.holdUntil(TURN_LEFT, () -> yaw() > before, 3000), "play goes on");

        Phone.pauseApp();
        assertTrue(OptionsScreen.getInstance().isActive(), "pausing the MIDlet opens the menu");
        press(UP, FIRE);                              // quit
        assertTrue(waitFor(PlayTest::atMenu, 10000));
        assertNull(GameView.getInstance());
        assertNotNull(MenuCanvas.getInstance());
    }

    @Test
    @Order(13)
    void leavingALevelEndsTheTimerThreadOfItsLoop() throws Exception {
        Set<Thread> timers = Phone.timerThreads();
        play(0);
        GameFlow.getInstance().setState(5);
        assertTrue(waitFor(PlayTest::atMenu, 10000));
        assertTrue(waitFor(() -> timers.containsAll(Phone.timerThreads()), 3000), "no timer thread is left behind");
    }

    @Test
    @Order(14)
    void missionMessagesStillExpireWhileTheLowFuelHintShows() throws Exception {
        play(0);
        player().setEnergy(500);                      // 25% fuel: the hint blinks
        kill(stage().chapters[0].nodes[0]);
        kill(stage().chapters[0].nodes[1]);
        assertNotNull(get(HudOverlay.getInstance(), "messages"));
        assertTrue(waitFor(() -> {
            player().setHealth(100);                  // the next chapter's tanks may fire
            return get(HudOverlay.getInstance(), "messages") == null;
        }, 8000), "shown for 5 s");
    }
}

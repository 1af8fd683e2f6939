package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.GameStateManager;
import com.zendeza.engine.GameView;
import com.zendeza.engine.TextRenderer;
import harness.Phone;
import javax.microedition.lcdui.Canvas;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Play on the first level, on a scene built in code, driven by keys. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlayTest {
    private static final int FIRE = -5;
    private static Player player;

    @BeforeAll
    static void play() throws Exception {
        Phone.start("com.zendeza.engine.GameMIDlet");
        assertTrue(Phone.waitFor(() -> MenuCanvas.getInstance().getState() == 0, 10000));
        TestScene.install(0, 7.6f, 17.6f);
        assertTrue(Phone.waitFor(() -> GameStateManager.getInstance().getState() == 2, 10000));
        assertTrue(Phone.current() instanceof GameView);
        player = (Player) LevelManager.getInstance().getCurrentLevel().actor;
    }

    /** Holds a key until cond holds (or 5 s pass), then lets it go. */
    private static boolean holdUntil(int key, java.util.function.BooleanSupplier cond) {
        return Phone.holdUntil(key, cond, 5000);
    }

    @Test
    @Order(1)
    void movingTurningAndLookingStopAtWallsAndClimbSlopes() {
        float[] pos = player.getPosition();
        float z = pos[2];
        float x = pos[0];
        assertTrue(holdUntil(Canvas.KEY_NUM4, () -> pos[0] < x - 0.3f), "strafes left");
        assertTrue(holdUntil(Canvas.KEY_NUM2, () -> pos[2] < z - 1.0f), "walks forward");
        Phone.hold(Canvas.KEY_NUM2);
        Phone.sleep(1500);
        Phone.release(Canvas.KEY_NUM2);
        assertTrue(pos[2] > 15.0f + 0.4f, "the wall at z 15 stops the walk: " + pos[2]);

        assertTrue(holdUntil(Canvas.KEY_NUM1, () -> player.yaw > 20), "turns left");
        assertTrue(holdUntil(Canvas.KEY_NUM3, () -> player.yaw < 0), "turns right");
        assertTrue(holdUntil(Canvas.KEY_NUM7, () -> player.pitch > 10), "looks up");
        assertTrue(holdUntil(Canvas.KEY_NUM9, () -> player.pitch < -10), "looks down");

        // the foot of the first ramp, which rises to 1.697 towards +z
        player.yawLeft(player.yaw);
        player.setPosition(5.0f, 0.601f, -5.2f);
        assertTrue(holdUntil(Canvas.KEY_NUM8, () -> pos[1] > 2.0f), "walks up the ramp: " + pos[1]);
        player.setPosition(6.107538f, 0.601f, 17.599083f);
    }

    @Test
    @Order(2)
    void firesAutomaticAndSingleShotsAndChangesWeapon() {
        WeaponInventory weapons = player.getWeapons();
        assertEquals(0, weapons.selected);
        int rifle = weapons.ammo[0];
        assertTrue(holdUntil(Canvas.KEY_NUM5, () -> weapons.ammo[0] <= rifle - 3), "the rifle fires while 5 is held");
        Phone.press(Canvas.KEY_STAR, Canvas.KEY_STAR);
        assertTrue(Phone.waitFor(() -> weapons.selected == 2, 3000), "* steps to the rocket launcher");
        int rockets = weapons.ammo[2];
        Phone.hold(Canvas.KEY_NUM5);
        Phone.sleep(800);
        Phone.release(Canvas.KEY_NUM5);
        assertTrue(Phone.waitFor(() -> weapons.ammo[2] < rockets, 3000));
        Phone.sleep(300);
        assertEquals(rockets - 1, weapons.ammo[2], "the launcher fires once a press");
        Phone.press(Canvas.KEY_STAR);
        assertTrue(Phone.waitFor(() -> weapons.selected == 0, 3000), "* wraps round to the first weapon");
    }

    @Test
    @Order(3)
    void picksUpAmmoAndMedkitsAndTheSceneryMoves() {
        WeaponInventory weapons = player.getWeapons();
        SceneObject[] props = LevelManager.getInstance().getCurrentLevel().props;
        int rockets = weapons.ammo[2];
        Phone.press(Canvas.KEY_POUND);
        Phone.sleep(300);
        player.setPosition(3.0632424f, 0.601f, 7.911384f);
        Phone.press(Canvas.KEY_POUND);
        assertTrue(Phone.waitFor(() -> weapons.ammo[2] != rockets, 3000));
        assertEquals(rockets + 20, weapons.ammo[2], "rockets picked up, and nothing before, out of reach");
        assertTrue(props[6].isHidden());
        Phone.press(Canvas.KEY_POUND);
        Phone.sleep(300);
        assertEquals(rockets + 20, weapons.ammo[2], "a picked item is gone");

        int health = player.getHealth();
        player.setPosition(3.0035455f, 2.297813f, 35.085716f);
        Phone.press(Canvas.KEY_POUND);
        assertTrue(Phone.waitFor(() -> player.getHealth() > health + 90, 3000), "the big medkit heals 100");
        int high = player.getHealth();
        assertTrue(Phone.waitFor(() -> player.getHealth() < high, 3000), "health above 100 drains");

        Transform before = new Transform();
        Mesh spinning = props[5].mesh;
        spinning.getCompositeTransform(before);
        float[] a = new float[16];
        before.get(a);
        assertTrue(Phone.waitFor(() -> {
            Transform now = new Transform();
            spinning.getCompositeTransform(now);
            float[] b = new float[16];
            now.get(b);
            return !java.util.Arrays.equals(a, b);
        }, 3000), "items bob and spin");
    }

    private static int count(int[] pixels, int from, int rgb) {
        int n = 0;
        for (int i = from; i < pixels.length; i++) {
            if ((pixels[i] & 0xFFFFFF) == rgb) {
                n++;
            }
        }
        return n;
    }

    @Test
    @Order(4)
    void botsTurnWalkAndShootBackAndTheHudShowsIt() {
        Enemy[] pawns = LevelManager.getInstance().getCurrentLevel().pawns;
        assertTrue(Phone.waitFor(() -> {
            for (Enemy e : pawns) {
                if (e.yaw != 0 || e.getPosition()[0] != e.getNode()[0] || e.getPosition()[2] != e.getNode()[2]) {
                    return true;
                }
            }
            return false;
        }, 5000), "the bots turn and walk");

        player.pitchUp(-player.pitch);
        player.setPosition(0.0f, 0.601f, 10.0f);
        pawns[0].setPosition(0.0f, 0.001f, 7.0f);
        assertTrue(holdUntil(Canvas.KEY_NUM5, () -> pawns[0].getHealth() < 100), "the rifle hits the bot ahead");

        assertTrue(Phone.waitFor(() -> count(Phone.screen(), 176 * 200, 0x145EB3) > 100, 2000), "the status bar is drawn");
        int health = player.getHealth();
        for (int i = 0; i < 500 && player.getHealth() == health; i++) {
            pawns[0].act();
        }
        assertTrue(player.getHealth() < health, "the bot shoots back");
        assertTrue(Phone.waitFor(() -> {
            int[] px = Phone.screen();
            int c = px[176 * 50 + 88];
            return ((c >> 16) & 0xFF) > (c & 0xFF) + 40;
        }, 2000), "a hit tints the screen red");
    }

    @Test
    @Order(5)
    void pauseMenuTogglesMusicShowsHelpAndResumes() {
        MenuScreen menu = MenuScreen.getInstance();
        Phone.press(-6);
        assertTrue(Phone.waitFor(menu::isVisible, 3000));
        boolean music = Settings.getInstance().isSoundOn();
        Phone.press(Canvas.KEY_NUM8, FIRE);
        assertTrue(Phone.waitFor(() -> Settings.getInstance().isSoundOn() != music, 3000));
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> Settings.getInstance().isSoundOn() == music, 3000));
        Phone.press(Canvas.KEY_NUM8, Canvas.KEY_NUM8, FIRE);
        Phone.sleep(300);
        int[] help = Phone.screen();
        Phone.press(Canvas.KEY_NUM8);
        assertTrue(Phone.waitFor(() -> !java.util.Arrays.equals(help, Phone.screen()), 3000), "the help page scrolls");
        Phone.press(-7, FIRE);
        assertTrue(Phone.waitFor(() -> !menu.isVisible(), 3000), "back in the game");
        assertEquals(2, GameStateManager.getInstance().getState());
    }

    @Test
    @Order(6)
    void theExitOpensOnceAllBotsAreDownAndReachingItWinsAndTheWeaponsGoOn() throws Exception {
        LevelData level = LevelManager.getInstance().getCurrentLevel();
        Door door = level.triggers[0];
        player.setPosition(6.107538f, 0.601f, 17.599083f);
        float[] pos = player.getPosition();
        Phone.hold(Canvas.KEY_NUM6);
        Phone.sleep(1500);
        Phone.release(Canvas.KEY_NUM6);
        assertEquals(TextRenderer.closedMessages[0], HudRenderer.getInstance().getMessage(), "the exit is locked");
        assertEquals(1, door.state);
        assertTrue(pos[0] < 7.6f - 1.0f, "the closed door stops the player: " + pos[0]);

        Enemy[] pawns = level.pawns;
        for (int i = 1; i < pawns.length; i++) {
            pawns[i].setHealth(0);
        }
        pawns[0].setPosition(6.1f, 0.001f, 16.0f);
        assertTrue(holdUntil(Canvas.KEY_NUM5, () -> pawns[0].getHealth() == 0), "the last bot falls");
        assertTrue(door.active, "the exit is unlocked");

        assertTrue(holdUntil(Canvas.KEY_NUM6, () -> GameStateManager.getInstance().getMode() == 1), "the door opens and the goal is reached: " + pos[0]);
        assertEquals(3, door.state);
        assertTrue(Phone.waitFor(() -> GameStateManager.getInstance().getState() == 3, 3000), "the frame that reaches the goal ends the level");
        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isVisible(), 10000), "the level-end menu");

        int[] ammo = player.getWeapons().ammo.clone();
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> MenuCanvas.getInstance().getState() == 1 && Phone.current() == MenuCanvas.getInstance(), 10000),
                "continue loads the next level, whose scene file is missing");
        assertEquals(1, LevelManager.getInstance().getCurrentIndex());
        TestScene.install(1, -10, 0);
        assertTrue(Phone.waitFor(() -> GameStateManager.getInstance().getState() == 2, 10000));
        Player next = (Player) LevelManager.getInstance().getCurrentLevel().actor;
        assertTrue(java.util.Arrays.equals(ammo, next.getWeapons().ammo), "the weapons are carried over");
    }

    @Test
    @Order(7)
    void lookingUpToTheLimitTurnsTheViewAsFarAsTheAim() {
        Player player = (Player) LevelManager.getInstance().getCurrentLevel().actor;
        player.pitchUp(0.5f - player.pitch);
        assertTrue(holdUntil(Canvas.KEY_NUM7, () -> player.pitch == 75), "looks up as far as it goes");
        Phone.sleep(300);
        Transform view = new Transform();
        ((Node) CameraNode.getInstance().getChildNode()).getCompositeTransform(view);
        float[] forward = {0, 0, -1, 0};
        view.transform(forward);
        assertArrayEquals(player.getAimDirection(1, 1.0f), new float[] {forward[0], forward[1], forward[2]}, 1e-3f,
                "the view looks where the shots go");
    }

    @Test
    @Order(8)
    void leavingALevelTakesItsWholeSceneApart() {
        World played = LevelManager.getInstance().getWorld();
        LevelManager.getInstance().getCurrentLevel().actor.applyDamage(1000, null, null, null, null, 0);
        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isVisible(), 10000), "the level-end menu");
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> MenuCanvas.getInstance().getState() == 1 && Phone.current() == MenuCanvas.getInstance(), 10000),
                "retry loads the level again, whose scene file is missing");
        assertEquals(0, played.getChildCount(), "nothing of the left scene stays in it");
    }
}

package com.zendeza.engine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.PlayerActor;
import com.zendeza.engine.actor.Targetable;
import com.zendeza.engine.behavior.StageController;
import com.zendeza.engine.actor.scene.ActorModel;
import com.zendeza.engine.actor.scene.ActorPool;
import com.zendeza.engine.actor.scene.SceneActor;
import com.zendeza.engine.menu.MenuScreen;
import com.zendeza.engine.menu.PlayerInput;
import com.zendeza.engine.script.CameraSequence;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.LevelEntry;
import com.zendeza.engine.script.Scene;
import harness.Phone;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;
import javax.microedition.m3g.World;

/**
 * Test helper: plays a mission on a small scene built in code through the M3G stand-in, in
 * place of the mission's world file and role model, which are not shipped.
 */
public final class Play {
    public static final int FIRE = 53, UP = 50, DOWN = 56, LEFT = 52, RIGHT = 54, STRAFE_L = 49,
            STRAFE_R = 51, SWITCH = 55, PRONE = 57, SUPPLY = 48, STAR = 42, POUND = 35, SOFT_L = -6, SOFT_R = -7, OK = -5;

    private Play() { }

    /** Starts the game, then mission index on the built scene, and waits until play begins. */
    public static LevelEntry start(int index) throws Exception {
        return start(index, null);
    }

    /** The same with an intro script of the test's own, which the test must end. */
    static LevelEntry start(int index, CameraSequence[] intro) throws Exception {
        if (Phone.midlet() == null) {
            FrontEndTest.menu();
        }
        World world = new World();
        world.addChild(quad(300, 0.1f, 0, -1, 0));         // ground, reaching as far as a thrown grenade looks
        for (int s = 0; s < 5; s++) {
            for (int k = 0; k < 3; k++) {
                world.addChild(quad(0.5f, 0.5f, k - 1, 0, -2, 100 + 10 * s + k));
            }
            world.addChild(quad(2, 2, 0, 0, -15, 200 + s));
            world.addChild(quad(2, 2, 0, 0, -15, 250 + s));
        }
        world.addChild(quad(3, 1, 0, 5, -40, 300));
        for (int r = 0; r < 5; r++) {
            ActorPool.pool[r] = model();
        }
        GameState.getInstance().setLevelIndex(index);
        GameState.getInstance().setWorld(world);
        if (intro != null) {
            GameState.getInstance().getLevel().triggers = intro;
            GameLoop.getInstance().start();
            return GameState.getInstance().getLevel();
        }
        GameLoop.getInstance().start();
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getState() == 2, 20000), "play after the intro");
        closeQuickReference();
        parkEnemies();
        return GameState.getInstance().getLevel();
    }

    /** Leaves the mission as the pause menu's exit does and waits until the main menu shows. */
    public static void quit() {
        GameLoop.getInstance().setState(5);
        assertTrue(Phone.waitFor(() -> Phone.current() == PlayerInput.getInstance(), 10000), "main menu");
    }

    /** Moves every enemy of the mission out of range, until a test puts one in front. */
    static void parkEnemies() {
        for (Scene scene : GameState.getInstance().getLevel().scenes) {
            for (Actor enemy : scene.enemies) {
                place(enemy, 500, scene.center[2]);
            }
        }
    }

    /** Closes the quick reference that the first key of play opens. */
    static void closeQuickReference() {
        if (MenuScreen.getInstance().exitRequested) {
            return;                                          // shown once a run
        }
        Phone.press(UP);
        assertTrue(Phone.waitFor(() -> MenuScreen.getInstance().isActive(), 5000));
        Phone.press(SOFT_R);
        assertTrue(Phone.waitFor(() -> !MenuScreen.getInstance().isActive(), 5000));
    }

    /**
     * Holds a key until the game has acted on it: moves and shots wait for a frame (50 ms or
     * more), and a shot held through a reload pause is dropped, so the key is pressed again.
     */
    public static void hold(int key, BooleanSupplier done) {
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            Phone.holdUntil(key, done, 2000);
        }
        assertTrue(done.getAsBoolean(), "key " + key + " acted on");
    }

    /** Shoots every enemy of the current stage until it is dead, each put 5 nearer than the last, whose body may still stand in the way. */
    static void killAll() {
        float distance = 20;
        for (Actor enemy : GameState.getInstance().getLevel().getScene().enemies) {
            shoot(enemy, 0, distance);
            distance -= 5;
        }
    }

    /** Puts an enemy the given distance ahead and fires until its health is at most the given value; the player is kept alive. */
    static void shoot(Actor target, int health, float distance) {
        Targetable enemy = (Targetable) target;
        PlayerActor player = (PlayerActor) GameState.getInstance().getLevel().player;
        for (int i = 0; i < 60 && enemy.getHealth() > health; i++) {
            Phone.waitFor(() -> !StageController.getInstance().isCooldownActive(), 5000);
            place(target, player.getPosition()[0], player.getPosition()[2] - distance);
            player.setHealth(100);                           // it shoots back, and on a slow machine for long
            int rounds = player.getBounds().remaining();
            hold(FIRE, () -> player.getBounds().remaining() != rounds);
        }
        assertTrue(enemy.getHealth() <= health, "enemy shot down to " + health);
    }

    /** Moves an actor to a place in front of the player. */
    public static void place(Actor actor, float x, float z) {
        actor.getPosition()[0] = x;
        actor.getPosition()[2] = z;
        actor.getVelocity().getCenter()[0] = x;
        actor.getVelocity().getCenter()[2] = z;
    }

    /** A picked quad in the x/y plane (y for ground-like boxes), centre x, y, z. */
    static Mesh quad(float halfWidth, float halfHeight, float x, float y, float z, int... id) throws Exception {
        VertexArray positions = new VertexArray(4, 3, 2);
        short w = (short) (halfWidth * 10), h = (short) (halfHeight * 10);
        positions.set(0, 4, halfHeight < 0.2f
                ? new short[] {(short) -w, 0, (short) -w, w, 0, (short) -w, (short) -w, 0, w, w, 0, w}
                : new short[] {(short) -w, (short) -h, 0, w, (short) -h, 0, (short) -w, h, 0, w, h, 0});
        VertexBuffer vertices = new VertexBuffer();
        vertices.setPositions(positions, 0.1f, new float[] {0, 0, 0});
        Mesh mesh = new Mesh(vertices, new TriangleStripArray(new int[] {0, 1, 2, 3}, new int[] {4}), appearance());
        mesh.setTranslation(x, y, z);
        if (id.length > 0) {
            mesh.setUserID(id[0]);
        }
        return mesh;
    }

    private static Appearance appearance() {
        Appearance appearance = new Appearance();
        appearance.setCompositingMode(new CompositingMode());
        appearance.setTexture(0, new Texture2D(new Image2D(Image2D.RGBA, Image.createImage(4, 4))));
        return appearance;
    }

    /** A role model as the role file would hold it: skinned body 85, arm 74, body 76, weapon 80. */
    private static ActorModel model() throws Exception {
        Group skeleton = new Group();
        Group body = new Group();
        Group arm = new Group();
        skeleton.addChild(body);
        skeleton.addChild(arm);
        Mesh weapon = quad(0.2f, 0.2f, 0, 3, 0, 80);
        arm.addChild(weapon);
        Mesh shape = quad(1, 3, 0, 0, 0);
        VertexArray positions = shape.getVertexBuffer().getPositions(null);
        shape.getVertexBuffer().setPositions(positions, 0.1f, new float[] {0, 3, 0});
        SkinnedMesh mesh = new SkinnedMesh(shape.getVertexBuffer(), shape.getIndexBuffer(0), appearance(), skeleton);
        mesh.setUserID(85);
        ActorModel model = new ActorModel();
        set(SceneActor.class, model, "modelNode", mesh);
        set(SceneActor.class, model, "rootNode", mesh);
        set(ActorModel.class, model, "bodyGroup", body);
        set(ActorModel.class, model, "armGroup", arm);
        set(ActorModel.class, model, "weaponNode", (Node) weapon);
        return model;
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}

package com.zendeza.engine;

import com.zendeza.engine.hud.MenuCanvas;
import com.zendeza.engine.hud.OptionsMenu;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.unit.PlayerUnit;
import harness.Phone;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;
import javax.microedition.m3g.World;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The small scenes the play tests run on, built in code through the M3G stand-in: the worlds of
 * levels 1 to 3 with the meshes and textures the game finds by id, and the role model the bots
 * are drawn with. The collision boxes of those levels sit in the test resources.
 */
final class TestScene {
    static final String MIDLET = "com.zendeza.engine.GameMIDlet";
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    private TestScene() { }

    static Object3D[] level1() {
        return world(new int[] {58, 57}, 163, 164, 169, 170, 171, 172, 173, 174);
    }

    static Object3D[] level2() {
        return world(new int[] {82, 80, 78}, 258, 259, 260, 261, 262, 263, 264, 265);
    }

    /**
     * Level 3: a lift 20 wide standing at its upper stop, a sliding door of two leaves at each of
     * its stops on its +X side, and the door to the exit, each at the place of its box.
     */
    static Object3D[] level3() {
        Object3D[] scene = world(new int[] {86, 83, 84}, 292, 295, 296, 314, 315, 316, 317, 318, 319, 320);
        Group world = (Group) scene[0];
        short[] leaf = {0, 0, -5, 0, 0, 5, 0, 10, -5, 0, 10, 5};
        place(world, 309, new short[] {-10, 0, -10, 10, 0, -10, -10, 0, 10, 10, 0, 10}, 187.73047f, 0, -23.370605f);
        place(world, 310, leaf, 198.73047f, 0, -28.370605f);
        place(world, 311, leaf, 198.73047f, 0, -18.370605f);
        place(world, 312, leaf, 198.73047f, -35.740234f, -28.370605f);
        place(world, 313, leaf, 198.73047f, -35.740234f, -18.370605f);
        place(world, 291, new short[] {-8, 0, 0, 8, 0, 0, -8, 10, 0, 8, 10, 0}, 0, 0, 80);
        return scene;
    }

    private static void place(Group world, int id, short[] p, float x, float y, float z) {
        Mesh m = new Mesh(vertices(p, 1), new TriangleStripArray(0, new int[] {4}), appearance());
        m.setUserID(id);
        m.setTranslation(x, y, z);
        world.addChild(m);
    }

    /** A small quad for each texture id and each mesh id. */
    private static Object3D[] world(int[] textures, int... meshes) {
        World world = new World();
        Group holder = new Group();
        for (int i = 0; i < textures.length; i++) {
            Texture2D t = new Texture2D(new Image2D(Image2D.RGBA, Image.createImage(16, 16)));
            t.setUserID(textures[i]);
            Appearance a = appearance();
            a.setTexture(0, t);
            holder.addChild(quad(a, 1));
        }
        world.addChild(holder);
        for (int id : meshes) {
            Mesh m = quad(appearance(), 1);
            m.setUserID(id);
            world.addChild(m);
        }
        return new Object3D[] {world};
    }

    /** Two crossed upright quads, 20 wide and 40 high before the game scales the model by 0.2. */
    static Object3D[] role() {
        World world = new World();
        Group skeleton = new Group();
        Group bone = new Group();
        bone.setUserID(35);
        skeleton.addChild(bone);
        short[] p = {-10, 0, 0, 10, 0, 0, -10, 40, 0, 10, 40, 0, 0, 0, -10, 0, 0, 10, 0, 40, -10, 0, 40, 10};
        SkinnedMesh body = new SkinnedMesh(vertices(p, 1), new TriangleStripArray(0, new int[] {4, 4}), appearance(), skeleton);
        body.setUserID(47);
        world.addChild(body);
        return new Object3D[] {world};
    }

    private static Mesh quad(Appearance look, float size) {
        short[] p = {-1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0};
        return new Mesh(vertices(p, size), new TriangleStripArray(0, new int[] {4}), look);
    }

    private static VertexBuffer vertices(short[] p, float scale) {
        VertexArray positions = new VertexArray(p.length / 3, 3, 2);
        positions.set(0, p.length / 3, p);
        VertexBuffer vb = new VertexBuffer();
        vb.setPositions(positions, scale, null);
        return vb;
    }

    private static Appearance appearance() {
        Appearance a = new Appearance();
        a.setCompositingMode(new CompositingMode());
        return a;
    }

    /** Starts the game with the scenes served, and waits for the main menu. */
    static void start() {
        Loader.SCENES.put("/res/level/3", TestScene::level1);
        Loader.SCENES.put("/res/level/2", TestScene::level2);
        Loader.SCENES.put("/res/level/6", TestScene::level3);
        Loader.SCENES.put("/res/role/role.m3g", TestScene::role);
        Phone.start(MIDLET);
        assertTrue(Phone.waitFor(() -> menuState() == 0, 15000), "main menu");
    }

    /** From the main menu: start, first level, its description, start; waits for play. */
    static void playFirstLevel() {
        Phone.press(LEFT_SOFT);
        Phone.press(LEFT_SOFT);
        Phone.press(LEFT_SOFT);
        assertTrue(Phone.waitFor(() -> GameLoop.getInstance().getState() == 2, 20000), "level 1 in play");
    }

    static PlayerUnit player() {
        return (PlayerUnit) LevelManager.getInstance().getCurrentLevel().player;
    }

    /** Puts the player at eye height y over (x, z), turned yaw degrees left of -Z, while paused. */
    static void teleport(float x, float y, float z, float yaw) {
        Phone.press(LEFT_SOFT);
        assertTrue(Phone.waitFor(() -> OptionsMenu.getInstance().isActive(), 5000), "paused");
        PlayerUnit p = player();
        p.resetRotation();
        p.yawRight(yaw);
        float[] pos = p.getPosition();
        pos[0] = x;
        pos[1] = y;
        pos[2] = z;
        p.getBounds().setCenter(x, y - 7, z);
        Phone.press(FIRE);
        assertTrue(Phone.waitFor(() -> !OptionsMenu.getInstance().isActive(), 5000), "resumed");
    }

    /** Holds a key until the game gets there. */
    static void hold(int key, BooleanSupplier there, String what) {
        assertTrue(Phone.holdUntil(key, there, 20000), what);
    }

    /** Holds a key until the player has taken a step. */
    static void step(int key) {
        float[] pos = player().getPosition(), was = pos.clone();
        hold(key, () -> !Arrays.equals(pos, was), "a step");
    }

    /** Holds a key while the player walks, until something has stopped him for a second. */
    static void walkToAStop(int key) {
        float[] pos = player().getPosition(), was = pos.clone();
        Phone.hold(key);
        boolean moved = Phone.waitFor(() -> !Arrays.equals(pos, was), 5000);
        for (int i = 0; moved && i < 20 && !Arrays.equals(pos, was); i++) {
            System.arraycopy(pos, 0, was, 0, 3);
            Phone.sleep(1000);
        }
        Phone.release(key);
        assertTrue(moved, "walks");
    }

    /** Waits for the game to get there after a key, then checks it. */
    static void until(BooleanSupplier condition, String what) {
        assertTrue(Phone.waitFor(condition, 10000), what);
    }

    static void until(BooleanSupplier condition) {
        until(condition, "");
    }

    static void same(Object expected, Supplier<Object> actual) {
        same(expected, actual, "");
    }

    static void same(Object expected, Supplier<Object> actual, String what) {
        Phone.waitFor(() -> expected.equals(actual.get()), 5000);
        assertEquals(expected, actual.get(), what);
    }

    static int menuState() {
        return (Integer) field(MenuCanvas.getInstance(), "state");
    }

    /** Clears a static field, as a new run of the phone would find it. */
    static void forget(Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object field(Object owner, String name) {
        try {
            Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field f;
            try {
                f = c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                f = c.getSuperclass().getSuperclass().getDeclaredField(name);
            }
            f.setAccessible(true);
            return f.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

package com.zendeza.engine.role;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zendeza.effects.EffectPool;
import com.zendeza.effects.ShotEffectPool;
import com.zendeza.engine.GameFlow;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.level.Stage;
import com.zendeza.engine.ui.HudOverlay;
import com.zendeza.game.objects.Obstacle;
import harness.Phone;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Supplier;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;
import javax.microedition.m3g.World;

/**
 * Test helper: a small scene built in code through the M3G stand-in (3D scene files are not
 * shipped), loaded in the steps of LevelLoader.run with the scene files' parts replaced: the world
 * holds a box for each pickup and the objective marker, its walls come from the test resource
 * /res/level/6.data, and the tank pool gets boxes for tanks.
 */
public final class Scene {

    private Scene() { }

    public static World load(int level) throws Exception {
        LevelManager levels = LevelManager.getInstance();
        levels.setLevelIndex(level);
        Stage stage = levels.getCurrentLevel();
        World world = new World();
        Background sky = new Background();
        sky.setImage(new Image2D(Image2D.RGB, Image.createImage(64, 32)));
        world.setBackground(sky);
        for (Obstacle pickup : stage.textures) {
            world.addChild(box(pickup.meshId, 3, 5));
        }
        world.addChild(box(stage.limits[0].axis, 2, 4));
        set(levels, "world", world);
        for (String step : new String[] {"bindMeshes", "loadCollisionData", "bindAnimations"}) {
            Method m = LevelManager.class.getDeclaredMethod(step);
            m.setAccessible(true);
            m.invoke(levels);
        }
        EffectPool.loadFrames();
        ShotEffectPool.loadFrames();
        levels.update();
        CameraRig.getInstance().createNode(world);
        EntityPool.pool = new Role[5];
        for (int i = 0; i < EntityPool.pool.length; i++) {
            TankRole tank = new TankRole();
            Mesh body = box(23, 5, 12);
            Group group = new Group();
            group.addChild(body);
            tank.node = group;
            tank.pickNode = body;
            EntityPool.pool[i] = tank;
        }
        EntityPool.attachAll(world);
        HudOverlay.loadImages();
        GameFlow.getInstance().startThread();
        return world;
    }

    /** The four sides of a box, half a tenths across and h tenths high, standing on y 0. */
    static Mesh box(int id, int a, int h) {
        short[] p = {
            (short) -a, 0, (short) a, (short) a, 0, (short) a, (short) -a, (short) h, (short) a, (short) a, (short) h, (short) a,
            (short) a, 0, (short) -a, (short) -a, 0, (short) -a, (short) a, (short) h, (short) -a, (short) -a, (short) h, (short) -a,
            (short) -a, 0, (short) -a, (short) -a, 0, (short) a, (short) -a, (short) h, (short) -a, (short) -a, (short) h, (short) a,
            (short) a, 0, (short) a, (short) a, 0, (short) -a, (short) a, (short) h, (short) a, (short) a, (short) h, (short) -a};
        VertexArray corners = new VertexArray(16, 3, 2);
        corners.set(0, 16, p);
        VertexBuffer vertices = new VertexBuffer();
        vertices.setPositions(corners, 0.1f, null);
        Mesh mesh = new Mesh(vertices, new TriangleStripArray(0, new int[] {4, 4, 4, 4}), new Appearance());
        mesh.setUserID(id);
        return mesh;
    }

    /** Waits for the game to get there (keys reach it through the phone's event queue). */
    public static void is(Object expected, Supplier<?> actual) {
        Phone.waitFor(() -> expected.equals(actual.get()), 5000);
        assertEquals(expected, actual.get());
    }

    /** A field of owner, or a static field when owner is a class. */
    public static Object get(Object owner, String field) {
        try {
            Field f = field(owner, field);
            return f.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object owner, String field, Object value) {
        try {
            Field f = field(owner, field);
            f.set(owner instanceof Class ? null : owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object owner, String field) throws NoSuchFieldException {
        for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(field);
    }
}

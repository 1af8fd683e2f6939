package unnamed;

import com.zendeza.engine.GameStateManager;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;
import javax.microedition.m3g.World;

/**
 * A level scene built in code through the M3G stand-in, since the game's scene files are not
 * shipped: a small quad for every mesh the level names, the exit door's two halves where the
 * test puts them, and three bot models. It then goes through the game's own binding steps (the
 * collision segments come from the test's .data file) and the loader's remaining steps.
 */
final class TestScene {
    private TestScene() {
    }

    /** A quad on four corners (x, y, z each), translated to t. */
    static Mesh quad(int id, float[] c, float tx, float ty, float tz) {
        short[] p = new short[12];
        for (int i = 0; i < 12; i++) {
            p[i] = (short) Math.round(c[i] * 100);
        }
        VertexArray positions = new VertexArray(4, 3, 2);
        positions.set(0, 4, p);
        VertexBuffer vb = new VertexBuffer();
        vb.setPositions(positions, 0.01f, null);
        Appearance look = new Appearance();
        look.setCompositingMode(new CompositingMode());
        Mesh mesh = new Mesh(vb, new TriangleStripArray(new int[] {0, 1, 3, 2}, new int[] {4}), look);
        mesh.setUserID(id);
        mesh.setTranslation(tx, ty, tz);
        return mesh;
    }

    /** A bot: two crossed quads 2 wide and 1.2 high, leaning back a little, and the hand group its flash hangs on. */
    static SkinnedMesh bot() {
        Mesh a = quad(47, new float[] {-1, 0, 0, 1, 0, 0, 1, 1.2f, -0.1f, -1, 1.2f, -0.1f}, 0, 0, 0);
        Mesh b = quad(0, new float[] {0, 0, -1, 0, 0, 1, 0.1f, 1.2f, 1, 0.1f, 1.2f, -1}, 0, 0, 0);
        VertexArray both = new VertexArray(8, 3, 2);
        short[] p = new short[12];
        a.getVertexBuffer().getPositions(null).get(0, 4, p);
        both.set(0, 4, p);
        b.getVertexBuffer().getPositions(null).get(0, 4, p);
        both.set(4, 4, p);
        VertexBuffer vb = new VertexBuffer();
        vb.setPositions(both, 0.01f, null);
        Group skeleton = new Group();
        Group hand = new Group();
        hand.setUserID(35);
        skeleton.addChild(hand);
        return new SkinnedMesh(vb, new TriangleStripArray(new int[] {0, 1, 3, 2, 4, 5, 7, 6}, new int[] {4, 4}), a.getAppearance(0), skeleton);
    }

    /** Builds level index's scene with the door halves at x, z ± 0.5 and binds the level to it. */
    static World build(int index, float doorX, float doorZ) throws Exception {
        LevelManager levels = LevelManager.getInstance();
        levels.setCurrentIndex(index);
        LevelData level = levels.getCurrentLevel();
        World world = new World();
        float[] square = {-0.2f, 0, 0, 0.2f, 0, 0, 0.2f, 0.4f, 0, -0.2f, 0.4f, 0};
        for (int i = 0; i < level.pickups.length; i++) {
            world.addChild(quad(level.pickups[i].id, square, 0, 0, 0));
        }
        float[] half = {0, 0, -0.5f, 0, 0, 0.5f, 0, 2, 0.5f, 0, 2, -0.5f};
        for (int i = 0; i < level.triggers[0].tileIds.length; i++) {
            world.addChild(quad(level.triggers[0].tileIds[i], half, doorX, 0, doorZ + i - 0.5f));
        }
        Field field = LevelManager.class.getDeclaredField("world");
        field.setAccessible(true);
        field.set(levels, world);
        call(levels, "bindMeshes");
        Object boxes = call(levels, "loadCollisionBoxes");
        Method bind = LevelManager.class.getDeclaredMethod("bindSwitches", MotionSegment[].class);
        bind.setAccessible(true);
        bind.invoke(levels, boxes);
        call(levels, "initLimits");
        levels.updateObjects();
        return world;
    }

    /** Builds the scene and starts play on it, as the loader would. */
    static World install(int index, float doorX, float doorZ) throws Exception {
        World world = build(index, doorX, doorZ);
        EffectPool.loadImages();
        EffectManager.loadImages();
        CameraNode.getInstance().createCamera(world);
        for (int i = 0; i < 3; i++) {
            ObjectPool.slots[i] = new AnimationRig();
            ObjectPool.slots[i].node = bot();
        }
        ObjectPool.addAllToWorld(world);
        HudRenderer.loadImages();
        GameStateManager.getInstance().start();
        return world;
    }

    private static Object call(Object target, String name) throws Exception {
        Method m = target.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(target);
    }
}

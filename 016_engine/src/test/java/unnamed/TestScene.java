package unnamed;

import com.zendeza.engine.GameState;
import harness.Phone;
import java.lang.reflect.Field;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;
import javax.microedition.m3g.World;

/**
 * Test helper: levels on small scenes built in code through the M3G stand-in (the game's scene
 * files are not shipped). Each body, item and wall is a box mesh, and each prop a group, with the
 * node id the level names.
 */
final class TestScene {
    private TestScene() { }

    /** Starts the game and waits for its main menu. */
    static void startGame() {
        Phone.start("com.zendeza.engine.GameMIDlet");
        if (!Phone.waitFor(() -> Phone.current() instanceof MenuCanvas && (Integer) get(MenuCanvas.getInstance(), "screen") == 0, 15000)) {
            throw new IllegalStateException("no main menu");
        }
    }

    /** Binds the level to a world holding a box for each body and item, a group for each prop, and the given nodes, as a loaded scene would be. */
    static World bind(Level level, Node... walls) {
        World world = new World();
        world.addChild(box(level.player.id, level.player.getPosition(), 0.2f));
        if (level.enemies != null) {
            for (Enemy e : level.enemies) {
                world.addChild(box(e.id, e.getPosition(), 0.3f));
            }
        }
        for (Actor a : level.actors) {
            world.addChild(box(a.id, a.getPosition(), 0.2f));
        }
        if (level.pickups != null) {
            for (Pickup p : level.pickups) {
                world.addChild(box(p.id, p.position, 0.1f));
            }
        }
        if (level.props != null) {
            for (Prop p : level.props) {
                Group prop = new Group();
                prop.setUserID(p.id);
                world.addChild(prop);
            }
        }
        for (Node wall : walls) {
            world.addChild(wall);
        }
        SceneManager.getInstance().setLevel(level);
        SceneManager.getInstance().bind(world);
        return world;
    }

    /** Binds the level and plays it from its intro, as the menu does once a scene is loaded. */
    static World play(Level level, Node... walls) {
        World world = bind(level, walls);
        GameState.getInstance().start();
        return world;
    }

    /** A cube of the given half size centred on at. */
    static Mesh box(int id, float[] at, float half) {
        short s = (short) Math.round(half * 100);
        short n = (short) -s;
        short[] p = {
            s, n, n, s, s, n, s, n, s, s, s, s,
            n, n, n, n, s, n, n, n, s, n, s, s,
            n, s, n, s, s, n, n, s, s, s, s, s,
            n, n, n, s, n, n, n, n, s, s, n, s,
            n, n, s, s, n, s, n, s, s, s, s, s,
            n, n, n, s, n, n, n, s, n, s, s, n};
        VertexArray corners = new VertexArray(24, 3, 2);
        corners.set(0, 24, p);
        VertexBuffer vertices = new VertexBuffer();
        vertices.setPositions(corners, 0.01f, null);
        Mesh mesh = new Mesh(vertices, new TriangleStripArray(0, new int[] {4, 4, 4, 4, 4, 4}), new Appearance());
        mesh.setUserID(id);
        mesh.setTranslation(at[0], at[1], at[2]);
        return mesh;
    }

    /** Puts a body somewhere, facing along yaw, as if it had walked there. */
    static void place(Entity body, float x, float z, float yaw) {
        body.position[0] = x;
        body.position[2] = z;
        System.arraycopy(body.position, 0, body.last, 0, 3);
        body.yaw = yaw;
    }

    /** A field of owner, or a static field when owner is a class. */
    static Object get(Object owner, String field) {
        try {
            Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(field);
            f.setAccessible(true);
            return f.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

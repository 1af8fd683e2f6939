package unnamed;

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

/**
 * A small scene built in code with the M3G stand-in, served where the game loads the fortress map
 * and the soldier rig from: a floor, one box for every collision mesh the map names (a fence
 * around the spawn points and one wall 8 units behind the player's spawn) and a soldier rig 12
 * wide and 6 high with the bones and weapon nodes the game looks up.
 */
public final class Scene {
    public static final int FORTRESS = 4;

    private Scene() { }

    public static void install() {
        Loader.scenes.put("/res/map/fortress/fortress.m3g", () -> new Object3D[] {map(MapManager.getInstance().getMapDefs().elementAt(FORTRESS))});
        Loader.scenes.put("/res/role/terrorist.m3g", () -> new Object3D[] {rig()});
    }

    private static World map(Object def) {
        ConfigData map = (ConfigData) def;
        World world = new World();
        world.addChild(box(-500, -1, -500, 500, 0, 500));
        float[] spawn = map.spawnPoints;
        for (int i = 0; i < map.indices.length; i++) {
            Mesh wall = i == 0 ? box(spawn[0] - 10, -1, spawn[2] + 8, spawn[0] + 10, 10, spawn[2] + 10) : fence(i - 1, map.indices.length - 1);
            wall.setUserID(map.indices[i]);
            world.addChild(wall);
        }
        return world;
    }

    private static World rig() {
        Group skeleton = new Group();
        int[] bones = {101, 106, 107, 108, 111, 121, 114, 116, 118, 120};
        for (int id : bones) {
            Group bone = new Group();
            bone.setUserID(id);
            skeleton.addChild(bone);
        }
        Mesh shape = box(-6, 0, -1, 6, 6, 1);
        Appearance look = shape.getAppearance(0);
        look.setTexture(0, new Texture2D(new Image2D(Image2D.RGB, Image.createImage(8, 8))));
        SkinnedMesh body = new SkinnedMesh(shape.getVertexBuffer(), shape.getIndexBuffer(0), look, skeleton);
        body.setUserID(124);
        World world = new World();
        world.addChild(body);
        return world;
    }

    /** Piece i of n of a fence around the square from -150 to 150. */
    private static Mesh fence(int i, int n) {
        float step = 1200f / n;
        float at = i * step;
        int side = (int) (at / 300);
        float from = -150 + at % 300;
        float to = Math.min(150, from + step + 1);
        switch (side) {
            case 0: return box(from, -1, -152, to, 10, -150);
            case 1: return box(150, -1, from, 152, 10, to);
            case 2: return box(-to, -1, 150, -from, 10, 152);
            default: return box(-152, -1, -to, -150, 10, -from);
        }
    }

    /** A box from (x0, y0, z0) to (x1, y1, z1), drawn without alpha blending. */
    static Mesh box(float x0, float y0, float z0, float x1, float y1, float z1) {
        short[] p = new short[24];
        for (int i = 0; i < 8; i++) {
            p[i * 3] = (short) ((i & 1) == 0 ? x0 : x1);
            p[i * 3 + 1] = (short) ((i & 2) == 0 ? y0 : y1);
            p[i * 3 + 2] = (short) ((i & 4) == 0 ? z0 : z1);
        }
        VertexArray positions = new VertexArray(8, 3, 2);
        positions.set(0, 8, p);
        VertexBuffer vertices = new VertexBuffer();
        vertices.setPositions(positions, 1f, null);
        int[] faces = {0, 1, 2, 3, 4, 5, 6, 7, 0, 1, 4, 5, 2, 3, 6, 7, 0, 2, 4, 6, 1, 3, 5, 7};
        int[] strips = {4, 4, 4, 4, 4, 4};
        Appearance look = new Appearance();
        look.setCompositingMode(new CompositingMode());
        return new Mesh(vertices, new TriangleStripArray(faces, strips), look);
    }
}

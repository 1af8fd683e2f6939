/*
 * Keeps the catalogue of map definitions and the state of the one loaded map. The static block
 * registers nine ConfigData entries, setIndex() selects one, and loadWorld() loads its M3G file,
 * adds decoration and an ambient light, and builds a grid. The grid tiles the x/z plane in 20-unit
 * squares over the bounding boxes of the meshes listed in the definition, so lookups need only the
 * boxes in nearby cells. The getters, updateTrees() and setBackgroundCrop() read what loadWorld()
 * sets, and reset() clears it while keeping the catalogue and index.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.World;

import com.zendeza.engine.CameraManager;
import com.zendeza.engine.WeaponCatalog;

public final class MapManager {
    private static MapManager instance;
    /**
     * The registration order in the static block fixes each map's position here, and these
     * positions are the indices used by setIndex() and by the switch in loadWorld(): 0 is the
     * military base and 8 is practice.
     */
    private Vector mapDefs = new Vector();
    private World world;
    private int index;
    /**
     * Holds minX, minZ, maxX and maxZ of the grid area, in that order, each padded by 2 units.
     */
    private float[] bounds;
    /**
     * Indexed [row][column], with rows along z and columns along x; a cell that no box touches
     * stays null.
     */
    private Vector[][] grid;
    private Background background;
    /**
     * Set only for map 1; while it is null, updateTrees() does nothing.
     */
    private Vector trees = null;

    static {
        WeaponCatalog.getInstance();
        ConfigData military = new ConfigData();
        // Each definition holds five title strings, the M3G resource path, seven spawn points as
        // consecutive x, y, z triples, and the user IDs of the meshes that buildGrid() boxes.
        military.titles = new String[]{"Military base", "MILIT\u00c4RBASIS", "Military base", "Military base",
                "vojensk\u00e1 z\u00e1kladna"};
        military.name = "/res/map/military/military.m3g";
        military.available = true;
        // In every definition, only the first spawn triple has a height of 3.2; the other six sit
        // at 0.05.
        military.spawnPoints = new float[]{-84.0f, 3.2f, -63.0f, -34.0f, 0.05f, 81.0f, 35.0f, 0.05f, 106.0f, 108.0f, 0.05f, -94.0f,
                36.1f, 0.05f, 21.4f, 43.9f, 0.05f, 18.6f, 27.2f, 0.05f, -54.8f};
        military.indices = new int[]{239, 240, 241, 243, 244, 246, 247, 248, 249, 250, 252, 253, 254, 255, 256, 257, 258, 259, 260,
                261, 262, 263, 264, 265, 266};
        getInstance().addMapDef(military);
        ConfigData command = new ConfigData();
        command.titles = new String[]{"Command", "KOMMANDOZENTRALE", "Command", "Command", "velitelstv\u00ed"};
        command.name = "/res/map/command/command.m3g";
        command.available = true;
        command.spawnPoints = new float[]{25.3f, 3.2f, 74.66f, -87.7f, 0.05f, 47.9f, -81.3f, 0.05f, -18.6f, 63.1f, 0.05f, -87.8f,
                105.2f, 0.05f, -59.0f, -73.1f, 0.05f, -48.5f, -41.3f, 0.05f, 106.6f};
        command.indices = new int[]{296, 297, 298, 299, 300, 301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 311, 312, 313, 316,
                317, 318, 319, 320, 321, 322, 323, 324, 325, 326, 327, 328, 329, 331, 332, 333, 334};
        getInstance().addMapDef(command);
        ConfigData street = new ConfigData();
        street.titles = new String[]{"Street", "STRA\u00dfE", "Street", "Street", "ulice"};
        street.name = "/res/map/street/street.m3g";
        street.available = true;
        street.spawnPoints = new float[]{26.1f, 3.2f, -12.1f, 74.8f, 0.05f, -120.0f, -59.5f, 0.05f, -121.8f, 90.3f, 0.05f, 111.0f,
                -36.0f, 0.05f, -68.1f, -58.1f, 0.05f, 117.1f, 46.5f, 0.05f, 110.3f};
        street.indices = new int[]{264, 265, 266, 267, 269, 270, 272, 273, 274, 275, 276, 278, 279, 280, 281, 286, 287, 288, 289,
                290, 291, 292, 293, 294, 295, 296, 297, 298};
        getInstance().addMapDef(street);
        ConfigData depository = new ConfigData();
        depository.titles = new String[]{"Depository", "DEPOT", "Depository", "Depository", "sklad"};
        depository.name = "/res/map/depository/depository.m3g";
        depository.available = true;
        depository.spawnPoints = new float[]{-116.7f, 3.2f, -112.4f, -42.7f, 0.05f, 69.0f, 98.0f, 0.05f, 128.9f, 10.8f, 0.05f, 49.6f,
                104.2f, 0.05f, 93.3f, 33.0f, 0.05f, 10.9f, 105.5f, 0.05f, -27.3f};
        depository.indices = new int[]{213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231,
                232, 233, 234, 235, 236, 237, 238, 239, 240, 241};
        getInstance().addMapDef(depository);
        ConfigData fortress = new ConfigData();
        fortress.titles = new String[]{"Fortress", "FORT", "Fortress", "Fortress", "pevnost"};
        fortress.name = "/res/map/fortress/fortress.m3g";
        fortress.available = true;
        fortress.spawnPoints = new float[]{-2.3f, 3.2f, -8.3f, 1.5f, 0.05f, -96.0f, -5.4f, 0.05f, 102.3f, 90.0f, 0.05f, 50.20508f,
                101.4f, 0.05f, -29.0f, -69.5f, 0.05f, -95.5f, -97.0f, 0.05f, -10.3f};
        fortress.indices = new int[]{314, 315, 316, 317, 318, 319, 320, 321, 323, 324, 325, 326, 327, 328, 329, 330, 331, 332, 333,
                334, 335, 336, 337, 338, 339, 340, 341, 342, 343, 344, 345, 346, 347, 348, 349, 350, 351, 352, 353, 354,
                355, 356, 357, 358, 359};
        getInstance().addMapDef(fortress);
        ConfigData construction = new ConfigData();
        construction.titles = new String[]{"Construction", "BAUSTELLE", "Construction", "Construction", "stavba"};
        construction.name = "/res/map/construction/construction.m3g";
        construction.available = true;
        construction.spawnPoints = new float[]{-51.9f, 3.2f, 123.8f, -13.59f, 0.05f, -101.9f, -104.8f, 0.05f, -127.3f, 101.2f, 0.05f,
                119.4f, 110.8f, 0.05f, -98.0f, -94.8f, 0.05f, -99.0f, 80.9f, 0.05f, -36.9f};
        construction.indices = new int[]{274, 275, 277, 278, 279, 281, 282, 283, 284, 285, 286, 287, 288, 289, 290, 291, 292, 293, 295,
                297, 298, 299, 300, 301, 302, 303, 304, 305, 306, 307, 309, 310, 312};
        getInstance().addMapDef(construction);
        ConfigData bloodstrike = new ConfigData();
        bloodstrike.titles = new String[]{"Bloodstrike", "BLOODSTRIKE", "Bloodstrike", "Bloodstrike", "labyrint"};
        bloodstrike.name = "/res/map/bloodstrike/bloodstrike.m3g";
        bloodstrike.available = true;
        bloodstrike.spawnPoints = new float[]{3.29f, 3.2f, 70.5f, -0.41f, 0.05f, -69.0f, -34.3f, 0.05f, -70.5f, 29.7f, 0.05f, -72.3f,
                63.8f, 0.05f, -25.3f, -56.5f, 0.05f, -24.1f, -50.0f, 0.05f, -66.6f};
        bloodstrike.indices = new int[]{204, 207, 208, 209, 210, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228,
                229, 230};
        getInstance().addMapDef(bloodstrike);
        ConfigData hall = new ConfigData();
        hall.titles = new String[]{"hall", "HALLE", "hall", "hall", "hala"};
        hall.name = "/res/map/hall/hall.m3g";
        hall.available = true;
        hall.spawnPoints = new float[]{47.4f, 3.2f, 42.6f, -45.9f, 0.05f, -35.8f, -52.1f, 0.05f, 13.1f, 11.5f, 0.05f, -39.9f,
                -20.8f, 0.05f, -14.0f, 27.0f, 0.05f, 20.5f, -43.8f, 0.05f, -25.1f};
        hall.indices = new int[]{268, 269, 270, 271, 272, 275, 276, 277, 278, 279, 280, 283, 284, 285, 286, 287, 288, 289, 293,
                296, 298, 302, 304, 306, 310, 312, 314};
        getInstance().addMapDef(hall);
        ConfigData practice = new ConfigData();
        practice.titles = new String[]{"practice", "\u00dcBUNGSPLATZ", "practice", "practice", "tr\u00e9nink"};
        practice.name = "/res/map/practice/practice.m3g";
        practice.available = true;
        practice.spawnPoints = new float[]{28.0f, 3.2f, 24.3f, -38.5f, 0.05f, 35.4f, -41.4f, 0.05f, 2.59f, -34.1f, 0.05f, -22.3f,
                -35.1f, 0.05f, -40.9f, -2.94f, 0.05f, -5.3f, 0.63f, 0.05f, -33.8f};
        practice.indices = new int[]{164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182,
                183, 184, 185, 186};
        getInstance().addMapDef(practice);
    }

    private MapManager() {
    }

    public static MapManager getInstance() {
        if (instance == null) {
            instance = new MapManager();
        }
        return instance;
    }

    public final World loadWorld() {
        try {
            // Loader.load returns every root object in the file. The first World among them is
            // used; if there is none, the field keeps its previous value.
            Object3D[] roots = Loader.load(this.getCurrentMapDef().name);
            for (int i = 0; i < roots.length; ++i) {
                if (!(roots[i] instanceof World)) continue;
                this.world = (World)roots[i];
                break;
            }
            // Map 1 gets three billboard trees, maps 0 and 2–7 get a moon sprite, and map 8 gets a
            // background image; any other index gets no decoration.
            switch (this.index) {
                case 1: {
                    this.trees = new Vector();
                    // All three trees share this image and face the MAIN camera; they are kept in
                    // trees so that updateTrees() can realign them.
                    Image2D image2D = ImageLoader.loadImageSimple("/res/map/tree.png");
                    BillboardSprite billboardSprite = new BillboardSprite(image2D, CameraManager.getInstance().getCamera("MAIN"), 38.8f, 8.0f, 59.1f, 16.0f);
                    this.trees.addElement(billboardSprite);
                    ((Group)this.world).addChild(billboardSprite.getMesh());
                    billboardSprite = new BillboardSprite(image2D, CameraManager.getInstance().getCamera("MAIN"), 31.9f, 8.0f, 90.2f, 16.0f);
                    this.trees.addElement(billboardSprite);
                    ((Group)this.world).addChild(billboardSprite.getMesh());
                    billboardSprite = new BillboardSprite(image2D, CameraManager.getInstance().getCamera("MAIN"), -57.9f, 8.0f, -51.7f, 16.0f);
                    this.trees.addElement(billboardSprite);
                    ((Group)this.world).addChild(billboardSprite.getMesh());
                    break;
                }
                case 0: 
                case 2: 
                case 3: 
                case 4: 
                case 5: 
                case 6: 
                case 7: {
                    this.createMoon();
                    break;
                }
                case 8: {
                    this.createBackground();
                }
            }
            MapManager mapManager = this;
            // Every loaded world gets this ambient light of intensity 3.0 before the grid is
            // built.
            Light light = new Light();
            light.setMode(Light.AMBIENT);
            light.setIntensity(3.0f);
            ((Group)mapManager.world).addChild(light);
            this.buildGrid();
        }
        catch (Exception exception) {
            System.out.println("Load map error!");
            exception.printStackTrace();
        }
        return this.world;
    }

    private void createMoon() {
        try {
            Image2D image2D = ImageLoader.loadImage("/res/map/moon.png");
            Appearance appearance = new Appearance();
            CompositingMode compositingMode = new CompositingMode();
            // REPLACE blending draws the moon opaquely, and the unscaled sprite sits 50 units
            // above the world origin.
            compositingMode.setBlending(CompositingMode.REPLACE);
            appearance.setCompositingMode(compositingMode);
            Sprite3D sprite3D = new Sprite3D(false, image2D, appearance);
            ((Group)this.world).addChild(sprite3D);
            ((Transformable)sprite3D).setTranslation(0.0f, 50.0f, 0.0f);
        }
        catch (Exception exception) {
            System.out.println(new StringBuffer().append("createMoon error!").append(exception).toString());
            exception.printStackTrace();
        }
    }

    public final void updateTrees() {
        if (this.trees == null) {
            return;
        }
        // Realigns each tree to its camera; this does nothing on maps other than 1 or after
        // reset().
        for (int i = 0; i < this.trees.size(); ++i) {
            BillboardSprite billboardSprite = (BillboardSprite)this.trees.elementAt(i);
            billboardSprite.alignToCamera();
        }
    }

    private void buildGrid() {
        int[] meshIds = this.getCurrentMapDef().indices;
        this.bounds = new float[4];
        // Without mesh IDs, the grid covers a fixed 800-unit square: 40 rows by 40 columns of null
        // cells.
        if (meshIds == null) {
            this.bounds[0] = -400.0f;
            this.bounds[1] = -400.0f;
            this.bounds[2] = 400.0f;
            this.bounds[3] = 400.0f;
            int columns = (int)Math.ceil((this.bounds[2] - this.bounds[0]) / 20.0f);
            int rows = (int)Math.ceil((this.bounds[3] - this.bounds[1]) / 20.0f);
            this.grid = new Vector[rows][columns];
            return;
        }
        // Starting each minimum at Float.MAX_VALUE and each maximum at its negative lets the first
        // box set all four bounds.
        this.bounds[0] = Float.MAX_VALUE;
        this.bounds[1] = Float.MAX_VALUE;
        this.bounds[2] = -3.4028235E38f;
        this.bounds[3] = -3.4028235E38f;
        BoundingBox[] boxes = new BoundingBox[meshIds.length];
        for (int i = 0; i < meshIds.length; ++i) {
            // find() searches the world tree for the object with this user ID, and the result is
            // cast to Mesh.
            Mesh mesh = (Mesh)((Node)this.world).find(meshIds[i]);
            Node node = this.world;
            Transform transform = new Transform();
            transform.setIdentity();
            float[] scaleBias = new float[4];
            VertexArray vertexArray = mesh.getVertexBuffer().getPositions(scaleBias);
            int vertexCount = mesh.getVertexBuffer().getVertexCount();
            // With the identity transform, transform(VertexArray, float[], false) writes four
            // floats per vertex (x, y, z, w), hence room for vertexCount times 4.
            float[] vertices = new float[vertexCount << 2];
            transform.transform(vertexArray, vertices, false);
            // apply the vertex buffer's scale and bias to the raw positions
            float scale = scaleBias[0];
            float biasX = scaleBias[1];
            float biasY = scaleBias[2];
            float biasZ = scaleBias[3];
            // j % 4 selects x, y or z for the bias; the fourth component of each vertex is only
            // scaled.
            for (int j = 0; j < vertices.length; ++j) {
                vertices[j] = vertices[j] * scale;
                if (j % 4 == 0) {
                    vertices[j] = vertices[j] + biasX;
                }
                if (j % 4 == 1) {
                    vertices[j] = vertices[j] + biasY;
                }
                if (j % 4 != 2) continue;
                vertices[j] = vertices[j] + biasZ;
            }
            Transform toWorld = new Transform();
            toWorld.setIdentity();
            ((Node)mesh).getTransformTo(node, toWorld);
            float[] matrix = new float[16];
            toWorld.get(matrix);
            float[] translation = new float[3];
            ((Transformable)mesh).getTranslation(translation);
            toWorld.transform(vertices);
            for (int j = 0; j < vertices.length; ++j) {
                if (j % 4 == 0) {
                    vertices[j] = vertices[j] + translation[0];
                }
                if (j % 4 == 1) {
                    vertices[j] = vertices[j] + translation[1];
                }
                if (j % 4 != 2) continue;
                vertices[j] = vertices[j] + translation[2];
            }
            // The box is built from this mesh's world-space vertices. Only its x and z extents
            // feed the bounds and the grid.
            BoundingBox boundingBox = new BoundingBox(vertices, mesh);
            boxes[i] = boundingBox;
            float[] min = boundingBox.getMin();
            float[] max = boundingBox.getMax();
            if (min[0] < this.bounds[0]) {
                this.bounds[0] = min[0];
            }
            // bounds[1] and bounds[3] take z values, from min[2] and max[2], not y.
            if (min[2] < this.bounds[1]) {
                this.bounds[1] = min[2];
            }
            if (max[0] > this.bounds[2]) {
                this.bounds[2] = max[0];
            }
            if (!(max[2] > this.bounds[3])) continue;
            this.bounds[3] = max[2];
        }
        // The 2-unit padding keeps every box edge inside the area, so the largest cell index stays
        // below the row and column counts.
        this.bounds[0] = this.bounds[0] - 2.0f;
        this.bounds[1] = this.bounds[1] - 2.0f;
        this.bounds[2] = this.bounds[2] + 2.0f;
        this.bounds[3] = this.bounds[3] + 2.0f;
        float width = this.bounds[2] - this.bounds[0];
        float depth = this.bounds[3] - this.bounds[1];
        // Boxes spanning x from -100 to 100 pad to -102 to 102, a width of 204, giving ceil(10.2)
        // = 11 columns.
        int n = (int)Math.ceil(width / 20.0f);
        int rows = (int)Math.ceil(depth / 20.0f);
        this.grid = new Vector[rows][n];
        // register each box in every 20x20 cell its x/z extent covers
        for (n = 0; n < boxes.length; ++n) {
            BoundingBox boundingBox = boxes[n];
            float minX = boundingBox.getMin()[0];
            float minZ = boundingBox.getMin()[2];
            float maxX = boundingBox.getMax()[0];
            float maxZ = boundingBox.getMax()[2];
            // The cell index is the offset from the padded minimum divided by 20 and floored;
            // values below 1 map to 0. For example, minX -57 with bounds[0] at -102 gives 45/20 =
            // 2.25, which is column 2.
            float cell = (minZ - this.bounds[1]) / 20.0f;
            int minRow = cell < 1.0f ? 0 : (int)Math.floor(cell);
            cell = (minX - this.bounds[0]) / 20.0f;
            int minColumn = cell < 1.0f ? 0 : (int)Math.floor(cell);
            cell = (maxZ - this.bounds[1]) / 20.0f;
            int maxRow = cell < 1.0f ? 0 : (int)Math.floor(cell);
            cell = (maxX - this.bounds[0]) / 20.0f;
            int maxColumn = cell < 1.0f ? 0 : (int)Math.floor(cell);
            // A box that overlaps several cells is added to each, so one BoundingBox can appear in
            // many cell lists.
            for (int i = minRow; i <= maxRow; ++i) {
                for (int j = minColumn; j <= maxColumn; ++j) {
                    if (this.grid[i][j] == null) {
                        this.grid[i][j] = new Vector();
                    }
                    this.grid[i][j].addElement(boundingBox);
                }
            }
        }
    }

    public final void reset() {
        // mapDefs and index are kept, so the next loadWorld() reloads the same map unless
        // setIndex() changes it.
        this.world = null;
        this.bounds = null;
        this.grid = null;
        this.trees = null;
        this.background = null;
    }

    private void createBackground() {
        try {
            Image image = Image.createImage("/res/map/bg.png");
            // Any failure leaves the map without a background.
            Image2D image2D = new Image2D(Image2D.RGB, image);
            this.background = new Background();
            this.background.setImage(image2D);
            // The background is also kept in the field so that reset() can drop it;
            // setBackgroundCrop() reads it back from the world instead.
            this.world.setBackground(this.background);
        }
        catch (Exception exception) {
        }
    }

    /**
     * Requires a loaded world. The crop is width wide, height high and centred vertically: a
     * 256-high image with height of 208 starts at y 24.
     */
    public final void setBackgroundCrop(int width, int height) {
        Background background = this.world.getBackground();
        if (background != null) {
            // REPEAT on both axes tiles the image wherever the crop extends past its edges.
            background.setImageMode(Background.REPEAT, Background.REPEAT);
            int cropY = (background.getImage().getHeight() - height) / 2;
            background.setCrop(0, cropY, width, height);
        }
    }

    public final Vector getMapDefs() {
        return this.mapDefs;
    }

    public final void addMapDef(ConfigData configData) {
        this.mapDefs.addElement(configData);
    }

    public final World getWorld() {
        return this.world;
    }

    public final ConfigData getCurrentMapDef() {
        // Vector.elementAt throws when index falls outside the registered definitions.
        return (ConfigData)this.mapDefs.elementAt(this.index);
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int mapIndex) {
        // There is no range check, so an invalid index fails only later, in getCurrentMapDef()
        // during loadWorld().
        this.index = mapIndex;
    }

    public final float[] getBounds() {
        return this.bounds;
    }

    public final Vector[][] getGrid() {
        return this.grid;
    }
}

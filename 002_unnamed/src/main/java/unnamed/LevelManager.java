/*
 * Holds the list of levels and the state of the one currently loaded: its M3G world, the
 * background, a grid of collision boxes on the X/Z plane and the level bounds. loadLevel reads the
 * current LevelData's scene file, replaces some textures for certain level indices, adds the
 * background and an ambient light, then binds props, switches and moving meshes to nodes of the
 * world and builds the collision grid from the level's box file. setCurrentIndex picks the level
 * before loadLevel, and animate, resetObjects, setBackgroundCrop and unload work on the world and
 * meshes bound by the last load. unload detaches and releases the world and drops the grid and
 * bounds.
 */
package unnamed;

import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

/**
 * 关卡管理器
 */
public final class LevelManager {

    /** 单例模式 */
    private static LevelManager instance;
    /**
     * Index into levels used by every per-level method; it starts at 0.
     */
    private int currentIndex;
    /**
     * Holds LevelData entries in the order addLevel received them.
     */
    private Vector levels = new Vector();
    /** 3D场景根节点 */
    private World world;
    /** 网格结构：二维数组Vector[][]存储关卡网格单元 */
    private Vector[][] grid;
    /** 关卡边界 */
    private float[] bounds;
    /**
     * Loaded once and reused by every later loadLevel; it stays null if loadBackground fails, and
     * the load is retried on the next loadLevel.
     */
    private Background background;

    /**
     * 私有构造函数，防止外部实例化
     */
    private LevelManager() {
    }

    /**
     * 获取类的唯一实例
     * @return LevelManager唯一实例
     */
    public static LevelManager getInstance() {
        if (instance == null) {
            instance = new LevelManager();
        }
        return instance;
    }
    
    static {
        // Runs once when this class is initialized, calling getInstance and registerLevels on the
        // other LevelManager class of the same simple name.
        com.zendeza.engine.LevelManager.getInstance();
        com.zendeza.engine.LevelManager.registerLevels();
    }

    /**
     * 加载当前关卡
     * @return 返回加载完成后的场景根节点 World
     */
    public final World loadLevel() {
        // Any exception in the load is caught and printed, and the method still returns world,
        // which may then be null or still hold the previous level's world.
        try {
            LevelData level = (LevelData)levels.elementAt(currentIndex);
            // The level's title is used as the resource name given to the M3G Loader.
            Object3D[] loadedObjects = Loader.load(level.title);
            
            // 查找场景根节点
            for (int i = 0; i < loadedObjects.length; i++) {
                // The first World among the loaded roots is used; if there is none, world keeps
                // its earlier value.
                if (loadedObjects[i] instanceof World) {
                    world = (World)loadedObjects[i];
                    break;
                }
            }
            
            Object3D scene = world;
            Image2D jinshi;
            Image2D xq;
            Image2D baofa;
            Image2D star;
            
            // 根据关卡加载特殊贴图
            switch (currentIndex) {
                // Only indices 0, 1, 3 and 5 replace textures. The numbers passed to find are user
                // IDs in that level's scene; find returns null for an absent ID, and the setImage
                // call then throws into the catch below.
                case 0:
                    jinshi = RenderUtil.loadImage2D("/res/level/1/haha_64X64_RGBA.png");
                    xq = RenderUtil.loadImage2D("/res/level/1/taiyang_64X64_RGBA.png");
                    
                    ((Texture2D)scene.find(56)).setImage(jinshi);
                    ((Texture2D)scene.find(59)).setImage(xq);
                    break;
                    
                case 1:
                    baofa = RenderUtil.loadImage2D("/res/level/2/xuanwo_64X64_RGBA.png");
                    ((Texture2D)scene.find(57)).setImage(baofa);
                    break;
                    
                case 3:
                    star = RenderUtil.loadImage2D("/res/level/4/189_64X64_RGBA.png");
                    Image2D water = RenderUtil.loadImage2D("/res/level/4/wewe_64X64_RGBA.png");
                    
                    ((Texture2D) scene.find(51)).setImage(star);
                    ((Texture2D) scene.find(54)).setImage(water);
                    break;
                    
                case 5:
                    star = RenderUtil.loadImage2D("/res/level/6/7_32X64_RGBA.png");
                    ((Texture2D) scene.find(48)).setImage(star);
                    break;
            }
            
            // The background is built once and shared by every later level.
            if (background == null) {
                loadBackground();
            }
            
            world.setBackground(background);
            
            // 添加环境光
            Light light;
            (light = new Light()).setMode(Light.AMBIENT);
            // A new ambient light is added on every loadLevel call, to the world just loaded.
            light.setIntensity(3.0F);
            ((Group) world).addChild(light);
            
            // 初始化各种对象
            bindMeshes();
            initTriggers();
            MotionSegment[] boxes = loadCollisionBoxes();
            bindSwitches(boxes);
            initLimits();
            
        } catch (Exception e) {
            System.out.println("Load map error!");
            e.printStackTrace();
        }
        return world;
    }

    /**
     * 重新初始化主角与所有敌人
     */
    public final void updateObjects() {
        // The level's actor is cast to Player, so it must be a Player; a null pawns array is
        // skipped.
        LevelData level = (LevelData)levels.elementAt(currentIndex);
        ((Player) level.actor).initWeapons();

        Enemy[] enemies;
        if ((enemies = ((LevelData) levels.elementAt(currentIndex)).pawns) != null) {
            for (int i = 0; i < enemies.length; i++) {
                enemies[i].initAi();
            }
        }
    }

    /**
     * 将场景物体绑定到Mesh
     */
    private void bindMeshes() {
        LevelData level = (LevelData) levels.elementAt(currentIndex);
        SceneObject[] props;
        if ((props = level.props) != null) {
            for (int i = 0; i < props.length; i++) {
                // Each prop's id is a user ID looked up in the world; show runs right after the
                // mesh is assigned.
                props[i].mesh = (Mesh) ((Object3D) world).find(props[i].id);
                props[i].show();
            }
        }
    }

    private void initTriggers() {
        LevelData level = (LevelData) levels.elementAt(currentIndex);
        Stage[] triggers = level.decals;
        for (int i = 0; i < triggers.length; i++) {
            level = (LevelData) levels.elementAt(currentIndex);
        }
    }

    /**
     * 绑定机关
     * @param boxes 碰撞盒数组
     */
    private void bindSwitches(MotionSegment[] boxes) {
        LevelData level;
        Door[] switches;
        // A level with no switch array skips binding.
        if ((switches = (level = (LevelData) levels.elementAt(currentIndex)).triggers) == null) {
            return;
        }
        for (int i = 0; i < switches.length; i++) {
            // The mesh array has one slot per tile ID, and tileIds needs at least one entry
            // because slot 0 is always filled.
            switches[i].meshes = new Mesh[switches[i].tileIds.length];
            switches[i].meshes[0] = (Mesh) ((Object3D) world).find(switches[i].tileIds[0]);
            // For kinds 4 and 5 the switch is stored as the mesh's user object, so code that holds
            // the mesh can get the switch back through getUserObject.
            if (switches[i].kind == 4 || switches[i].kind == 5) {
                ((Object3D) switches[i].meshes[0]).setUserObject(switches[i]);
            }
            if (boxes != null && boxes.length != 0) {
                // 机关绑定碰撞盒
                level = (LevelData) levels.elementAt(currentIndex);
                // Switches take the last switches.length boxes in order: with 10 boxes and 3
                // switches, switch 0 gets box 7, switch 1 box 8 and switch 2 box 9. The box file
                // must therefore list the switch boxes last, one per switch.
                switches[i].listener = boxes[boxes.length - switches.length + i];
            }
            if (switches[i].tileIds.length > 1) {
                switches[i].meshes[1] = (Mesh) ((Object3D) world).find(switches[i].tileIds[1]);
            }
            float[] position1 = new float[3];
            ((Transformable) switches[i].meshes[0]).getTranslation(position1);
            if (switches[i].tileIds.length > 1) {
                float[] position2 = new float[3];
                ((Transformable) switches[i].meshes[1]).getTranslation(position2);
                // With two tiles, the position is the midpoint of both translations: (0,0,0) and
                // (4,2,0) give (2,1,0); with one tile it is that tile's translation.
                switches[i].position = new float[] { (position1[0] + position2[0]) / 2.0F,
                        (position1[1] + position2[1]) / 2.0F, (position1[2] + position2[2]) / 2.0F };
            } else {
                switches[i].position = position1;
            }
            // The box is built from the first mesh's vertices in world space, so the extents below
            // are world-space sizes.
            float[] vertices = RenderUtil.getWorldVertices(switches[i].meshes[0], world);
            BoundingBox bBox1 = new BoundingBox(vertices, switches[i].meshes[0]);
            // For kind 1 the speed is the box height on Y and the direction is 2.
            if (switches[i].kind == 1) {
                switches[i].speed = Math.abs(bBox1.getMax()[1] - bBox1.getMin()[1]);
                switches[i].direction = 2;
            } else if (switches[i].kind == 2) {
                float xLength = Math.abs(bBox1.getMax()[0] - bBox1.getMin()[0]);
                float zLength = Math.abs(bBox1.getMax()[2] - bBox1.getMin()[2]);
                if (xLength > zLength) {
                    switches[i].speed = xLength;
                } else {
                    switches[i].speed = zLength;
                }
            } else if (switches[i].kind == 3) {
                // Kind 3 reads the second mesh too, so it needs two tile IDs. On the longer axis
                // the sign comes from comparing the two boxes' maxima: along X the direction is -1
                // when the first box's max X is below the second's, otherwise 1; along Z the
                // values are -3 and 3.
                float xLength = Math.abs(bBox1.getMax()[0] - bBox1.getMin()[0]);
                float zLength = Math.abs(bBox1.getMax()[2] - bBox1.getMin()[2]);
                vertices = RenderUtil.getWorldVertices(switches[i].meshes[1], world);
                BoundingBox bBox2 = new BoundingBox(vertices, switches[i].meshes[1]);
                if (xLength > zLength) {
                    switches[i].speed = xLength;
                    if (bBox1.getMax()[0] < bBox2.getMax()[0]) {
                        switches[i].direction = -1;
                    } else {
                        switches[i].direction = 1;
                    }
                } else {
                    switches[i].speed = zLength;
                    if (bBox1.getMax()[2] < bBox2.getMax()[2]) {
                        switches[i].direction = -3;
                    } else {
                        switches[i].direction = 3;
                    }
                }
            }
        }
    }

    /**
     * 绑定运动物体的Mesh并计算移动范围
     */
    private void initLimits() {
        LevelData level;
        MeshData[] aims;
        // A level with no pickups array skips this step.
        if ((aims = (level = (LevelData) levels.elementAt(currentIndex)).pickups) == null) {
            return;
        }
        for (int i = 0; i < aims.length; i++) {
            // An id of -1 keeps whatever mesh the entry already holds.
            if (aims[i].id != -1) {
                aims[i].mesh = (Mesh) ((Object3D) world).find(aims[i].id);
            }
            // A flag of 1 in vertexIndices marks that motion channel as sliding along the axis
            // picked by texIndices (0 to 2). The range is the mesh's current coordinate plus or
            // minus vertices[k]: x 10 with vertices[0] 3 gives normals[0] 7 and normals[1] 13.
            // Channel 1 uses normals[2] and normals[3], and the array is created by whichever
            // channel needs it first.
            if (aims[i].vertexIndices[0] == 1) {
                aims[i].normals = new float[4];
                float[] defaultPos = new float[3];
                ((Transformable) aims[i].mesh).getTranslation(defaultPos);
                aims[i].normals[0] = defaultPos[aims[i].texIndices[0]] - aims[i].vertices[0];
                aims[i].normals[1] = defaultPos[aims[i].texIndices[0]] + aims[i].vertices[0];
            }
            if (aims[i].vertexIndices[1] == 1) {
                if (aims[i].vertexIndices[0] != 1) {
                    aims[i].normals = new float[4];
                }
                float[] defaultPos = new float[3];
                ((Transformable) aims[i].mesh).getTranslation(defaultPos);
                aims[i].normals[2] = defaultPos[aims[i].texIndices[1]] - aims[i].vertices[1];
                aims[i].normals[3] = defaultPos[aims[i].texIndices[1]] + aims[i].vertices[1];
            }
        }
    }

    /**
     * 加载碰撞盒数据
     * @return 数据对应MotionSegment数组
     */
    private MotionSegment[] loadCollisionBoxes() {
        // The level's subtitle is the name of the box resource; if it is missing, the reader
        // throws, the exception is printed and count stays 0.
        String fileName = ((LevelData) levels.elementAt(currentIndex)).subtitle;
        StringBuffer data = new StringBuffer();
        int count = 0;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(getClass().getResourceAsStream(fileName));
            int istmp = 0;
            int ch;
            // CR and LF are dropped, each '/' toggles a skip state so text between a pair of
            // slashes is discarded, and every 'f' is counted, including one inside a skipped
            // section. The count sizes the float array, one value per 'f'.
            while ((ch = inputStreamReader.read()) != -1) {
                // 跳过换行符，'/'之间的内容视为注释
                if (ch != 13 && ch != 10) {
                    if (ch == 47) {
                        if (istmp == 0) {
                            istmp = 1;
                        } else {
                            istmp = 0;
                        }
                    } else if (istmp == 0) {
                        data.append((char) ch);
                    }
                }
                if (ch == 102) {
                    ++count;
                }
            }
            inputStreamReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tmp = data.toString().trim();
        float[] cbf = null;
        if (count != 0) {
            cbf = new float[count];
            int vertexIndex = 0;
            while (true) {
                // Each value must end in 'f' followed by exactly one separator character:
                // "1.5f,2f" parses "1.5f" (parseFloat accepts the suffix), cuts to "2f", parses it
                // and stops because that 'f' is the last character.
                int findex = tmp.indexOf("f");
                String value = tmp.substring(0, findex + 1);
                cbf[vertexIndex++] = Float.parseFloat(value);
                if (findex == tmp.length() - 1) {
                    break;
                }
                tmp = tmp.substring(findex + 2);
            }
        }
        // The layout is min X, min Z, max X, max Z on the ground plane.
        bounds = new float[4];
        if (cbf == null) {
            // Without box data, the bounds default to -400..400 on both axes and the grid is 160
            // by 160 cells of 5 units, all empty. Returning null leaves every switch without a
            // box.
            bounds[0] = -400.0F;
            bounds[1] = -400.0F;
            bounds[2] = 400.0F;
            bounds[3] = 400.0F;
            int col = (int) Math.ceil((bounds[2] - bounds[0]) / 5.0F);
            int row = (int) Math.ceil((bounds[3] - bounds[1]) / 5.0F);
            grid = new Vector[row][col];
            return null;
        } else {
            // The start values are the largest and smallest floats, so the first box always
            // replaces them.
            bounds[0] = Float.MAX_VALUE;
            bounds[1] = Float.MAX_VALUE;
            bounds[2] = -3.4028235E38F;
            bounds[3] = -3.4028235E38F;
            // Each group of six floats gives two corner points for one MotionSegment; its min and
            // max corners widen the X/Z bounds.
            MotionSegment[] boxes = new MotionSegment[(int) (cbf.length / 6)];
            for (int i = 0; i < cbf.length; i++) {
                if (i % 6 == 0) {
                    MotionSegment cb = new MotionSegment(new float[] { cbf[i], cbf[i + 1], cbf[i + 2] }, new float[] {
                            cbf[i + 3], cbf[i + 4], cbf[i + 5] });
                    boxes[(int) (i / 6)] = cb;
                    float[] min = cb.getBoxMin();
                    float[] max = cb.getBoxMax();
                    if (min[0] < bounds[0]) {
                        bounds[0] = min[0];
                    }
                    if (min[2] < bounds[1]) {
                        bounds[1] = min[2];
                    }
                    if (max[0] > bounds[2]) {
                        bounds[2] = max[0];
                    }
                    if (max[2] > bounds[3]) {
                        bounds[3] = max[2];
                    }
                }
            }
            // The bounds are padded by one 5-unit cell on each side, which keeps every box's cell
            // indices inside the grid.
            bounds[0] = bounds[0] - 5.0F;
            bounds[1] = bounds[1] - 5.0F;
            bounds[2] = bounds[2] + 5.0F;
            bounds[3] = bounds[3] + 5.0F;
            float maxLength = bounds[2] - bounds[0];
            float maxWidth = bounds[3] - bounds[1];
            // Rows run along Z and columns along X, rounded up: a padded X span of 22 gives
            // ceil(4.4) = 5 columns.
            int col = (int) Math.ceil(maxLength / 5.0F);
            int row = (int) Math.ceil(maxWidth / 5.0F);
            grid = new Vector[row][col];
            for (int i = 0; i < boxes.length; i++) {
                MotionSegment cb = boxes[i];
                float minX = cb.getBoxMin()[0];
                float minZ = cb.getBoxMin()[2];
                float maxX = cb.getBoxMax()[0];
                float maxZ = cb.getBoxMax()[2];
                int nMaxx = 0;
                int nMaxz = 0;
                int nMinx = 0;
                int nMinz = 0;
                // A cell index is the truncated offset from the padded minimum divided by 5: a Z
                // offset of 12 gives 2. Offsets are never negative thanks to the padding, so the
                // checks that follow keep the truncated value.
                nMinz = (int) ((minZ - bounds[1]) / 5.0F);
                if (nMinz < 1.0F) {
                    nMinz = 0;
                } else {
                    nMinz = (int) Math.floor(nMinz);
                }
                nMinx = (int) ((minX - bounds[0]) / 5.0F);
                if (nMinx < 1.0F) {
                    nMinx = 0;
                } else {
                    nMinx = (int) Math.floor(nMinx);
                }
                nMaxz = (int) ((maxZ - bounds[1]) / 5.0F);
                if (nMaxz < 1.0F) {
                    nMaxz = 0;
                } else {
                    nMaxz = (int) Math.floor(nMaxz);
                }
                nMaxx = (int) ((maxX - bounds[0]) / 5.0F);
                if (nMaxx < 1.0F) {
                    nMaxx = 0;
                } else {
                    nMaxx = (int) Math.floor(nMaxx);
                }
                // A box is added to every cell its X/Z rectangle touches, ends included, so one
                // box can sit in many cells; cells touched by no box stay null.
                for (int z = nMinz; z <= nMaxz; z++) {
                    for (int x = nMinx; x <= nMaxx; x++) {
                        if (grid[z][x] == null) {
                            grid[z][x] = new Vector();
                        }
                        grid[z][x].addElement(cb);
                    }
                }
            }
            return boxes;
        }
    }

    /**
     * 恢复机关初始状态
     */
    public final void resetObjects() {
        LevelData level;
        Door[] switches;
        if ((switches = (level = (LevelData) levels.elementAt(currentIndex)).triggers) == null) {
            return;
        }
        // Each switch of the current level goes back to its own start state; a null switch array
        // returns early.
        for (int i = 0; i < switches.length; i++) {
            switches[i].reset();
        }
    }

    public final void refresh() {
        LevelData cl = (LevelData) levels.elementAt(currentIndex);
    }

    /**
     * 场景模型动画
     */
    public final void animate() {
        LevelData level;
        MeshData[] aims = (level = (LevelData) levels.elementAt(currentIndex)).pickups;
        if (aims == null) {
            return;
        }
        // texCoords[k] is the per-call step for channel k, and 0 disables it. A sliding channel
        // bounces: at x 12 with step 2 and range 7..13, the test value 14 is out of range, so the
        // step becomes -2 without moving, and the next call moves to 10.
        for (int i = 0; i < aims.length; i++) {
            if (aims[i].texCoords[0] != 0.0F) {
                if (aims[i].vertexIndices[0] == 1) {
                    float[] defaultPos = new float[3];
                    ((Transformable) aims[i].mesh).getTranslation(defaultPos);
                    float testPos = defaultPos[aims[i].texIndices[0]] + aims[i].texCoords[0];
                    if (testPos < aims[i].normals[0] || testPos > aims[i].normals[1]) {
                        aims[i].texCoords[0] = -aims[i].texCoords[0];
                    } else {
                        float[] trans = new float[3];
                        trans[aims[i].texIndices[0]] = aims[i].texCoords[0];
                        ((Transformable) aims[i].mesh).translate(trans[0], trans[1], trans[2]);
                    }
                } else {
                    // A channel not flagged as sliding rotates the mesh every call by texCoords[k]
                    // degrees about the X, Y or Z axis chosen by texIndices[k].
                    float[] rotAxis = new float[3];
                    rotAxis[aims[i].texIndices[0]] = 1.0F;
                    ((Transformable) aims[i].mesh).postRotate(aims[i].texCoords[0], rotAxis[0], rotAxis[1], rotAxis[2]);
                }
            }
            // The second channel works the same way, using normals[2] and normals[3] as its range.
            if (aims[i].texCoords[1] != 0.0F) {
                if (aims[i].vertexIndices[1] == 1) {
                    float[] defaultPos = new float[3];
                    ((Transformable) aims[i].mesh).getTranslation(defaultPos);
                    float testPos = defaultPos[aims[i].texIndices[1]] + aims[i].texCoords[1];
                    if (testPos < aims[i].normals[2] || testPos > aims[i].normals[3]) {
                        aims[i].texCoords[1] = -aims[i].texCoords[1];
                    } else {
                        float[] trans = new float[3];
                        trans[aims[i].texIndices[1]] = aims[i].texCoords[1];
                        ((Transformable) aims[i].mesh).translate(trans[0], trans[1], trans[2]);
                    }
                } else {
                    float[] rotAxis = new float[3];
                    rotAxis[aims[i].texIndices[1]] = 1.0F;
                    ((Transformable) aims[i].mesh).postRotate(aims[i].texCoords[1], rotAxis[0], rotAxis[1], rotAxis[2]);
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public final void unload() {
        // Pool slot nodes are detached first, so the texture clearing below, which walks the
        // world's references, does not reach their meshes.
        for (int i = 0; i < ObjectPool.slots.length; i++) {
            ((Group) world).removeChild((ObjectPool.slots[i]).getNode());
        }
        // Every Mesh reachable from the world loses texture 0 of appearance 0 before the children
        // are detached.
        releaseReferences(world);
        // Children are removed from the last index down, so removing one never shifts the indices
        // still to be visited.
        for (int i = ((Group) world).getChildCount() - 1; i >= 0; i--) {
            Node child = ((Group) world).getChild(i);
            ((Group) world).removeChild(child);
        }
        int childCount = ((Object3D) world).getReferences(null);
        if (childCount > 0) {
            Object3D[] children = new Object3D[childCount];
            ((Object3D) world).getReferences(children);
            for (int i = 0; i < childCount; i++) {
                children[i] = null;
            }
        }
        world = null;
        // After unload, getWorld, getBounds and getGrid return null until the next loadLevel, and
        // setBackgroundCrop needs a loaded world.
        bounds = null;
        for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < grid[i].length; j++) {
                grid[i][j] = null;
            }
        }
        grid = null;
    }

    /**
     * 递归清除场景对象中Mesh的纹理
     * @param object 要处理的对象
     */
    private void releaseReferences(Object3D object) {
        int childCount;
        // Recurses through the whole M3G reference graph; an object reachable by several paths is
        // processed once per path.
        if ((childCount = object.getReferences(null)) > 0) {
            Object3D[] children = new Object3D[childCount];
            object.getReferences(children);
            for (int i = 0; i < childCount; i++) {
                if (children[i] instanceof Mesh) {
                    ((Mesh) children[i]).getAppearance(0).setTexture(0, null);
                }
                releaseReferences(children[i]);
            }
        }
    }

    /**
     * 加载背景
     */
    private void loadBackground() {
        try {
            // On any failure the stack trace is printed and background stays null. The RGB format
            // keeps no alpha channel.
            Image bgImage = Image.createImage("/res/image2d/bg.png");
            Image2D img2d = new Image2D(Image2D.RGB, bgImage);
            background = new Background();
            background.setImage(img2d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setBackgroundCrop(int width, int height) {
        Background bkg;
        if ((bkg = world.getBackground()) != null) {
            bkg.setImageMode(Background.REPEAT, Background.REPEAT);
            int imgHeight = bkg.getImage().getHeight();
            // The crop is centred vertically: an image 320 high with a view 240 high starts the
            // crop at y 40. REPEAT mode tiles the image when the crop reaches outside it.
            int crop = (imgHeight - height) / 2;
            bkg.setCrop(0, crop, width, height);
        }
    }
    
    // Getter and Setter methods for encapsulation
    public final Vector getLevels() {
        return levels;
    }

    /**
     * Levels are indexed in the order they are added, and currentIndex refers to these positions.
     */
    public final void addLevel(LevelData level) {
        levels.addElement(level);
    }

    public final World getWorld() {
        return world;
    }

    /**
     * An index outside the list makes elementAt throw.
     */
    public final LevelData getCurrentLevel() {
        return (LevelData) levels.elementAt(currentIndex);
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * The layout is min X, min Z, max X, max Z, padded by 5 units when box data exists.
     */
    public final float[] getBounds() {
        return bounds;
    }

    /**
     * The grid is indexed [Z row][X column] in 5-unit cells starting at the bounds minimum; empty
     * cells are null.
     */
    public final Vector[][] getGrid() {
        return grid;
    }
}

/*
 * Keeps one pool of billboard effects per effect type, reusing a hidden billboard when one exists
 * and creating a new one only when every pooled billboard is visible. The first billboard of a
 * type is built from the static frame arrays filled by loadImages; later ones are built from the
 * first pooled billboard's mesh and frames. spawn creates the pools lazily, picks the pool, frames
 * and scale for the type, attaches any new mesh to the world, shows the billboard and places it.
 * resetAll calls update on every pooled billboard, clearPools drops the pools and unloadImages
 * drops the frame arrays.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

/**
 * 子弹特效的对象池
 */
public final class EffectPool {
	
    /** 单例模式 */
    private static EffectPool instance;
    /** 飞行中的导弹 */
    private Vector flyingRockets;
    /** 步枪击中效果 */
    private Vector rifles;
    /** 火箭爆炸效果 */
    private Vector rockets;
    /** 机器人失败效果 */
    private Vector robots;
    /** 激光枪击中效果 */
    private Vector lasers;
    /** 导弹飞行的Image2D */
    private static Image2D[] rocketFlyingImages;
    /** 步枪击中效果的Image2D */
    private static Image2D[] rifleImages;
    /** 火箭炮爆炸效果的Image2D */
    private static Image2D[] rocketImages;
    /** 机器人失败效果的Image2D */
    private static Image2D[] robotImages;
    /** 激光枪击中效果的Image2D */
    private static Image2D[] laserImages;

    /**
     * 私有构造器，用于单例模式
     */
    private EffectPool() {
    }

    /**
     * 获取单例对象
     * @return 返回特效对象池实例
     */
    public static EffectPool getInstance() {
        if (instance == null) {
            instance = new EffectPool();
        }
        return instance;
    }

    /**
     * 加载所有特效的Image2D
     */
    public static void loadImages() {
        // Each array is sized to the frame count passed with it, so loadImageSet fills every slot.
        rocketFlyingImages = new Image2D[2];
        loadImageSet(rocketFlyingImages, 2, "/res/image2d/rocket_flying_");
        
        rifleImages = new Image2D[3];
        loadImageSet(rifleImages, 3, "/res/image2d/rifle_ws_");
        
        rocketImages = new Image2D[3];
        loadImageSet(rocketImages, 3, "/res/image2d/rocket_ws_");
        
        robotImages = new Image2D[2];
        loadImageSet(robotImages, 2, "/res/image2d/robot_xp_");
        
        laserImages = new Image2D[2];
        loadImageSet(laserImages, 2, "/res/image2d/laser_ws_");
    }
    
    /**
     * 加载一组连续编号的Image2D
     * @param imageArray 存储各帧图片的数组
     * @param count 总帧数
     * @param baseFileName 文件名前缀
     */
    private static void loadImageSet(Image2D[] imageArray, int count, String baseFileName) {
        // Frame paths are the prefix plus the index plus ".png": with count 3 and prefix
        // "/res/image2d/rifle_ws_" the frames are rifle_ws_0.png, rifle_ws_1.png and
        // rifle_ws_2.png.
        for (int i = 0; i < count; i++) {
            StringBuffer path;
            (path = new StringBuffer()).append(baseFileName);
            path.append(i);
            path.append(".png");
            
            Image img = null;
            // A failed load only prints the stack trace, and the remaining frames still load; the
            // failed frame's null image is still handed to toImage2D.
            try {
                img = Image.createImage(path.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            imageArray[i] = RenderUtil.toImage2D(img);
        }
    }

    /**
     * 从对象池中获取或创建一个特效对象
     * @param type 子弹类型
     * @param hitPosition 击中点的位置坐标（如果不为null）
     * @param ray 射线相交信息（如果hitPosition为null）
     * @param world 3D世界对象
     * @param camera 摄像机对象
     * @param bullet 关联的子弹对象
     * @return 返回创建或复用的特效对象，若无效则返回null
     */
    public final Billboard spawn(int type, float[] hitPosition, RayIntersection ray, World world, Camera camera,
            Bullet bullet) {
        // The -1 type returns before any pool is created or touched.
        if (type == -1) {
            return null;
        }
        
        Vector pool = null;
        Image2D[] images = null;
        float scale = 1.0F;
        
        // Pools are created on the first spawn and again after clearPools has set them to null.
        if (flyingRockets == null) {
            flyingRockets = new Vector();
        }
        if (rifles == null) {
            rifles = new Vector();
        }
        if (rockets == null) {
            rockets = new Vector();
        }
        if (robots == null) {
            robots = new Vector();
        }
        if (lasers == null) {
            lasers = new Vector();
        }
        
        // 根据类型选择对应的对象池和图片
        if (type == 6) {
            pool = flyingRockets;
            images = rocketFlyingImages;
            scale = 1.0F;
        } else if (type == 7) {
            pool = rifles;
            images = rifleImages;
            scale = 1.0F;
        } else if (type == 8) {
            pool = rockets;
            images = rocketImages;
            // The scale only reaches the constructor that builds from frame images; a billboard
            // made from a pooled source takes its mesh and frames from that source instead.
            scale = 10.0F;
        } else if (type == 9) {
            pool = robots;
            images = robotImages;
            scale = 8.0F;
        } else if (type == 10) {
            pool = lasers;
            images = laserImages;
            scale = 2.0F;
        }
        
        Billboard bullet2D = null;
        
        // 查找可用的特效对象
        for (int i = 0; i < pool.size(); i++) {
            Object obj;
            // The first hidden billboard is taken; a visible one is set back to null, so if the
            // loop ends without a hidden one, bullet2D is null and a new billboard is made below.
            if (!((bullet2D = (Billboard) (obj = pool.elementAt(i))).isVisible())) {
                break;
            }
            bullet2D = null;
        }
        
        // 如果没有可用的，则新建一个
        if (bullet2D == null) {
            // With the pool non-empty, the new billboard is built from the first entry's mesh and
            // frames, so images and scale are used only for the first billboard of each type.
            Billboard source = null;
            if (pool.size() > 0) {
                source = (Billboard) pool.elementAt(0);
            }
            if (source != null) {
                bullet2D = new Billboard(source.getMesh(), source.getFrames(), camera, bullet);
            } else {
                bullet2D = new Billboard(images, camera, scale, bullet);
            }
            ((Group) world).addChild(bullet2D.getMesh());
            // The mesh is attached to the world once, when the billboard is made; later spawns
            // reuse it by toggling visibility instead of adding more scene nodes.
            pool.addElement(bullet2D);
        }
        
        // 激活并设置位置
        bullet2D.setVisible(true);
        // hitPosition takes priority over the ray; if both are null, the billboard is shown
        // wherever it was last placed.
        if (hitPosition != null) {
            bullet2D.setPosition(hitPosition[0], hitPosition[1], hitPosition[2]);
        } else if (ray != null) {
            float offsetX = 0.0F;
            float offsetY = 0.0F;
            float offsetZ = 0.0F;
            float distance = ray.getDistance();
            // getRay fills the origin in slots 0 to 2 and the direction in slots 3 to 5; the
            // effect goes at 95% of the hit distance, just short of the surface: origin (0,0,0),
            // direction (0,0,-1) and distance 10 give (0,0,-9.5).
            float[] rayData = new float[6];
            ray.getRay(rayData);
            bullet2D.setPosition(rayData[0] + rayData[3] * distance * 0.95F, rayData[1] + rayData[4] * distance
                    * 0.95F, rayData[2] + rayData[5] * distance * 0.95F);
        }
        
        return bullet2D;
    }

    /**
     * 重置所有特效池
     */
    public final void resetAll() {
        // resetPool skips pools that are still null, so this is harmless before the first spawn or
        // after clearPools.
        resetPool(flyingRockets);
        resetPool(rifles);
        resetPool(rockets);
        resetPool(robots);
        resetPool(lasers);
    }
    
    /**
     * 遍历池中所有对象并调用update
     * @param pool 要重置的对象池
     */
    private static void resetPool(Vector pool) {
        if (pool != null) {
            for (int i = 0; i < pool.size(); i++) {
                Object obj;
                if ((obj = pool.elementAt(i)) != null) {
                    ((Billboard) obj).update();
                }
            }
        }
    }

    /**
     * 清空对象池引用
     */
    public final void clearPools() {
        // The next spawn builds new empty pools, so the first billboard of each type is again made
        // from the static frame arrays.
        flyingRockets = null;
        rifles = null;
        rockets = null;
        robots = null;
        lasers = null;
    }

    /**
     * 释放所有图片资源
     */
    public static void unloadImages() {
        // After this, a new billboard for a type whose pool is empty receives a null frame array
        // until loadImages runs again.
        rocketFlyingImages = null;
        rifleImages = null;
        rocketImages = null;
        robotImages = null;
        laserImages = null;
    }
}

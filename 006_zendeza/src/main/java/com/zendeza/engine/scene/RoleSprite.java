/*
 * Gives each pooled entity a sprite mesh that is turned to face the scene camera, with its texture
 * swapped per frame. Frame images are loaded once from PNG resources named after the current level
 * index and kept in static arrays that every instance shares. clearCache drops those arrays, so
 * the next build loads the images again for whatever level is then current.
 */
package com.zendeza.engine.scene;

import com.zendeza.engine.scene2.SceneManager;
import com.zendeza.engine.scene2.Image2DUtil;
import com.zendeza.util.geometry.AnimatedSprite;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.World;

/**
 * 角色精灵：按当前关卡加载角色帧图片生成纹理，纹理在各实例间共享
 */
public final class RoleSprite extends SceneEntity {
    /** 共享的帧纹理 */
    private static Texture2D[] textures;
    /**
     * Holds the source images in the same order as the textures.
     */
    public static Image[] images;

    /** 帧表：每项 {标记, 帧数}，标记为 -1 的项不计入纹理总数 */
    public static final int[][] FRAME_COUNTS = {
        {-1, 3},
        { 0, 5},
        {-1, 5},
        {-1, 5},
        {-1, 5},
        { 5, 3},
    };

    public static void clearCache() {
        // Without this call, textures loaded for one level keep being reused whatever the level
        // index becomes later.
        textures = null;
        images = null;
    }

    public final Node build(World world) {
        return loadFrames();
    }

    private Node loadFrames() {
        Camera camera = CameraRig.getInstance().getCamera();
        AnimatedSprite sprite;
        //贴图管理
        if (textures == null) {
            // Only rows whose first value is not -1 are counted. With the table as shown that is 5
            // + 3 = 8 frames, numbered 0 to 7.
            int totalFrames = 0;
            for (int i = 0; i < FRAME_COUNTS.length; i++) {
                if (FRAME_COUNTS[i][0] == -1) continue;
                totalFrames += FRAME_COUNTS[i][1];
            }
            //总纹理
            Image2D[] allTextures = new Image2D[totalFrames];
            Image[] allImages = new Image[totalFrames];
            for (int i = 0; i < totalFrames; i++) {
                // For example, level 2 and frame 4 give the resource path /res/role/role_2_4.png.
                StringBuffer buf = new StringBuffer();
                buf.append("/res/role/role_");
                buf.append(SceneManager.getInstance().getLevelIndex());
                buf.append("_");
                buf.append(i);
                buf.append(".png");
                try{
                    allImages[i] = Image.createImage(buf.toString());
                }catch (IOException e){
                    // After a failed load the image slot stays null and is still passed to
                    // toImage2D.
                    e.printStackTrace();
                }
                allTextures[i]= Image2DUtil.toImage2D(allImages[i]);
            }
            sprite = new AnimatedSprite(allTextures, camera, 48f, null);
            // The shared textures come from the sprite's frames rather than from allTextures.
            textures = sprite.getFrames();
            images = allImages;
        } else {
            // Instances built after the first one reuse the shared textures without loading
            // anything.
            sprite = new AnimatedSprite(textures, camera, 48f, null);
        }

        // 精灵网格作为节点
        Mesh mesh = sprite.getMesh();
        this.node = mesh;
        this.displayNode = node;
        return node;
    }

    /** 挂接到 World，初始不渲染、不可拾取 */
    public final void onAttach(World world) {
        ((Group) world).addChild(getNode());
        // The sprite stays hidden and unpickable until EntityPool.acquire switches it on.
        node.setRenderingEnable(false);
        node.setPickingEnable(false);
        CameraRig.getInstance();
    }

    public final void reset() { super.reset(); }

    /**
     * 切换帧纹理
     * @param frameIndex 纹理帧索引
     */
    public final void setFrame(int frameIndex) {
        Camera camera = CameraRig.getInstance().getCamera();
        // 使节点朝向摄像机
        Mesh root =(Mesh)getNode();
        // align turns the mesh toward the camera before the texture swap. frameIndex must be below
        // the shared texture count, which is 8 with the table as shown.
        root.align(camera);

        // 图片轮换
        root.getAppearance(0).setTexture(0, textures[frameIndex]);
    }
}

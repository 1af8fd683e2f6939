/*
 * Pools animated sprite effects in an M3G world, keeping one Vector per effect type. The static
 * block fills parallel per-type tables: frame count, path prefix and pixel size. loadFrames()
 * turns these into Image2D frames and must run before spawn(). spawn() reuses an idle sprite of
 * the requested type or builds one and adds it to the world, then starts and positions it.
 * updateAll() advances every pooled sprite, and clearPools() and clearFrames() drop the
 * references.
 */
package com.zendeza.engine.fx;

import com.zendeza.sprite.AnimatedSprite;
import com.zendeza.engine.LevelProgress;
import com.zendeza.engine.motion.PathMover;
import com.zendeza.engine.projectile.Projectile;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

public final class SpriteEffectPool {
    private static SpriteEffectPool INSTANCE;

    private static int[] frameCounts;

    /**
     * Indexed as [type][frame] and filled by loadFrames().
     */
    private static Image2D[][] frames;

    /**
     * Passed to AnimatedSprite as its size when a type's first sprite is built.
     */
    private static int[] sizes;

    /**
     * Created lazily by spawn(), with one Vector per type.
     */
    private Vector[] pools;

    private static String[] framePaths;

    private SpriteEffectPool() {
    }

    public static SpriteEffectPool getInstance() {
        if (SpriteEffectPool.INSTANCE == null) {
            SpriteEffectPool.INSTANCE = new SpriteEffectPool();
        }
        return SpriteEffectPool.INSTANCE;
    }

    public static void loadFrames() {
        SpriteEffectPool.frames = new Image2D[frameCounts.length][];
        for (int i = 0; i < frameCounts.length; ++i) {
            SpriteEffectPool.frames[i] = new Image2D[frameCounts[i]];
            for (int j = 0; j < SpriteEffectPool.frameCounts[i]; ++j) {
                // The path is prefix + frame index + ".png". For example, type 1, frame 2 gives
                // the second prefix followed by "2.png".
                final StringBuffer path = new StringBuffer();
                path.append(SpriteEffectPool.framePaths[i]);
                path.append(j);
                path.append(".png");
                Image img = null;
                try {
                    img = Image.createImage(path.toString());
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                SpriteEffectPool.frames[i][j] = PathMover.toImage2D(img);
            }
        }
    }

    public final AnimatedSprite spawn(final int type, final float[] targetPos,
            final RayIntersection intersection, final World world,
            final Camera camera, final Projectile projectile, final int n) {
        // -1 means no effect, and it returns before any pool is created.
        if (type == -1) {
            return null;
        }
        if (this.pools == null) {
            this.pools = new Vector[SpriteEffectPool.frameCounts.length];
        }
        // This sizes the loop by frames.length, so loadFrames() must already have run.
        for (int i = 0; i < SpriteEffectPool.frames.length; ++i) {
            if (this.pools[i] == null) {
                this.pools[i] = new Vector();
            }
        }
        final Vector pool = this.pools[type];
        AnimatedSprite sprite = null;
        final Image2D[] baseFrames = SpriteEffectPool.frames[type];
        final float pixelSize = (float)SpriteEffectPool.sizes[type];
        // The first sprite that is not playing is reused. Pools only grow.
        for (int j = 0; j < pool.size(); ++j) {
            final AnimatedSprite s = (AnimatedSprite)pool.elementAt(j);
            if (!s.isPlaying()) {
                sprite = s;
                break;
            }
        }
        if (sprite == null) {
            AnimatedSprite proto = null;
            if (pool.size() > 0) {
                proto = (AnimatedSprite)pool.elementAt(0);
            }
            // Later sprites of a type are built from the first pooled sprite's mesh and frames.
            // Only the first one is built from the raw frames and size.
            if (proto != null) {
                sprite = new AnimatedSprite(proto.getMesh(), proto.getFrames(), camera, projectile);
            } else {
                sprite = new AnimatedSprite(baseFrames, camera, pixelSize, projectile);
            }
            // A mesh is added to the world only when its sprite is created, because reused sprites
            // are already attached.
            world.addChild(sprite.getMesh());
            pool.addElement(sprite);
        }
        sprite.setPlaying(true, 1);
        // targetPos takes priority over intersection. With neither, the sprite keeps its previous
        // position.
        if (targetPos != null) {
            sprite.setPosition(targetPos[0], targetPos[1], targetPos[2]);
        } else if (intersection != null) {
            final float distance = intersection.getDistance();
            final float[] ray = new float[6];
            intersection.getRay(ray);
            // getRay() fills the origin in slots 0–2 and the direction in 3–5. The effect goes 95%
            // of the hit distance along the ray, just short of the surface. For example, distance
            // 10 along (0,0,-1) puts it at origin z - 9.5.
            sprite.setPosition(ray[0] + ray[3] * distance * 0.95f, ray[1] + ray[4] * distance * 0.95f, ray[2] + ray[5] * distance * 0.95f);
        }
        return sprite;
    }

    public final void updateAll() {
        if (this.pools == null) {
            return;
        }
        for (int i = 0; i < this.pools.length; ++i) {
            final Vector pool = this.pools[i];
            if (pool != null) {
                for (int j = 0; j < pool.size(); ++j) {
                    final Object effect = pool.elementAt(j);
                    // Null entries are skipped.
                    if (effect != null) {
                        ((AnimatedSprite)effect).update();
                    }
                }
            }
        }
    }

    public final void clearPools() {
        if (this.pools == null) {
            return;
        }
        for (int i = 0; i < this.pools.length; ++i) {
            // Only the slots are nulled, so spawn() builds fresh Vectors on its next call.
            this.pools[i] = null;
        }
    }

    public static void clearFrames() {
        if (SpriteEffectPool.frames == null) {
            return;
        }
        for (int i = 0; i < SpriteEffectPool.frames.length; ++i) {
            // The outer array is kept, so frames.length stays valid.
            SpriteEffectPool.frames[i] = null;
        }
    }

    static {
        // The three arrays line up by type index. For example, type 3 has 3 frames, its prefix is
        // the fourth path, and its size is 128.
        LevelProgress.getInstance();
        final int[] frameCounts = {2, 3, 1, 3, 2};
        final String[] framePaths = {"/res/image2d/eff_bloodspray_", "/res/image2d/eff_rifle_ws_", "/res/image2d/eff_rocket_flying_", "/res/image2d/eff_rocket_ws_", "/res/image2d/eff_cutter_ws_"};
        final int[] sizes = {40, 20, 12, 128, 16};
        SpriteEffectPool.framePaths = framePaths;
        SpriteEffectPool.sizes = sizes;
        SpriteEffectPool.frameCounts = frameCounts;
    }
}

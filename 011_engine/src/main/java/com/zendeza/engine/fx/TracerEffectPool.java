/*
 * Loads frames for two effect types as LCDUI Images and, where hasM3gFrames is set, as M3G Image2D
 * copies as well. loadFrames() must run before spawn() or getRawFrames(). spawn() builds a new
 * sprite from type 0's Image2D frames at size 3 and keeps it in the active list, which updateAll()
 * advances. clearActive() and clearFrames() drop the sprite list and the Image2D table, while the
 * plain Images stay reachable through getRawFrames().
 */
package com.zendeza.engine.fx;

import com.zendeza.sprite.AnimatedSprite;
import com.zendeza.engine.LevelProgress;
import com.zendeza.engine.motion.PathMover;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Image2D;

public final class TracerEffectPool {
    private static TracerEffectPool INSTANCE;

    /**
     * Plain Image frames, kept for every type.
     */
    private static Image[][] frames;

    /**
     * The Image2D copies. A type's row stays null when its hasM3gFrames flag is false.
     */
    private static Image2D[][] m3gFrames;

    /**
     * Created in the constructor, and recreated by spawn() after clearActive() has nulled it.
     */
    private Vector active;

    private static int[] frameCounts;

    /**
     * Only type 0 is converted. Type 1 is kept as Image frames only.
     */
    private static boolean[] hasM3gFrames;

    private static String[] framePaths;

    private TracerEffectPool() {
        this.active = new Vector();
    }

    public static TracerEffectPool getInstance() {
        if (TracerEffectPool.INSTANCE == null) {
            TracerEffectPool.INSTANCE = new TracerEffectPool();
        }
        return TracerEffectPool.INSTANCE;
    }

    public static void loadFrames() {
        TracerEffectPool.frames = new Image[TracerEffectPool.frameCounts.length][];
        TracerEffectPool.m3gFrames = new Image2D[TracerEffectPool.frameCounts.length][];
        for (int i = 0; i < TracerEffectPool.frameCounts.length; ++i) {
            TracerEffectPool.frames[i] = new Image[TracerEffectPool.frameCounts[i]];
            if (TracerEffectPool.hasM3gFrames[i]) {
                TracerEffectPool.m3gFrames[i] = new Image2D[TracerEffectPool.frameCounts[i]];
            }
            for (int j = 0; j < TracerEffectPool.frameCounts[i]; ++j) {
                final StringBuffer path = new StringBuffer();
                path.append(TracerEffectPool.framePaths[i]);
                path.append(j);
                path.append(".png");
                Image img = null;
                try {
                    img = Image.createImage(path.toString());
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                TracerEffectPool.frames[i][j] = img;
                // Types without an Image2D row skip the conversion here.
                if (TracerEffectPool.m3gFrames[i] != null) {
                    TracerEffectPool.m3gFrames[i][j] = PathMover.toImage2D(img);
                }
            }
        }
    }

    public final AnimatedSprite spawn(final Camera camera, final int type) {
        if (this.active == null) {
            this.active = new Vector();
        }
        final AnimatedSprite sprite = new AnimatedSprite(TracerEffectPool.m3gFrames[0], camera, 3.0f, null);
        // Picking is disabled so that ray picks pass through these sprites.
        sprite.getMesh().setPickingEnable(false);
        // Sprites leave this list only when clearActive() drops the whole list.
        this.active.addElement(sprite);
        return sprite;
    }

    public final void updateAll() {
        if (this.active == null) {
            return;
        }
        for (int i = 0; i < this.active.size(); ++i) {
            final Object effect = this.active.elementAt(i);
            if (effect != null) {
                final AnimatedSprite sp = (AnimatedSprite)effect;
                sp.update();
            }
        }
    }

    public static Image[] getRawFrames(final int type) {
        // This still works after clearFrames(), which nulls only the Image2D table.
        return TracerEffectPool.frames[type];
    }

    public final void clearActive() {
        this.active = null;
    }

    public static void clearFrames() {
        // After this, spawn() needs loadFrames() to run again.
        TracerEffectPool.m3gFrames = null;
    }

    static {
        // Each array is indexed by type, and both types have 2 frames.
        LevelProgress.getInstance();
        final int[] frameCounts = {2, 2};
        final String[] framePaths = {"/res/image2d/eff_bullet_mf_", "/res/image2d/eff_laser_mf_"};
        final boolean[] hasM3gFrames = {true, false};
        TracerEffectPool.framePaths = framePaths;
        TracerEffectPool.hasM3gFrames = hasM3gFrames;
        TracerEffectPool.frameCounts = frameCounts;
    }
}

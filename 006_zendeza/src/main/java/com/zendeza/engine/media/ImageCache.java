/*
 * Caches muzzle-flash images for two effect types (bullet and laser) in parallel static tables,
 * loading them as lcdui Images and, for types flagged convert2D, also as M3G Image2D. Both types
 * are disabled here, so loadImages only allocates empty outer arrays. The singleton also keeps a
 * Vector of sprites that stopAll updates and clear drops.
 */
package com.zendeza.engine.media;

import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.scene2.Image2DUtil;
import com.zendeza.util.geometry.AnimatedSprite;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;

public final class ImageCache {

    private static ImageCache instance;

    /**
     * Row i holds counts[i] images for type i, or null when that type is disabled.
     */
    private static Image[][] images;

    private static Image2D[][] frames2D;

    private static int[] counts;

    private static boolean[] enabled;

    private static String[] paths;

    /**
     * Only type 0, the bullet flash, gets an Image2D copy; type 1 keeps plain Images only.
     */
    private static boolean[] convert2D;

    /**
     * Sprites updated by stopAll; it starts empty and becomes null after clear.
     */
    private Vector instances;

    static {
        LevelLoader.getInstance();
        counts = new int[]{2, 2};
        enabled = new boolean[]{false, false};
        paths = new String[]{"/res/image2d/eff_bullet_mf_", "/res/image2d/eff_laser_mf_"};
        convert2D = new boolean[]{true, false};
    }

    private ImageCache() {
        instances = new Vector();
    }

    public static ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Replaces both tables each call; a frame whose load throws IOException is printed and stored
     * as null in images.
     */
    public static void loadImages() {
        images = new Image[counts.length][];
        frames2D = new Image2D[counts.length][];

        int total = counts.length;
        int i = 0;
        while (i < total) {
            if (enabled[i]) {
                images[i] = new Image[counts[i]];
                if (convert2D[i]) {
                    frames2D[i] = new Image2D[counts[i]];
                }
                int maxIdx = counts[i];
                int idx = 0;
                while (idx < maxIdx) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(paths[i]);
                    sb.append(idx);
                    sb.append(".png");

                    Image img = null;
                    try {
                        img = Image.createImage(sb.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    images[i][idx] = img;
                    // frames2D[i] exists only when convert2D[i] is true, so this check skips the
                    // conversion for the other types.
                    if (frames2D[i] != null) {
                        frames2D[i][idx] = Image2DUtil.toImage2D(img);
                    }
                    idx++;
                }
            }
            i++;
        }
    }

    /**
     * Returns at once after clear() has set instances to null; null entries in the Vector are
     * skipped.
     */
    public final void stopAll() {
        if (instances == null) {
            return;
        }
        int i = 0;
        while (i < instances.size()) {
            Object obj = instances.elementAt(i);
            if (obj != null) {
                AnimatedSprite sprite = (AnimatedSprite) obj;
                sprite.update();
            }
            i++;
        }
    }

    public final void clear() {
        instances = null;
    }

    /**
     * Drops the whole Image2D table, unlike EffectPool's per-row clearing; the lcdui images stay
     * cached.
     */
    public static void clearFrames() {
        frames2D = null;
    }
}

/*
 * Creates and tracks camera-facing Billboard sprites built from the public static frames array,
 * and advances all of them each time updateAll runs. clear drops the list, and the next
 * createSprite starts a new one.
 */
package com.zendeza.effects;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Image2D;

import com.zendeza.scene.Billboard;

public final class SpriteCache {

    private static SpriteCache instance;
    public static Image2D[] frames;
    public static Image[] frameImages;
    public static Image2D[] altFrames;
    public static Image[] altFrameImages;
    private Vector sprites = new Vector();

    private SpriteCache() {
    }

    public static SpriteCache getInstance() {
        if (instance == null) {
            instance = new SpriteCache();
        }
        return instance;
    }

    public final Billboard createSprite(Camera camera, int frame) {
        if (sprites == null) {
            sprites = new Vector();
        }
        Billboard base = null;
        // frames is never assigned in this class, so it must be set from outside before sprites
        // are created. Every call builds a new Billboard of size 3 instead of reusing an existing
        // one.
        Image2D[] baseFrames = frames;
        /* 画像配列からスプライトを生成 */
        base = new Billboard(baseFrames, camera, 3.0f);
        // With picking disabled, M3G pick calls pass through this sprite's mesh.
        base.getMesh().setPickingEnable(false);
        /* このクラスのベクターにスプライトを登録 */
        sprites.addElement(base);
        Billboard newInstance = base;
        /* 設定されたスプライトを返す */
        return newInstance;
    }

    public final void updateAll() {
        if (sprites == null) {
            return;
        }
        for (int i = 0; i < sprites.size(); i++) {
            Object obj = sprites.elementAt(i);
            if (obj != null) {
                Billboard b = (Billboard) obj;
                b.advance();
            }
        }
    }

    public final void clear() {
        sprites = null;
    }
}

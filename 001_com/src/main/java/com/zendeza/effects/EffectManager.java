/*
 * Keeps pools of camera-facing Billboard sprites for hit effects and explosions, and places them
 * in an M3G World. The static loadImages fills shared Image2D arrays from PNG resources.
 * spawnImpact and spawnExplosion then reuse an inactive sprite from the matching pool or create a
 * new one, add its mesh to the world, activate it and move it to the hit point. updateAll calls
 * advance on every pooled sprite. The image arrays are static and stay null until loadImages runs;
 * the pools belong to the instance, are built on the first spawn and are dropped by clear.
 */
package com.zendeza.effects;

import com.zendeza.scene.Billboard;
import com.zendeza.scene.Overlay;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

/**
 * 衝撃エフェクトを管理するクラス。さまざまなインパクトで使用されるスプライトを一元管理する。
 * 弾丸の衝撃・爆裂などのインパクトエフェクトを一括で管理するクラス
 */
public final class EffectManager {

    /**
     * エフェクトマネージャのシングルトンインスタンス。
     */
    private static EffectManager instance;

    /**
     * 血飛沫エフェクト用の画像リスト。
     */
    private static Image2D[] bloodImages;

    /**
     * 弾痕エフェクト用の画像リスト。
     */
    private static Image2D[] holeImages;

    /**
     * 壁の飛沫エフェクト用の画像リスト。
     */
    private static Image2D[] splashImages;

    /**
     * 爆発エフェクト用の画像リスト。
     */
    private static Image2D[] explosionImages;

    /**
     * 血飛沫エフェクトスプライトのリスト。
     */
    private Vector bloodSprites;

    /**
     * 弾痕エフェクトスプライトのリスト。
     */
    private Vector holeSprites;

    /**
     * 飛沫エフェクトスプライトのリスト。
     */
    private Vector splashSprites;

    /**
     * 爆発エフェクトスプライトのリスト。
     */
    private Vector explosionSprites;

    /**
     * プライベートコンストラクタ。シングルトンパターンに従う。
     */
    private EffectManager() {
    }

    /**
     * シングルトンインスタンスを取得する。
     *
     * @return EffectManager のインスタンス
     */
    public static EffectManager getInstance() {
        // Created lazily on the first call; every later call returns the same object.
        if (instance == null) {
            instance = new EffectManager();
        }
        return instance;
    }

    /**
     * エフェクト画像をロードし、Image2D の配列を生成する。
     */
    public static void loadImages() {
        // 血しぶきスプライト用画像配列を作成
        bloodImages = new Image2D[2];
        // Each loop builds a resource name from its index, so i = 1 gives
        // "/res/image2d/bloodspray_1.png". The arrays hold 2 blood, 3 splash and 4 explosion
        // frames, and each decoded lcdui Image is converted with Overlay.toImage2D.
        for (int i = 0; i < 2; i++) {
            String pattern = "/res/image2d/bloodspray_";
            StringBuffer buffer = new StringBuffer();
            buffer.append(pattern);
            buffer.append(i);
            buffer.append(".png");
            String img = buffer.toString();
            Image ii = null;
            // If a file fails to load, the stack trace is printed and the load ends with an
            // IllegalArgumentException that names the file.
            try {
                ii = Image.createImage(img);
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("Cannot load image: " + img + " (" + e.getMessage() + ")");
            }
            bloodImages[i] = Overlay.toImage2D(ii);
        }
        // 飛沫スプライト用画像配列を作成
        splashImages = new Image2D[3];
        for (int i = 0; i < 3; i++) {
            String pattern = "/res/image2d/wallsplash_";
            StringBuffer buffer = new StringBuffer();
            buffer.append(pattern);
            buffer.append(i);
            buffer.append(".png");
            String img = buffer.toString();
            Image ii = null;
            try {
                ii = Image.createImage(img);
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("Cannot load image: " + img + " (" + e.getMessage() + ")");
            }
            splashImages[i] = Overlay.toImage2D(ii);
        }
        // 爆発スプライト用画像配列を作成
        explosionImages = new Image2D[4];
        for (int i = 0; i < 4; i++) {
            String pattern = "/res/image2d/explosion_";
            StringBuffer buffer = new StringBuffer();
            buffer.append(pattern);
            buffer.append(i);
            buffer.append(".png");
            String img = buffer.toString();
            Image ii = null;
            try {
                ii = Image.createImage(img);
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("Cannot load image: " + img + " (" + e.getMessage() + ")");
            }
            explosionImages[i] = Overlay.toImage2D(ii);
        }
    }

    /**
     * 着弾点（レイキャスト ヒット結果）に対してインパクトエフェクトを生成する。
     *
     * @param effectType エフェクトの種類（1, 2, 3 のいずれか）
     * @param hitLocation レイキャストの交点。null の場合は原点を使用する
     * @param world 描画対象のワールド
     * @param camera エフェクトを向ける対象のカメラ
     */
    public final void spawnImpact(int effectType,
            RayIntersection hitLocation, World world, Camera camera) {
        Vector group = null;
        Image2D[] frames = null;
        float size = 1.0f;

        // 初回使用時にスプライトリストを作成
        if (bloodSprites == null) {
            bloodSprites = new Vector();
        }
        if (holeSprites == null) {
            holeSprites = new Vector();
        }
        if (splashSprites == null) {
            splashSprites = new Vector();
        }

        // Type 1 uses the blood pool and blood images with size 8. Type 2 uses the hole pool with
        // no image array and size 6. Type 3 uses the splash pool and splash images with size 16.
        if (effectType == 1) {
            group = bloodSprites;
            frames = bloodImages;
            size = 8.0f;
        } else if (effectType == 2) {
            group = holeSprites;
            frames = null;
            size = 6.0f;
        } else if (effectType == 3) {
            group = splashSprites;
            frames = splashImages;
            size = 16.0f;
        }

        /* 未使用のスプライトを探して再利用する */
        Billboard reuse = null;
        // The first sprite whose isActive() is false is taken, so a pool only grows when every
        // sprite already in it is active.
        for (int i = 0; i < group.size(); i++) {
            Billboard b = (Billboard) group.elementAt(i);
            if (!b.isActive()) {
                reuse = b;
                break;
            }
        }

        if (reuse == null) {
            // 再利用可能なスプライトがない場合は、最初のスプライトのデータを共有して新規作成する
            Billboard base = null;
            // When the pool is not empty, a new sprite is built from element 0's mesh and frames,
            // and size is not passed. The image array and size are used only for the first sprite
            // of each pool.
            if (group.size() > 0) {
                base = (Billboard) group.elementAt(0);
            }
            if (base != null) {
                reuse = new Billboard(base.getMesh(), base
                    .getFrames(), camera);
            } else {
                // 最初の1つも無い場合は画像配列から初回生成
                reuse = new Billboard(frames, camera, size);
            }
            // 新しいMeshをWorldに追加
            ((Group)world).addChild(reuse.getMesh());
            // The mesh becomes a child of the world passed in at creation time. Reusing a sprite
            // later only reactivates and moves it; World is a Group subclass, so the cast above
            // always holds.
            group.addElement(reuse);
        }

        /* スプライトを有効化 */
        reuse.setActive(true);
        /* エフェクト位置の更新処理 */
        float posX = 0f;
        float posY = 0f;
        float posZ = 0f;
        // Without a hit, the sprite goes to the origin. Otherwise the position is the ray origin
        // plus the distance times the direction. getRay fills the origin into slots 0 to 2 and the
        // direction into slots 3 to 5, so origin (0, 1, 0), direction (0, 0, -1) and distance 5
        // give (0, 1, -5).
        if (hitLocation != null) {
            /* 着弾点からエフェクト表示位置を計算 */
            float hitDist = hitLocation.getDistance();
            float[] rayVec = new float[6];
            hitLocation.getRay(rayVec);
            posX = rayVec[0] + hitDist * rayVec[3];
            posY = rayVec[1] + hitDist * rayVec[4];
            posZ = rayVec[2] + hitDist * rayVec[5];
        }

        // The position is set on every spawn, including for reused sprites, so an earlier position
        // never carries over.
        reuse.setPosition(posX, posY, posZ);
        // Only type 2 gives the sprite a velocity, and it is derived from the surface normal at
        // the hit.
        if (effectType == 2) {
            World refWorld = world;
            RayIntersection refInter = hitLocation;
            Billboard refEffect = reuse;
            /* 衝突面の法線を取得 */
            float rx = refInter.getNormalX();
            float ry = refInter.getNormalY();
            float rz = refInter.getNormalZ();
            Node target = refInter.getIntersected();
            /* 標的オブジェクトからワールド変換行列を取得 */
            Transform trans = new Transform();
            // The normal is mapped through the transform from the intersected node to the world
            // that is passed in.
            target.getTransformTo(refWorld, trans);
            /* 変換行列から法線ベクトルを変換 */
            float[] normal = new float[4];
            normal[0] = rx;
            normal[1] = ry;
            normal[2] = rz;
            // With w = 0 the 4-element vector is treated as a direction, so Transform.transform
            // applies the rotation and scale of the matrix but not its translation.
            normal[3] = 0.0f;
            trans.transform(normal);
            /* 変換後の法線ベクトルをコピー */
            float[] vel = new float[3];
            vel[0] = normal[0];
            vel[1] = normal[1];
            vel[2] = normal[2];
            /* レイの方向と法線ベクトルの内積計算 */
            float[] ray = new float[6];
            refInter.getRay(ray);
            float[] rayVec = new float[3];
            rayVec[0] = ray[3];
            rayVec[1] = ray[4];
            rayVec[2] = ray[5];
            float dot = Billboard.dot(vel, rayVec);
            // A positive product with the ray direction means the normal points along the ray.
            // Negating it makes it point back toward the side the ray came from.
            if (dot > 0.0f) {
                vel[0] = -vel[0];
                vel[1] = -vel[1];
                vel[2] = -vel[2];
            }
            /* 速度ベクトルの長さを 0.2 に揃える */
            float len = Billboard.length(vel);
            // Dividing 0.2 by the length rescales the vector to length 0.2. For example, a world
            // normal of (0, 0, 2) gives invLen 0.1 and (0, 0, 0.2), and adding 0.08 to y makes the
            // final velocity (0, 0.08, 0.2).
            float invLen = 0.2f / len;
            vel[0] *= invLen;
            vel[1] *= invLen;
            vel[2] *= invLen;
            /* 速度ベクトルにy成分を加える */
            vel[1] += 0.08f;
            refEffect.setVelocity(vel);
        }
    }

    /**
     * 爆裂エフェクトを表示する。
     *
     * @param location 爆裂の起点
     * @param world エフェクトの描画対象 World
     * @param camera エフェクトを向けるカメラ
     */
    public final void spawnExplosion(float[] location,
            World world, Camera camera) {
        // Explosions use their own lazily created pool. Unlike impacts, a new explosion sprite is
        // always built from explosionImages with size 64 rather than from the pool's first sprite.
        // location must have at least three elements.
        if (explosionSprites == null) {
            explosionSprites = new Vector();
        }
        Billboard reuse = null;
        for (int i = 0; i < explosionSprites.size(); i++) {
            Billboard b = (Billboard) explosionSprites.elementAt(i);
            if (!b.isActive()) {
                reuse = b;
                break;
            }
        }
        if (reuse == null) {
            reuse = new Billboard(explosionImages, camera,
                64.0f);
            ((Group)world).addChild(reuse.getMesh());
            explosionSprites.addElement(reuse);
        }
        reuse.setActive(true);
        reuse.setPosition(location[0],
            location[1],
            location[2]);
    }

    /**
     * 全てのエフェクトスプライトを更新する。
     */
    public final void updateAll() {
        // Pools that were never created, or were dropped by clear, are null and are skipped by
        // updateSprites.
        updateSprites(bloodSprites);
        updateSprites(holeSprites);
        updateSprites(splashSprites);
        updateSprites(explosionSprites);
    }

    /**
     * 指定したリスト内のスプライトをすべて更新するユーティリティメソッド。
     *
     * @param sprites 更新するスプライトを持つリスト
     */
    private static void updateSprites(Vector sprites) {
        if (sprites == null) {
            return;
        }
        for (int i = 0; i < sprites.size(); i++) {
            Object obj = sprites.elementAt(i);
            // Null entries are skipped, and no isActive check is made, so advance runs on inactive
            // sprites too.
            if (obj != null) {
                Billboard b = (Billboard) obj;
                b.advance();
            }
        }
    }

    /**
     * エフェクトマネージャの状態をリセットする。すべてのスプライトリストを null に戻す。
     */
    public final void clear() {
        // Only the pool references are dropped; the next spawn call creates new, empty pools.
        bloodSprites = null;
        holeSprites = null;
        splashSprites = null;
        explosionSprites = null;
    }

    /**
     * ロードした画像リストを解放する。
     */
    public static void unloadImages() {
        // The arrays are static, so after this call any sprite built from an image array receives
        // null until loadImages runs again.
        bloodImages = null;
        holeImages = null;
        splashImages = null;
        explosionImages = null;
    }
}

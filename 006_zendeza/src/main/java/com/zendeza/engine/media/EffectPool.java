/*
 * Pools short animated sprite effects (blood, weapon hits, rockets, explosions) for a 3D M3G
 * world, with one effect type per index across four parallel static tables. loadFrames must run
 * first: it reads PNG frames into Image2D arrays for the types flagged as preloaded. spawn then
 * reuses an idle sprite of the requested type, or makes one, adds its mesh to the world, starts it
 * and places it at a given point or at a ray hit. stopAll updates every pooled sprite, and
 * clearPool and clearFrames drop the per-type pools and frames.
 */
package com.zendeza.engine.media;

import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.combat.Shot;
import com.zendeza.engine.scene2.Image2DUtil;
import com.zendeza.util.geometry.AnimatedSprite;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

public final class EffectPool {
   private static EffectPool instance;
   private static int[] frameCounts;
   private static boolean[] preloaded;
   private static String[] pathPrefixes;
   private static int[] frameSizes;
   /**
    * Frames per type, filled only for preloaded types; the other rows stay null.
    */
   private static Image2D[][] frames;
   /**
    * One Vector of AnimatedSprite per effect type, created lazily by spawn and shared across calls
    * so finished sprites can be reused.
    */
   private Vector[] pool;

   static {
      // Triggers LevelLoader.getInstance() before the tables are set up.
      LevelLoader.getInstance();
      // All four tables are indexed by effect type and must keep the same length and order; entry
      // i of frameCounts is how many files pathPrefixes[i] + 0.png, 1.png and so on are loaded.
      frameCounts = new int[]{2, 2, 1, 3, 2, 4, 3};
      // Only type 5, the bot explosion, is preloaded, so it is the only type spawn will create.
      preloaded = new boolean[]{false, false, false, false, false, true, false};
      pathPrefixes = new String[]{"/res/image2d/eff_bloodspray_", "/res/image2d/eff_rifle_ws_", "/res/image2d/eff_rocket_flying_", "/res/image2d/eff_rocket_ws_", "/res/image2d/eff_cutter_ws_", "/res/image2d/eff_bot_explo_", "/res/image2d/eff_pistol_ws_"};
      frameSizes = new int[]{40, 20, 12, 128, 16, 40, 20};
   }

   private EffectPool() {
   }

   public static EffectPool getInstance() {
      if (instance == null) {
         instance = new EffectPool();
      }
      return instance;
   }

   /**
    * Rebuilds the whole frames table. For type 5 it loads prefix + "0.png" through prefix +
    * "3.png" (frameCount 4). A failed image load is printed and the loop goes on to the next
    * frame.
    */
   public static void loadFrames() {
      EffectPool.frames = new Image2D[EffectPool.frameCounts.length][];
      int length = EffectPool.frameCounts.length;
      for (int type = 0; type < length; ++type) {
         if (EffectPool.preloaded[type]) {
            EffectPool.frames[type] = new Image2D[EffectPool.frameCounts[type]];
            for (int count = EffectPool.frameCounts[type], frame = 0; frame < count; ++frame) {
               final StringBuffer sb = new StringBuffer();
               sb.append(EffectPool.pathPrefixes[type]);
               sb.append(frame);
               sb.append(".png");
               Image image = null;
               try {
                  image = Image.createImage(sb.toString());
               }
               catch (IOException e) {
                  e.printStackTrace();
               }
               EffectPool.frames[type][frame] = Image2DUtil.toImage2D(image);
            }
         }
      }
   }

   /**
    * Returns null for column -1 or a type that is not preloaded. Otherwise it reads frames.length,
    * so loadFrames must already have run.
    */
   public final AnimatedSprite spawn(final int column, final float[] position, final RayIntersection intersection, final World world, final Camera camera, final Shot shot, final int option) {
      if (column == -1 || !EffectPool.preloaded[column]) {
         return null;
      }
      if (this.pool == null) {
         this.pool = new Vector[EffectPool.frameCounts.length];
      }
      // Fills every missing per-type Vector, including after clearPool has emptied them, so
      // pool[column] below is never null.
      for (int i = 0; i < EffectPool.frames.length; ++i) {
         if (this.pool[i] == null) {
            this.pool[i] = new Vector();
         }
      }
      final Vector vector = this.pool[column];
      final Image2D[] typeFrames = EffectPool.frames[column];
      final float localScale = EffectPool.frameSizes[column];
      AnimatedSprite sprite = null;
      // Takes the first sprite of this type whose animation has finished, so a sprite that is
      // still playing is never restarted.
      for (int i = 0; i < vector.size(); ++i) {
         final AnimatedSprite candidate = (AnimatedSprite)vector.elementAt(i);
         if (!candidate.isPlaying()) {
            sprite = candidate;
            break;
         }
      }
      // When every pooled sprite is busy, a new sprite shares the mesh and frames of the type's
      // first pooled sprite. Only the first sprite of a type is built from raw frames, scaled by
      // frameSizes (40 for the explosion).
      if (sprite == null) {
         AnimatedSprite template = null;
         if (vector.size() > 0) {
            template = (AnimatedSprite)vector.elementAt(0);
         }
         if (template != null) {
            sprite = new AnimatedSprite(template.getMesh(), template.getFrames(), camera, shot);
         }
         else {
            sprite = new AnimatedSprite(typeFrames, camera, localScale, shot);
         }
         ((Group)world).addChild(sprite.getMesh());
         vector.addElement(sprite);
      }
      // Restarts the chosen sprite before placing it. If neither position nor intersection is
      // given, the sprite keeps the position from its last use.
      sprite.start(true, 1);
      if (position != null) {
         sprite.setPosition(position[0], position[1], position[2]);
      }
      else if (intersection != null) {
         final float distance = intersection.getDistance();
         final float[] ray = new float[6];
         // getRay fills origin x, y, z into slots 0 to 2 and direction x, y, z into slots 3 to 5.
         // With origin (0, 0, 0), direction (0, 0, -1) and distance 10, the sprite lands at z =
         // -9.5.
         intersection.getRay(ray);
         // place the effect slightly in front of the hit point along the ray
         sprite.setPosition(ray[0] + ray[3] * distance * 0.95f, ray[1] + ray[4] * distance * 0.95f, ray[2] + ray[5] * distance * 0.95f);
      }
      return sprite;
   }

   /**
    * Calls update() on every sprite of every type; before the first spawn there is no pool and it
    * returns at once.
    */
   public final void stopAll() {
      if (this.pool == null) {
         return;
      }
      for (int i = 0; i < this.pool.length; ++i) {
         final Vector vector;
         if ((vector = this.pool[i]) != null) {
            for (int j = 0; j < vector.size(); ++j) {
               final AnimatedSprite as;
               if ((as = (AnimatedSprite)vector.elementAt(j)) != null) {
                  as.update();
               }
            }
         }
      }
   }

   /**
    * Empties each type's slot but keeps the array, so the next spawn starts fresh Vectors. Sprite
    * meshes already added to the world are not removed here.
    */
   public final void clearPool() {
      if (this.pool == null) {
         return;
      }
      for (int i = 0; i < this.pool.length; ++i) {
         this.pool[i] = null;
      }
   }

   /**
    * Nulls each type's frames but keeps the outer array, so spawn's loop over frames.length still
    * works; loadFrames must run again before a new sprite can be built from frames.
    */
   public static void clearFrames() {
      if (EffectPool.frames == null) {
         return;
      }
      for (int i = 0; i < EffectPool.frames.length; ++i) {
         EffectPool.frames[i] = null;
      }
   }
}

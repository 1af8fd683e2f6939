package com.zendeza.effects;

import java.io.IOException;
import java.util.Vector;

import com.zendeza.combat.weapon.Projectile;
import com.zendeza.render.sprite.Effect;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

/**
 * EffectPool -- spawns and reuses sprite Effects.
 *
 * Singleton keeping one list of effects per effect type.  An effect is
 * taken from its list when one is free, otherwise a new one is created
 * and added to the world.
 */
public final class EffectPool {

  /**
   * Created lazily on the first getInstance() call and kept for the rest of the run.
   */
  private static EffectPool instance;
  public static Image2D[] singleFrame;  // rocket sprite frame
  public static Image2D[] frames;       // full rocket sprite animation
  public static Image[] images;         // rocket sprite source images

  private Vector primaryEffects;        // effects of type 6
  private Vector secondaryEffects;      // effects of type 8
  private Vector idleEffects;

  private EffectPool() {}

  public static EffectPool getInstance() {
    if (EffectPool.instance == null) {
      EffectPool.instance = new EffectPool();
    }
    return EffectPool.instance;
  }

  /** Load rocket sprite frames from the sprite images. */
  public static void loadFrames() {
    // Both arrays are indexed by the file suffix, so frames[i] comes from rocket_ws_i.png for i =
    // 0..3.
    EffectPool.frames = new Image2D[4];
    EffectPool.images = new Image[4];

    for (int i = 0; i < 4; i++) {
      StringBuffer path = new StringBuffer();
      path.append("/res/image2d/rocket_ws_");
      path.append(i);
      path.append(".png");
      Image image = null;
      try {
        image = Image.createImage(path.toString());
      } catch (IOException e) {
        e.printStackTrace();
        throw new RuntimeException("Cannot load image " + path + ": " + e.toString());
      }
      if (EffectPool.images != null) {
        EffectPool.images[i] = image;
      }
      // RGBA keeps each frame's PNG alpha channel.
      EffectPool.frames[i] = new Image2D(Image2D.RGBA, image);
    }
    EffectPool.singleFrame = new Image2D[1];
    // This shares the same Image2D object as frames[3], so type 6 effects show only the last frame
    // of the animation.
    EffectPool.singleFrame[0] = EffectPool.frames[3];
  }

  /**
   * Spawn (or reuse) an effect at the given position or intersection point.
   *
   * @param type          effect type, 6 or 8
   * @param position      explicit world position (null to use intersection)
   * @param ri            ray intersection for hit-point projection
   * @param world         world group to attach new effects to
   * @param target        camera passed to new effects
   * @param projectile    projectile passed to new effects
   * @param ownerId       not used
   * @return the activated effect, or null if type is -1
   */
  public final Effect spawn(int type, float[] position,
      RayIntersection ri, World world, Camera target,
      Projectile projectile, int ownerId) {

    // Returns before the lists are created, so a -1 request leaves the pool untouched.
    if (type == -1) {
      return null;
    }
    Vector activeList = null;
    Image2D[] useFrames = null;
    float size = 1.0F;

    // The lists are rebuilt here after clearPools(), so spawn() works again without a separate
    // setup call.
    if (primaryEffects == null) {
      primaryEffects = new Vector();
    }
    if (secondaryEffects == null) {
      secondaryEffects = new Vector();
    }
    if (idleEffects == null) {
      idleEffects = new Vector();
    }
    // Only types 6 and 8 select a list and frames, so callers must pass one of them here.
    if (type == 6) {
      activeList = primaryEffects;
      useFrames = singleFrame;
      size = 1.0F;
    } else if (type == 8) {
      activeList = secondaryEffects;
      useFrames = frames;
      size = 8.0F;
    }
    Effect effect = null;
    // Keeps the first effect that is not playing. effect ends up null only when the list is empty
    // or every entry is still playing.
    for (int k = 0; k < activeList.size(); k++) {
      effect = (Effect) activeList.elementAt(k);
      if (!effect.isPlaying()) {
        break;
      }
      effect = null;
    }
    if (effect == null) {
      Effect template = null;
      // Later effects of a type copy the node and frames of the first pooled one. The size chosen
      // above (1 or 8) therefore only reaches the first effect of each type.
      if (activeList.size() > 0) {
        template = (Effect) activeList.elementAt(0);
      }
      if (template != null) {
        effect = new Effect(template.getNode(),
            template.getFrames(), target, projectile);
      } else {
        effect = new Effect(useFrames, target, size, projectile);
      }
      // New nodes are attached to the world once and stay in the list. The pool only grows until
      // clearPools().
      world.addChild(effect.getNode());
      activeList.addElement(effect);
    }
    effect.activate(true, 1);
    // An explicit position wins over the intersection. With neither one, the effect keeps whatever
    // position it last had.
    if (position != null) {
      effect.setPosition(position[0], position[1], position[2]);
    } else if (ri != null) {
      // Each axis is origin + direction * dist * 0.95, so the effect sits just short of the hit
      // point, toward the ray origin. A unit direction and dist 10 give an offset of 9.5.
      float dist = ri.getDistance();
      float[] ray = new float[6];
      ri.getRay(ray);
      effect.setPosition(
          ray[0] + ray[3] * dist * 0.95F,
          ray[1] + ray[4] * dist * 0.95F,
          ray[2] + ray[5] * dist * 0.95F);
    }
    return effect;
  }

  /** Call update() on every pooled effect. */
  public final void releaseAll() {
    // Advances every pooled effect by one frame, active or not. The lists stay, so these effects
    // can still be handed out by spawn().
    releaseEffects(primaryEffects);
    releaseEffects(secondaryEffects);
    releaseEffects(idleEffects);
  }

  private static void releaseEffects(Vector list) {
    // A list is null before the first spawn() and after clearPools().
    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        Object obj = list.elementAt(i);
        if (obj != null) {
          Effect e = (Effect) obj;
          e.update();
        }
      }
    }
  }

  /** Clear all effect pool vectors. */
  public final void clearPools() {
    // Only the references are dropped. Nothing here detaches the effect nodes that spawn() added
    // to the world.
    primaryEffects = null;
    secondaryEffects = null;
    idleEffects = null;
  }
}

package com.zendeza.effects;

import java.util.Vector;

import com.zendeza.render.sprite.Effect;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Image2D;

/**
 * ShotEffectPool -- creates shot effects and keeps track of them.
 *
 * Singleton like EffectPool; every spawn creates a new effect.
 */
public final class ShotEffectPool {

  private static ShotEffectPool instance;
  private Vector effects;
  private static Image2D[] frames;
  private static Image[] images;

  /**
   * spawn() recreates the list if clearEffects() has nulled it.
   */
  private ShotEffectPool() {
    effects = new Vector();
  }

  public static ShotEffectPool getInstance() {
    if (ShotEffectPool.instance == null) {
      ShotEffectPool.instance = new ShotEffectPool();
    }
    return ShotEffectPool.instance;
  }

  /** Take sprite frames 2 and 3 from the shared EffectPool images. */
  public static void loadFrames() {
    // This must run after EffectPool.loadFrames(), because it reads EffectPool's static arrays.
    // The same Image2D and Image objects are shared, not copied.
    ShotEffectPool.images = new Image[2];
    ShotEffectPool.frames = new Image2D[2];
    ShotEffectPool.images[0] = EffectPool.images[2];
    ShotEffectPool.images[1] = EffectPool.images[3];
    ShotEffectPool.frames[0] = EffectPool.frames[2];
    ShotEffectPool.frames[1] = EffectPool.frames[3];
  }

  /**
   * Create a shot effect that cannot be picked.
   *
   * @param target    camera passed to the effect
   * @param ownerId   not used
   * @return the new effect
   */
  public final Effect spawn(Camera target, int ownerId) {
    if (effects == null) {
      effects = new Vector();
    }
    // Every call builds a new effect with size 3 and no projectile. Nothing is reused, and the
    // list grows until clearEffects().
    Effect effect = new Effect(frames, target, 3.0F, null);
    // With picking off, pick rays pass through the shot sprite instead of reporting it as a hit.
    effect.getNode().setPickingEnable(false);
    effects.addElement(effect);
    return effect;
  }

  /** Call update() on every shot effect. */
  public final void releaseAll() {
    if (effects == null) {
      return;
    }
    for (int i = 0; i < effects.size(); i++) {
      Object obj = effects.elementAt(i);
      if (obj != null) {
        Effect e = (Effect) obj;
        e.update();
      }
    }
  }

  /** Retrieve shot effect source images by type slot. */
  public static Image[] getImages(int slot) {
    Image[] result = null;
    // Only slot 1 returns the images. Any other slot gives null.
    switch (slot) {
      case 1:
        result = images;
        break;
    }
    return result;
  }

  /** Clear all effect vectors. */
  public final void clearEffects() {
    effects = null;
  }

  /** Unload static frames. */
  public static void unloadFrames() {
    // Only frames is cleared. images stays reachable through getImages(1).
    ShotEffectPool.frames = null;
  }
}

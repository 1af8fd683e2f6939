package com.zendeza.combat.weapon;

/**
 * One weapon of the shared table. Damage falls off with the squared distance and reaches nothing
 * at range. An automatic weapon keeps firing while the key is held; any other fires once a press.
 * effectIndex -1 shows no firing animation on the HUD; effectId picks its images from
 * ShotEffectPool. dimensions holds, per screen size, the {x, y, width, height} of the weapon
 * image.
 */
public final class AttackContext {

  public int       damage;
  public float     range;
  public boolean   automatic;
  public int       effectIndex;
  public int       effectId;
  public int[][][] dimensions;

  public AttackContext(int damage, float range, boolean automatic, int effectIndex,
      int effectId, int[][][] dimensions) {
    this.damage = damage;
    this.range = range;
    this.automatic = automatic;
    this.effectIndex = effectIndex;
    this.effectId = effectId;
    this.dimensions = dimensions;
  }
}

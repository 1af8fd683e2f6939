/*
 * The player actor, always built with id 1 and type 0 whatever arguments are passed. saveModel()
 * copies weapon state into a static Skeleton, and the next reset() restores it and clears it;
 * otherwise reset() resets the model. attack() launches a Projectile from the node's translation
 * along the pitched facing. applyDamage applies a fixed or distance-scaled amount, doubles it when
 * the saved hint level is non-zero, and saves progress once health reaches 0.
 */
package com.zendeza.engine.actor;

import com.zendeza.combat.weapon.AttackContext;
import com.zendeza.combat.weapon.Projectile;
import com.zendeza.combat.weapon.Skeleton;
import com.zendeza.engine.GameFlow;
import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.level.ImageLoader;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.ui.MenuCanvas;
import com.zendeza.util.geom.Vector3;

import javax.microedition.m3g.Transformable;

public final class PlayerCharacter extends SceneCharacter {

  private static Skeleton savedModel = null;
  /**
   * Reload counter capped at 3; any damage taken sets it back to 0, which lets tryReload succeed
   * again.
   */
  private int         reloads   = 3;

  public ImageLoader       drop      = null;

  public PlayerCharacter(int id, String name, int type, float[] startPos) {

    super(1, name, 0, startPos);
  }

  public final void reset() {
    super.reset();

    // Restore the weapon state kept by saveModel(), if any.
    if (savedModel != null) {

      // The copy loops run over savedModel's array lengths, so model's arrays must be at least
      // that long.
      for (int i = 0; i < savedModel.ammo.length; ++i) {
        model.ammo[i] = savedModel.ammo[i];
      }

      for (int i = 0; i < savedModel.reserve.length; ++i) {
        model.reserve[i] = savedModel.reserve[i];
      }

      model.weaponIndex = savedModel.weaponIndex;

      // Cleared so the saved state is applied only once.
      savedModel = null;
    }
    else {
      model.reset();
    }

    health = 100;
    energy = 2000;

    drop = null;
  }

  public final void attack() {

    getModel().fire();

    Transformable tn = getNode().getNode();

    float[] pos = new float[3];
    tn.getTranslation(pos);

    float[] dir = sideVector(1, 1.0f);

    Projectile.launch(new Projectile(getModel().getCurrentAttack(), pos, dir));
  }

  public final int applyDamage(int fixedDmg, Character instigator,
      AttackContext ctx, float distSq) {

    int finalDmg = 0;

    if (health > 0) {

      if (fixedDmg > 0) {
        finalDmg = fixedDmg;
      }
      else {
        if (instigator != null) {
          // E.g. range 10 and distSq 25 give 10·0.75 = 7.5, truncated to 7; at or beyond range the
          // value is 0 or less and is clamped to 0.
          finalDmg = (int) (10.0f * (1 - distSq / (ctx.range * ctx.range)));
        }
      }

      if (finalDmg <= 0) {
        finalDmg = 0;
      }

      if (MenuCanvas.getInstance().getSavedHintLevel() != 0) {
        // Doubling happens after clamping, e.g. 7 becomes 14.
        finalDmg <<= 1;
      }

      if (finalDmg > 0) {

        reloads = 0;

        if (MenuCanvas.getInstance().isHintOn()) {

          GameMIDlet.getInstance().getDisplay().vibrate(300);
        }

        health = health - finalDmg;

      }
    }

    // Runs on every call while health is 0 or less, not only on the killing hit.
    if (health <= 0) {
      GameFlow.getInstance().saveProgress(false);
    }

    return finalDmg;
  }
  
  /**
   * Unlike the base version, this searches only the current chapter's characters and never checks
   * the root.
   */
  public final Character findTargetAt(Vector3 pos) {

    Character ret = null;

    LevelManager.getInstance().getCurrentLevel();

    Character[] arr = LevelManager.getInstance().getCurrentLevel()
        .currentChapter().nodes;

    if (arr != null) {
      for (int i = 0; i < arr.length; ++i) {
        if (arr[i].getHealth() > 0 && arr[i].isSpawned() && arr[i] != this) {
          if (arr[i].getMotion().intersects(pos)) {
            return arr[i];
          }

        }
      }
    }

    return ret;
  }

  /**
   * Succeeds at most 3 times between hits.
   */
  public final boolean tryReload() {
    if (reloads < 3) {
      ++reloads;
      return true;
    }
    else {
      return false;
    }
  }

  public final void saveModel() {

    savedModel = new Skeleton((byte) 0);

    for (int i = 0; i < savedModel.ammo.length; ++i) {
      savedModel.ammo[i] = model.ammo[i];
    }

    for (int i = 0; i < savedModel.reserve.length; ++i) {
      savedModel.reserve[i] = model.reserve[i];
    }

    savedModel.weaponIndex = model.weaponIndex;
  }

}

/*
 * An enemy of type 11. Each update takes a TankRole from EntityPool, advances its animation
 * controller one frame per call until the controller's length, and places the node using the
 * monster's transform and position. attack() restarts that animation and, with a 2-in-6 chance,
 * damages the level's root player according to distance. applyDamage lowers health by a randomly
 * divided amount, and when no collidable enemy of a phase-2 chapter is left alive it activates the
 * chapter.
 */
package com.zendeza.engine.actor;

import com.zendeza.combat.weapon.AttackContext;
import com.zendeza.combat.weapon.Skeleton;
import com.zendeza.engine.role.EntityPool;
import com.zendeza.engine.role.TankRole;
import com.zendeza.engine.level.Chapter;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.level.Stage;
import com.zendeza.util.RandomSource;

import javax.microedition.m3g.Transformable;

public final class Monster extends SceneCharacter {

  private int shots = 0;

  public int  burstCount = 0;
  public int  burstIndex = 0;

  public float wanderX = 0.0f;
  public float wanderZ = 0.0f;

  /**
   * unused1, radial and unused2 are ignored; type 11 gives this monster the large slideMove
   * margin.
   */
  public Monster(int id, String name, int unused1, float[] startPos,
      boolean radial, float unused2) {
    super(id, name, 11, startPos);

    collidable = true;
    reach = 5.0f;
  }

  public final void reset() {
    super.reset();

    // health is checked before it is restored, so the model is reset only for a monster that died.
    if (health <= 0) {
      model.reset();
    }
    health = 100;

    shots = 0;

    burstCount = 0;
    burstIndex = 0;
    wanderX = 0.0f;
    wanderZ = 0.0f;
  }

  public final void updateNode() {

    EntityPool.getInstance();
    TankRole tank = (TankRole) EntityPool.acquire(this);
    // No role was available from the pool, so this update is skipped.
    if (tank == null) {

      return;
    }

    // Advance the firing animation one frame per update.
    if (shots < tank.getController().getLength()) {
      tank.getController().activate(true, 1);
      tank.getController().setPosition(shots);
      ++shots;
    }

    ((Transformable) tank.getNode()).setTransform(transform);
    ((Transformable) tank.getNode()).setTranslation(getPosition()[0],
        getPosition()[1], getPosition()[2]);
  }

  public final int applyDamage(int fixedDmg, Character instigator,
      AttackContext ctx, float distSq) {

    if (getHealth() <= 0) {
      return 0;
    }

    int dmg;

    // The divisor is nextInt(6), giving 0..5, and 0 is replaced by 3. E.g. damage 30, range 10,
    // distSq 25 and divisor 3 give 30·0.75/3 = 7.5, truncated to 7.
    int EVASION_CHANCE = 6;

    dmg = RandomSource.random.nextInt(EVASION_CHANCE);
    if (dmg == 0) {
      dmg = 3;
    }

    dmg = (int) (ctx.damage * (1 - distSq / (ctx.range * ctx.range)) / dmg);
    // Beyond range the factor is negative, so the result is clamped to 0.
    if (dmg <= 0) {
      dmg = 0;
    }

    health -= dmg;
    if (health < 0) {
      health = 0;
    }

    if (getHealth() <= 0) {
      resetCooldown(5);

      Stage lvl = LevelManager.getInstance().getCurrentLevel();
      Chapter ch = null;
      if (lvl.chapters != null) {
        ch = lvl.currentChapter();

        // The chapter is checked only in phase 2.
        if (ch.phase == 2) {

          // Move on once no collidable enemy of the chapter is left alive.
          boolean allDead = true;
          if (ch.nodes != null) {
            for (int i = 0; i < ch.nodes.length; ++i) {
              if (ch.nodes[i].health > 0 && ch.nodes[i].collidable) {
                allDead = false;
                break;
              }
            }
          }

          if (allDead) {
            ch.activate();
          }

        }
      }
    }

    return dmg;
  }

  public final void attack() {

    shots = 0;

    PlayerCharacter instigator = (PlayerCharacter) LevelManager.getInstance()
        .getCurrentLevel().root;

    int CHANCE_TO_HIT = 6;
    // A hit happens only on 0 or 1, 2 chances in 6.
    if (RandomSource.random.nextInt(CHANCE_TO_HIT) < 2) {

      float[] dstPos = instigator.getPosition();

      final float distSq = (dstPos[0] - position[0])
          * (dstPos[0] - position[0]) + (dstPos[1] - position[1])
          * (dstPos[1] - position[1]) + (dstPos[2] - position[2])
          * (dstPos[2] - position[2]);

      // Passing -1 as fixedDmg makes the player use its distance formula with this model's current
      // attack.
      instigator.applyDamage(-1, this, model.getCurrentAttack(), distSq);
    }
  }

  public final Skeleton getModel() {
    return model;
  }

  /**
   * Always replaces the model, unlike the base version, which keeps an existing one.
   */
  public final void initModel() {
    model = new Skeleton();
  }

}

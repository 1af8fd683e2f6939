/*
 * Drives one enemy per call with a random state machine kept in the Monster's own fields:
 * burstCount counts the ticks of a walking burst, wanderZ counts progress through a turn, wanderX
 * is that turn's target, and burstIndex picks the side. Outside a burst, update rolls 0-6 and
 * either tries an attack or starts a burst through stepTowardTarget. Inside a burst it walks every
 * tick, may start or continue a turn, and rolls 0-11 to attack or turn. computeTurnAngle measures
 * the enemy's heading against the level root, and turn advances wanderZ.
 */
package com.zendeza.engine.ai;

import com.zendeza.util.RandomSource;
import com.zendeza.physics.collision.CollisionBox;
import com.zendeza.render.sprite.Effect;
import com.zendeza.util.geom.Vector3;
import com.zendeza.engine.GameFlow;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Character;
import com.zendeza.engine.actor.Monster;
import com.zendeza.engine.level.LevelManager;

public final class EnemyAi {

  private static EnemyAi instance = null;

  public static EnemyAi getInstance() {
    if (instance == null)
      instance = new EnemyAi();
    return instance;
  }

  /**
   * The parameter must be a Monster, because the cast below throws ClassCastException for any
   * other Character; characters with health 0 or below are skipped.
   */
  public final void update(final Character enemy) {
    if (enemy.getHealth() <= 0) {
      return;
    }
    
    Monster monster = (Monster)enemy;

    // A positive burstCount means a walk is under way: each tick moves the enemy once and raises
    // the count until it passes 100.
    if (monster.burstCount > 0) {
      stepTowardTarget(enemy);
      monster.burstCount++;
      
      // A running turn gains 2 on wanderZ per tick, 1 from turn and 1 here, and ends once it
      // exceeds wanderX; with wanderX 30 it starts at 2 and stops on the tick that reaches 32.
      if (monster.wanderZ > 0.0F) {
        turn(monster, monster.burstIndex);
        monster.wanderZ += 1.0F;
        
        if (monster.wanderZ > monster.wanderX) {
          monster.wanderZ = 0.0F;
        }
      }

      int decision = RandomSource.random.nextInt(12);   
      float distSq = 0.0F;
      float[] mhp, chp;

      // Rolls 0-4 (5 in 12) try an attack, which needs a distance under 10 from the root (squared,
      // 100), the root's hasLineOfSight check returning false, GameFlow state 2, and a heading
      // within 15 either side.
      if (decision <= 4) {
        Character levelRoot = LevelManager.getInstance().getCurrentLevel().root;
        mhp = levelRoot.getPosition();
        chp = enemy.getPosition();
        distSq = (chp[0] - mhp[0]) * (chp[0] - mhp[0])
               + (chp[1] - mhp[1]) * (chp[1] - mhp[1])
               + (chp[2] - mhp[2]) * (chp[2] - mhp[2]);
        
        if ((distSq < 100.0F) &&
            (!levelRoot.hasLineOfSight(enemy)) &&
            (GameFlow.getInstance().getState() == 2) &&
            (Math.abs(computeTurnAngle(enemy)) < 15.0F)) {
          enemy.attack();
        }
      }
      else if ((decision > 4) && (decision < 11) && (monster.wanderZ == 0.0F)) {
        monster.burstIndex = (decision % 2 == 0 ? 0 : 1);
        monster.wanderX = 30.0F;

        // Rolls 5 and 6 aim at the root instead: the angle's sign picks the side and its size sets
        // the target, so an angle of -40 gives side 1 (turnRight) and wanderX 40.
        if (decision < 7) {
          float angle = computeTurnAngle(enemy);
          monster.burstIndex = (angle > 0.0F ? 0 : 1);
          monster.wanderX = Math.abs(angle);
        }

        turn(monster, monster.burstIndex);
        monster.wanderZ += 1.0F;
      }

      // Ends the burst after about 100 ticks, so the next update takes the idle branch and rolls
      // again.
      if (monster.burstCount > 100) {
        monster.burstCount = 0;
      }

      return;
    }

    // Any pending turn is dropped first; rolls 0-2 then try an attack and return.
    int choice = RandomSource.random.nextInt(7);
    monster.wanderZ = 0.0F;

    if (choice < 3) {
      Character levelRoot = LevelManager.getInstance().getCurrentLevel().root;
      float[] mhp = levelRoot.getPosition();
      float[] chp = enemy.getPosition();
      // Same attack test as in a burst, but 0.6 is added to the height difference and the angle
      // limit tightens to 10.
      float adjustedDistSq = (chp[0] - mhp[0]) * (chp[0] - mhp[0])
                + (chp[1] - mhp[1] + 0.6F) * (chp[1] - mhp[1] + 0.6F)
                + (chp[2] - mhp[2]) * (chp[2] - mhp[2]);

      if ((adjustedDistSq < 100.0F) &&
          (!levelRoot.hasLineOfSight(enemy)) &&
          (GameFlow.getInstance().getState() == 2) &&
          (Math.abs(computeTurnAngle(enemy)) < 10.0F)) {
        enemy.attack();
      }

      return;
    }

    // Only rolls 3-6 reach this point, because 0-2 have already returned; with burstCount at 0 the
    // increment makes it 1, so the next update takes the burst branch.
    if ((choice >= 2) && (choice < 8)) {
      stepTowardTarget(enemy);
      monster.burstCount++;
    }
  }

  // signed angle in degrees between the enemy's heading and the direction to the level root
  private static float computeTurnAngle(final Character enemy) {
    Character levelRoot = LevelManager.getInstance().getCurrentLevel().root; 
    float[] chp = enemy.getPosition();
    float[] mhp = levelRoot.getPosition();
    // The target direction drops its height component, so only the horizontal bearing counts; the
    // cosine is the dot product divided by the product of both lengths.
    float[] toRoot = { mhp[0] - chp[0], 0.0F, mhp[2] - chp[2] };
    float[] forward = enemy.directionVector(1, 0.07F);
    double cosine = Effect.dot(forward, toRoot)
                 / (Math.sqrt(forward[0] * forward[0]
                 + forward[1] * forward[1] + forward[2] * forward[2])
                 * Math.sqrt(toRoot[0] * toRoot[0] + toRoot[1]
                 * toRoot[1] + toRoot[2] * toRoot[2]));
    float radians = (float)CollisionBox.acos(cosine);
    float angle = (float)Math.toDegrees(radians);
    // acos yields only 0 to 180, so the sign comes from the y component of the cross product; a
    // negative y gives a negative angle, which update maps to side 1 (turnRight).
    float[] cross = Effect.cross(forward, toRoot);
    if (cross[1] < 0.0F) {
      angle = -angle;
    }

    return angle;
  }

  /**
   * Side 0 turns left and any other value turns right, by 1.0F per call; each call adds 1 to
   * wanderZ, and the callers then add another 1.
   */
  private static void turn(final Monster monster, final int side) {
    if (side == 0) {
      monster.turnLeft(1.0F);
    } else {
      monster.turnRight(1.0F);
    }

    monster.wanderZ += 1.0F;
  }

  private void stepTowardTarget(final Character enemy) {
    float[] delta = enemy.directionVector(1, 0.07F);
    Vector3 target = enemy.predictPosition(delta);
    float[] clipped = enemy.adjustMove(delta);

    // The step is refused when something occupies the predicted spot or when adjustMove changed
    // any component of the move.
    if ((enemy.findTargetAt(target) != null) || !(clipped[0] == delta[0] && clipped[1] == delta[1] && clipped[2] == delta[2])) {
      // Actor is tested first, so a character that matches both types takes the random 70.0F turn,
      // left or right with even odds, and never starts a counted turn.
      if (enemy instanceof Actor) {
        int dir = RandomSource.random.nextInt(2);

        if (dir != 0) {
          enemy.turnRight(70.0F);
        } else {
          enemy.turnLeft(70.0F);
        }

        return;
      }

      // A blocked Monster starts a left turn with a target of 90, which leaves wanderZ at 2.
      if (enemy instanceof Monster) {
        Monster monster = (Monster)enemy;
        monster.burstIndex = 0;
        monster.wanderX = 90.0F;
        turn(monster, monster.burstIndex);
        monster.wanderZ += 1.0F;
      }

      return;
    }

    LevelManager.getInstance().getCurrentLevel();
    float[] homePos = enemy.getHomePosition();
    float[] pos = enemy.getPosition();
    // The reach test uses the position after the clipped move: with home at the origin, reach 5
    // and next at (3, 0, 4), the squared distance 25 is not below 25, so the enemy does not move.
    float[] next = { pos[0] + clipped[0], pos[1] + clipped[1], pos[2] + clipped[2] };
    float dx = homePos[0] - next[0];
    float dy = homePos[1] - next[1];
    float dz = homePos[2] - next[2];

    // only move while staying within reach of the home position
    if (dx * dx + dy * dy + dz * dz < enemy.getReach() * enemy.getReach()) {
      // An Actor moves through moveTo with direction 1 and a Monster through moveBy; an Actor that
      // would leave its reach stays where it is.
      if (enemy instanceof Actor) {
        ((Actor)enemy).moveTo(1, clipped);
        return;
      }

      if (enemy instanceof Monster) {
        ((Monster)enemy).moveBy(clipped);
        return;
      }
    } else if (enemy instanceof Monster) {
      Monster monster = (Monster)enemy;
      monster.burstIndex = 0;
      monster.wanderX = 90.0F;
      turn(monster, monster.burstIndex);
      monster.wanderZ += 1.0F;
      return;
    }
  }
}

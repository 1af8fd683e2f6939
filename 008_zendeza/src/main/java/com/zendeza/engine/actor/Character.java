/*
 * Base state and geometry for the actors in a level: position and home position, pitch and yaw,
 * health and energy clamped to fixed ranges, and a motion sphere used for overlap tests. reset()
 * copies the home position back and then calls the subclass's initPosition(), so homePosition must
 * be set before the first reset. Movement, sight and aiming checks map world X/Z onto
 * LevelManager's grid of 5-unit cells and test the CollisionBox lists stored in the cells they
 * visit. Subclasses supply turning, looking, attacking and damage handling.
 */
package com.zendeza.engine.actor;

import com.zendeza.combat.weapon.AttackContext;
import com.zendeza.combat.weapon.Skeleton;
import com.zendeza.engine.GameView;
import com.zendeza.engine.ai.PlayerState;
import com.zendeza.engine.role.Role;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.physics.collision.CollisionBox;
import com.zendeza.render.sprite.Effect;
import com.zendeza.util.geom.Vector3;

import java.util.Vector;

public abstract class Character {

  public static float        defaultScale          = 1.0f;

  public static float        sightRange            = 8.0f;

  public int                 flags                 = 0;
  protected int              type;
  /**
   * Sphere kept alongside position; addMotion shifts its center, and predictPosition and
   * findTargetAt use it for overlap tests.
   */
  protected Vector3          motion                = new Vector3();
  protected float            reach;
  protected float[]          position              = new float[3];
  /**
   * Held by reference from the constructor; reset() copies its three values into position, so it
   * must be non-null and have length 3 before reset runs.
   */
  protected float[]          homePosition;
  protected float            pitch                 = 0.0f;
  protected float            yaw                   = 0.0f;
  protected int              health;
  private boolean            active                = true;
  protected Role             node;
  protected Skeleton             model;
  protected boolean          collidable;
  protected int              energy;
  /**
   * Becomes true in reset(); findTargetAt skips chapter characters that have not been reset yet.
   */
  private boolean            spawned               = false;
  private int                cooldown              = 0;
  private int                counter               = 0;

  public Character() {

  }


  /**
   * id and label are not stored; only type and the start position are kept.
   */
  public Character(int id, String label, int type, float[] startPos) {
    this.type = type;
    homePosition = startPos;
  }


  /**
   * model must be non-null when this runs; both references are null afterwards.
   */
  public void release() {

    if (node != null) {
      node.reset();
      node = null;
    }

    model.dispose();
    model = null;
  }

  protected abstract void initPosition();

  public abstract float[] adjustMove(float[] v);

  public abstract float lookUp(float angle);

  public abstract float lookDown(float angle);

  public abstract float turnLeft(float angle);

  public abstract float turnRight(float angle);

  public abstract void updateNode();

  public abstract void attack();

  public abstract int applyDamage(int fixedDmg, Character attacker,
      AttackContext ctx, float distSq);

  /**
   * Clamps to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
   */
  public void setHealth(int h) {
    health = h;
    if (health > 100) {
      health = 100;
    }
    else if (health < 0) {
      health = 0;
    }
  }

  public int getHealth() {
    return health;
  }

  /**
   * Creates a Skeleton only when none exists, so repeated calls keep the same model.
   */
  public void initModel() {

    if (model == null) {
      model = new Skeleton();
    }

  }

  public Skeleton getModel() {
    return model;
  }

  public void reset() {

    pitch = 0.0f;
    yaw = 0.0f;

    // position is filled before initPosition(), because subclasses read position[1] there.
    position[0] = homePosition[0];
    position[1] = homePosition[1];
    position[2] = homePosition[2];

    initPosition();

    spawned = true;
    counter = 0;
  }

  protected final void addMotion(float[] delta) {

    float[] m = motion.getCenter();

    m[0] += delta[0];
    m[1] += delta[1];
    m[2] += delta[2];
  }

  /**
   * Builds a new sphere and leaves motion untouched, e.g. center (1,0,2) with delta (0.5,0,0)
   * gives (1.5,0,2) with the same radius.
   */
  public final Vector3 predictPosition(float[] delta) {


    final float[] m = motion.getCenter();
    final Vector3 ret = new Vector3(new float[3], 0.0f);

    ret.getCenter()[0] = m[0] + delta[0];
    ret.getCenter()[1] = m[1] + delta[1];
    ret.getCenter()[2] = m[2] + delta[2];

    ret.setRadius(motion.getRadius());

    return ret;
  }


  /**
   * Checks the level's root character first, then the living, spawned characters of the current
   * chapter, and returns the first whose motion sphere intersects pos, or null.
   */
  public Character findTargetAt(Vector3 pos) {

    Character ret = null;

    Character player = LevelManager.getInstance().getCurrentLevel().root;
    if (player != this && player.motion.intersects(pos)) {
      ret = player;
    }

    if (ret != null) {
      return ret;
    }

    if (ret != null) {
      return ret;
    }


    LevelManager.getInstance().getCurrentLevel();

    Character[] arr = LevelManager.getInstance().getCurrentLevel()
        .currentChapter().nodes;

    // A null array means the chapter has no characters, so only the root check above applies.
    if (arr != null) {
      for (int i = 0; i < arr.length; ++i) {
        if (arr[i].getHealth() > 0 && arr[i].spawned && arr[i] != this) {
          if (arr[i].motion.intersects(pos)) {
            return arr[i];
          }

        }
      }
    }

    return ret;
  }


  /**
   * Returns true as soon as a collision box whose bottom is within 0.3 of either end's height
   * intersects the ray from this character to the target. It returns false once the sampling
   * passes the target, or after one cell when start and end share a cell.
   */
  public final boolean hasLineOfSight(Character target) {

    // For type 0 both end points are taken 0.6 below position; other types use position's height.
    final float center = type == 0 ? 0.6f : 0.0f;

    final float[] end = new float[] { target.position[0],
        target.position[1] - center, target.position[2] };

    final float[] start = new float[] { position[0], position[1] - center,
        position[2] };

    // dir has no height component, so the ray runs level in X/Z from start's height.
    final float[] dir = new float[] { end[0] - start[0], 0, end[2] - start[2] };

    final float mag = (float) Math.sqrt((end[0] - start[0])
        * (end[0] - start[0]) + (end[2] - start[2]) * (end[2] - start[2]));

    final float CELL_SIZE = 5.0f;
    final float[] origin = LevelManager.getInstance().getBounds();

    // Cell index = floor((coord - origin) / 5), and any value below 1 maps to 0, e.g. z 12 with
    // origin 0 gives 2.4 and cell 2, while z -3 gives cell 0.
    float f = (end[2] - origin[1]) / CELL_SIZE;

    int endX;


    int endZ = f < 1 ? 0 : (int) Math.floor(f);

    f = (end[0] - origin[0]) / CELL_SIZE;
    endX = f < 1 ? 0 : (int) Math.floor(f);

    f = (start[2] - origin[1]) / CELL_SIZE;
    int startZ = f < 1 ? 0 : (int) Math.floor(f);

    f = (start[0] - origin[0]) / CELL_SIZE;
    int startX = f < 1 ? 0 : (int) Math.floor(f);

    final float[] gridDelta = new float[] { endX - startX, 0.0f,
        endZ - startZ };
    final float[] gridDir = Effect.normalize(gridDelta);

    // Samples are taken every 2.5 units along gridDir, which points from start cell to end cell
    // rather than along the exact ray.
    final float STEP_SIZE = CELL_SIZE / 2.0f;

    final float[] stepOffset = new float[] { gridDir[0] * STEP_SIZE, 0,
        gridDir[2] * STEP_SIZE };

    int i = 0;

    int tempX, tempZ;
    // -1 ensures the first cell is always scanned.
    int prevX = -1, prevZ = -1;

    // Walk the grid cells from this character towards the target, testing
    // the ray against the collision boxes of every newly entered cell.
    do {
      if (i == 0) {
        tempX = startX;
        tempZ = startZ;
      }
      else {

        final float[] newPos = new float[3];

        newPos[0] = start[0] + i * stepOffset[0];
        newPos[2] = start[2] + i * stepOffset[2];

        // Stop once a sample passes end on either axis; the sign of dir picks which side counts as
        // past.
        if (dir[0] >= 0 ? newPos[0] > end[0] : newPos[0] < end[0]) {
          break;
        }

        if (dir[2] >= 0 ? newPos[2] > end[2] : newPos[2] < end[2]) {
          break;
        }

        f = (newPos[2] - origin[1]) / CELL_SIZE;
        tempZ = f < 1 ? 0 : (int) Math.floor(f);

        f = (newPos[0] - origin[0]) / CELL_SIZE;
        tempX = f < 1 ? 0 : (int) Math.floor(f);
      }

      ++i;

      // Only a newly entered cell is scanned; further samples in the same cell skip it.
      if (tempX != prevX || tempZ != prevZ) {
        final Vector[][] grid = LevelManager.getInstance().getGrid();
        // The grid is indexed [z][x].
        final Vector cell = grid[tempZ][tempX];

        final float RAY_LEN = mag;
        // The ray always spans the full start-to-end distance, whichever cell is being scanned.
        final CollisionBox ray = new CollisionBox(start, dir, RAY_LEN);

        if (cell != null) {
          for (int j = 0; j < cell.size(); ++j) {
            final CollisionBox bb = (CollisionBox) cell.elementAt(j);


            if (Math.abs(end[1] - bb.getMin()[1]) < 0.3f
                || Math.abs(start[1] - bb.getMin()[1]) < 0.3f) {

              if (bb.intersects(ray)) {
                return true;
              }

            }

          }
        }
      }


      // Start and end fall in the same cell, so only that cell is checked.
      if (gridDelta[0] == 0 && gridDelta[2] == 0) {
        return false;
      }

      prevX = tempX;
      prevZ = tempZ;

    } while (true);

    return false;
  }

  /**
   * Measures the horizontal angle between the facing from directionVector(1, ...) and the
   * direction to the target. It passes when that angle is at most half the field of view plus 10
   * degrees, e.g. with fov 60 anything within 40 degrees is in view.
   */
  public final boolean isInView(Character target) {

    final float[] t = target.position;
    float x = t[0] ;
    float y = t[1];
    float z = t[2] ;

    final float[] dir = new float[] { x - position[0], y - (position[1] - 0.6f),
        z - position[2] };

    // Height is dropped, so only the X/Z bearing matters.
    final float[] dir2D = new float[] { dir[0], 0.0f, dir[2] };

    final float[] facing = directionVector(1, 1.0f);

    final float[] facingXZ = new float[] { facing[0], 0.0f, facing[2] };

    final double dot = Effect.dot(facingXZ, dir2D);

    final double mag = Math.sqrt(facingXZ[0] * facingXZ[0] + facingXZ[1]
        * facingXZ[1] + facingXZ[2] * facingXZ[2])
        * Math.sqrt(dir2D[0] * dir2D[0] + dir2D[1] * dir2D[1] + dir2D[2]
            * dir2D[2]);

    final float angle = (float) CollisionBox.acos(dot / mag);

    final float degrees = (float) Math.toDegrees(angle);

    final float MARGIN = 10.0f;
    if (degrees > GameView.getInstance().getFov() / 2.0f + MARGIN) {
      return false;
    }

    return true;
  }

  /**
   * Turns yaw plus an offset chosen by surface into a horizontal vector: x = length·sin, z =
   * length·cos, y = 0. Surface 1 adds 180 and subtracts PlayerState's look pitch, 2 uses yaw, 3
   * subtracts 90, 4 adds 90, and any other value uses 0 degrees. E.g. yaw 0, surface 1 and look
   * pitch 0 give 180 degrees, so (0, 0, -length).
   */
  public final float[] directionVector(int surface, float length) {

    float dy = 0;

    switch (surface) {
      case 1:
        dy = yaw + 180.0f - PlayerState.getInstance().getLookPitch() ;
        break;
      case 2:
        dy = yaw;
        break;
      case 3:
        dy = yaw - 90.0f;
        break;
      case 4:
        dy = yaw + 90.0f ;
        break;
    }

    final float[] res = new float[3];

    final double dx = Math.sin(Math.toRadians(dy));
    final double dz = Math.cos(Math.toRadians(dy));

    // When cos is exactly ±1, x is set to 0, and when sin is exactly ±1, z is set to 0, dropping
    // the rounding residue of the other axis.
    if (Math.abs(dz) == 1.0) {

      res[0] = 0.0f;
      res[2] = (float) (length * dz); 
      res[1] = 0.0f; 
    }
    else if (Math.abs(dx) == 1.0) {

      res[2] = 0.0f; 
      res[0] = (float) (length * dx);
      res[1] = 0.0f; 
    }
    else {
      res[0] = (float) (length * dx); 
      res[2] = (float) (length * dz); 
      res[1] = 0.0f; 
    }

    return res;
  }

  /**
   * Tilts the surface-1 forward vector toward world up by pitch: result = forward·cos(pitch) +
   * up·sin(pitch). Pitch 0 returns forward unchanged, and pitch 90 gives roughly (0, 1, 0).
   */
  public final float[] sideVector(int direction, float unit) {

    final float[] forward = directionVector(1, 1.0f);

    Effect.cross(forward, new float[] { 0.0f, 1.0f, 0.0f });

    final float pitchRad = (float) Math.toRadians(pitch);

    final float[] rotated = forward;

    final float[] result = new float[3];
    final float[] up = new float[] { 0, 1, 0 };

    result[0] = (float) (rotated[0] * Math.cos(pitchRad) + up[0]
        * Math.sin(pitchRad));
    result[1] = (float) (rotated[1] * Math.cos(pitchRad) + up[1]
        * Math.sin(pitchRad));
    result[2] = (float) (rotated[2] * Math.cos(pitchRad) + up[2]
        * Math.sin(pitchRad));

    return result;
  }

  /**
   * Sweeps a box of size radius·collisionMargin from a body point along v. It returns -v
   * horizontally past the grid's far edge, a zero vector when a box near the post-move height
   * intersects, and v unchanged otherwise.
   */
  protected final float[] slideMove(float[] v) {

    float radius = 0.12f;
    float offsetY = 0.6f;
    float collisionMargin = 2.5f;

    // Type 1 uses 0.07·2.0 = 0.14, type 11 uses 0.07·30 = 2.1, and other types use 0.12·2.5 = 0.3
    // with the origin 0.6 below position.
    if (type == 1) {
      radius = 0.07f;
      offsetY = 0.0f;
      collisionMargin = 2.0f;
    }
    else if (type == 11) {
      radius = 0.07f;
      offsetY = 0.0f;
      collisionMargin = 30.0f;
    }

    final float[] origin = new float[] { position[0], position[1] - offsetY,
        position[2] };

    final CollisionBox box = new CollisionBox(origin, v, radius
        * collisionMargin);

    LevelManager.getInstance().getCurrentLevel();

    final float[] min = box.getMin();
    final float[] max = box.getMax();

    int startZ, endZ, startX, endX;
    final float[] bounds = LevelManager.getInstance().getBounds();

    float f = (min[2] - bounds[1]) / 5.0f;
    startZ = f < 1 ? 0 : (int) Math.floor(f);

    f = (min[0] - bounds[0]) / 5.0f;
    startX = f < 1 ? 0 : (int) Math.floor(f);

    f = (max[2] - bounds[1]) / 5.0f;
    endZ = f < 1 ? 0 : (int) Math.floor(f);

    f = (max[0] - bounds[0]) / 5.0f;
    endX = f < 1 ? 0 : (int) Math.floor(f);

    final Vector[][] grid = LevelManager.getInstance().getGrid();

    Vector list = null;

    // Indices below 1 map to 0 and so never go negative, which is why only the upper bounds need
    // checking.
    for (int j = startZ; j <= endZ; ++j) {
      for (int i = startX; i <= endX; ++i) {

        // Leaving the grid: bounce the move back horizontally.
        if (j >= grid.length || i >= grid[j].length) {
          return new float[] { -v[0], v[1], -v[2] };
        }

        list = grid[j][i];

        if (list != null) {
          for (int k = 0; k < list.size(); ++k) {
            final CollisionBox bb = (CollisionBox) list.elementAt(k);

            // Only boxes whose bottom is within 0.2 of the height after the move take part.
            final float comparisonHeight = origin[1] + v[1];

            if (Math.abs(comparisonHeight - bb.getMin()[1]) < 0.2f) {
              if (bb.intersects(box)) {
                return new float[] { 0.0f, 0.0f, 0.0f };
              }
            }
          }
        }

      }
    }

    return v;
  }

  /**
   * Returns the live array, so writes to it move the character.
   */
  public final float[] getPosition() {
    return position;
  }

  public final Vector3 getMotion() {
    return motion;
  }

  public final boolean isActive() {
    return active;
  }

  public final void setActive(boolean active) {
    this.active = active;
  }

  public final Role getNode() {
    return node;
  }

  public final void setNode(Role node) {
    this.node = node;
  }

  public final float[] getHomePosition() {
    return homePosition;
  }

  public final int getType() {
    return type;
  }

  public final float getReach() {
    return reach;
  }

  public final boolean isSpawned() {
    return spawned;
  }

  public final int getCounter() {
    return counter;
  }

  public final void setCounter(int counter) {
    this.counter = counter;
  }

  public final int getCooldown() {
    return cooldown;
  }

  public final void resetCooldown(int cooldown) {
    this.cooldown = 5;
  }

  public final int getEnergy() {
    return energy;
  }

  /**
   * Clamps to 0..2000.
   */
  public final void setEnergy(int energy) {
    this.energy = energy;
    if (this.energy > 2000) {
      this.energy = 2000;
    }
    else if (this.energy < 0) {
      this.energy = 0;
    }
  }
}

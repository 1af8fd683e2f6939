package com.zendeza.physics.collision;

/**
 * A straight segment with the axis-aligned box around its two ends: a wall from a level's
 * collision data, or the path that a move or a line of sight sweeps. Two segments meet when they
 * cross in the ground (x/z) plane; callers compare the heights themselves.
 */
public final class CollisionBox {

  private final float[] start;
  private final float[] end;
  private final float[] min = new float[3];
  private final float[] max = new float[3];

  public CollisionBox(float[] p1, float[] p2) {
    start = p1;
    end = p2;
    for (int i = 0; i < 3; i++) {
      min[i] = Math.min(p1[i], p2[i]);
      max[i] = Math.max(p1[i], p2[i]);
    }
  }

  /**
   * The segment from origin along dir for length units; dir need not be of unit length. For
   * example origin (0, 0, 0), dir (0, 0, 0.12) and length 0.3 end at (0, 0, 0.3).
   */
  public CollisionBox(float[] origin, float[] dir, float length) {
    this(origin, endOf(origin, dir, length));
  }

  private static float[] endOf(float[] origin, float[] dir, float length) {
    float mag = (float) Math.sqrt(dir[0] * dir[0] + dir[1] * dir[1] + dir[2] * dir[2]);
    float s = mag == 0.0f ? 0.0f : length / mag;
    return new float[] { origin[0] + dir[0] * s, origin[1] + dir[1] * s,
        origin[2] + dir[2] * s };
  }

  public float[] getMin() {
    return min;
  }

  public float[] getMax() {
    return max;
  }

  /**
   * True when the two segments cross or touch in the x/z plane. Parallel segments meet only when
   * they lie on one line and overlap.
   */
  public boolean intersects(CollisionBox other) {
    if (other.min[0] > max[0] || other.max[0] < min[0] || other.min[2] > max[2]
        || other.max[2] < min[2]) {
      return false;
    }
    float ax = end[0] - start[0];
    float az = end[2] - start[2];
    float bx = other.end[0] - other.start[0];
    float bz = other.end[2] - other.start[2];
    float cx = other.start[0] - start[0];
    float cz = other.start[2] - start[2];
    float denom = ax * bz - az * bx;
    if (denom == 0.0f) {
      return cx * az - cz * ax == 0.0f;
    }
    // Where the lines cross, as fractions of this segment (t) and of the other one (u).
    float t = (cx * bz - cz * bx) / denom;
    float u = (cx * az - cz * ax) / denom;
    return t >= 0.0f && t <= 1.0f && u >= 0.0f && u <= 1.0f;
  }

  /**
   * acos with its argument clamped into -1..1, which rounding in a normalised dot product can
   * leave.
   */
  public static double acos(double x) {
    return Math.acos(Math.max(-1.0, Math.min(1.0, x)));
  }
}

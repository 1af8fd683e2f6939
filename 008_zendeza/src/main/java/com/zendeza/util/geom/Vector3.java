package com.zendeza.util.geom;

/**
 * Bounding sphere of an actor: a centre, kept as the caller's array so that it can be moved in
 * place, and a radius. Two spheres meet when their centres lie no farther apart than the sum of
 * their radii.
 */
public final class Vector3 {

  private float[] center;
  private float   radius;

  public Vector3() {
    this(new float[3], 0.0f);
  }

  public Vector3(float[] center, float radius) {
    this.center = center;
    this.radius = radius;
  }

  public float[] getCenter() {
    return center;
  }

  public float getRadius() {
    return radius;
  }

  public void setRadius(float radius) {
    this.radius = radius;
  }

  public void setCenter(float x, float y, float z) {
    center[0] = x;
    center[1] = y;
    center[2] = z;
  }

  /**
   * Touching counts: two spheres of radius 0.6 meet while their centres are at most 1.2 apart.
   */
  public boolean intersects(Vector3 other) {
    float dx = other.center[0] - center[0];
    float dy = other.center[1] - center[1];
    float dz = other.center[2] - center[2];
    float reach = radius + other.radius;
    return dx * dx + dy * dy + dz * dz <= reach * reach;
  }
}

package com.zendeza.game.objects;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;

/**
 * A pickup placed in a level: health (type 2), fuel (type 4) or shells (type 9), shown by the
 * scene's mesh with user ID meshId until the player takes it. action tells kinds of a type apart.
 */
public final class Obstacle {

  public int     meshId;
  public int     action;
  public int     type;
  public float[] position;
  public Mesh    mesh;
  public Node    node;
  private boolean taken;

  /** The last three arguments are not used; every level passes null, 0 and false. */
  public Obstacle(int meshId, int action, int type, float[] position, Object unused1,
      int unused2, boolean unused3) {
    this.meshId = meshId;
    this.action = action;
    this.type = type;
    this.position = position;
  }

  /** Called once mesh has been looked up in the loaded world. */
  public void setup() {
    node = mesh;
  }

  public boolean isTaken() {
    return taken;
  }

  /** Hides the pickup and keeps shells from hitting it. */
  public void take() {
    taken = true;
    node.setRenderingEnable(false);
    node.setPickingEnable(false);
  }

  public void reset() {
    taken = false;
    node.setRenderingEnable(true);
    node.setPickingEnable(true);
  }
}

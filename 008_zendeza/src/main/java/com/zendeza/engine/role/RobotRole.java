/*
 * Builds a robot Role from the robot.m3g resource: createNode loads the file, takes node 42 out of
 * the loaded World and turns it half round. The first robot built becomes a static template, and
 * every later robot takes over its vertex data. reset clears that template.
 */
package com.zendeza.engine.role;

import java.io.IOException;

import com.zendeza.render.sprite.Effect;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

public final class RobotRole extends Role {
  
  private static Role instance = null;
  
  public static final int[][] layout = { 
    new int[] { 0x9, 0x6 }, 
    new int[] { 0x0, 0x8 }, 
    new int[] { 0x0, 0x8 }, 
    new int[] { 0x0, 0x8 }, 
    new int[] { 0x0, 0x8 } };
  
  private Effect controller = null;
  
  public final Node createNode(final World root) {
    World world = null;
    Object3D[] loaded = null;
    
    try {
      String resourcePath = "/res/role/robot.m3g";
      loaded = Loader.load("/res/role/robot.m3g");
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    
    // If the file holds several Worlds, the last one found is used.
    for (int i = 0; i < loaded.length; i++)
      if (loaded[i] instanceof World) {
        world = (World)loaded[i];
      }
    
    // The node is detached from the loaded World so it can be attached elsewhere, and it serves as
    // its own pick node.
    node = (Node)((Object3D)world).find(42);
    ((Group)world).removeChild(node);
    pickNode = node;
    
    // reuse the vertex data of the first loaded robot
    if (instance != null)
      Role.copyVertexData((Mesh)instance.getNode(), (Mesh)node);
    
    ((Object3D)((SkinnedMesh)node).getSkeleton()).find(36);
    // The up vector (0, 1, 0) with w set to 0 is a direction, so moving it into the node's space
    // ignores translation; the node then rotates 180 about that axis.
    Transform transform = new Transform();
    root.getTransformTo(node, transform);
    float[] vector = new float[4];
    vector[0] = 0.0F;
    vector[1] = 1.0F;
    vector[2] = 0.0F;
    vector[3] = 0.0F;
    transform.transform(vector);
    ((Transformable)node).postRotate(180.0F, vector[0], vector[1], vector[2]);
    
    if (instance == null) {
      instance = this;
    }
    
    return node;
  }
  
  public final void reset() {
    super.reset();
    instance = null;
    controller = null;
  }
  
  /**
   * Returns null whatever controller holds.
   */
  public final Effect getController() {
    return null;
  }
}

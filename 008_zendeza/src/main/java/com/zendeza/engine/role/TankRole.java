/*
 * Builds the tank Role that EntityPool uses: createNode loads tank.m3g, takes mesh 23 out of the
 * loaded World, turns it half round and wraps it in a new Group. attachTo then adds that Group to
 * the world hidden and hangs a shot effect from ShotEffectPool under it. The first mesh built is
 * kept in a static template shared by all tanks, and later tanks take over its vertex data.
 */
package com.zendeza.engine.role;

import java.io.IOException;

import com.zendeza.render.sprite.Effect;
import com.zendeza.effects.ShotEffectPool;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

public final class TankRole extends Role {
  
  private static Mesh templateMesh = null;
  
  private Effect controller = null;
  
  public final Node createNode(final World root) {
    World world = null;
    Object3D[] loaded = null;
    
    try {
      String resourcePath = "/res/role/tank.m3g";
      loaded = Loader.load("/res/role/tank.m3g");
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    
    for (int i = 0; i < loaded.length; i++)
      if (loaded[i] instanceof World) {
        world = (World)loaded[i];
      }
    
    // The mesh leaves its loaded World so it can join the new Group; the Group is the render node
    // and the mesh itself is the pick node, which bindUserObject marks.
    Mesh mesh = (Mesh)((Object3D)world).find(23);
    ((Group)world).removeChild(mesh);
    
    // reuse the vertex data of the first loaded tank
    if (templateMesh != null)
      Role.copyVertexData(templateMesh, mesh);
    
    Group gnew = new Group();
    gnew.addChild(mesh);
    mesh.setTranslation(0.0F, 0.0F, 0.0F);
    
    node = gnew;
    pickNode = mesh;
    mesh.postRotate(180.0F, 0.0F, 1.0F, 0.0F);
    
    if (templateMesh == null) {
      templateMesh = mesh;
    }
    
    return node;
  }
  
  /**
   * getCamera returns null until CameraRig.createNode has run. The effect is halved in size and
   * placed 0.63 up and 1.1 along -Z inside the tank's Group, and it stays hidden along with the
   * Group until EntityPool.acquire enables it.
   */
  public final void attachTo(final World world) {
    ((Group)world).addChild(getNode());
    node.setRenderingEnable(false);
    node.setPickingEnable(false);
    
    Camera key = CameraRig.getInstance().getCamera();
    TankRole camera = this;
    camera.controller = ShotEffectPool.getInstance().spawn(key, 1);
    ((Transformable)camera.controller.getNode()).scale(0.5F, 0.5F, 0.5F);
    ((Group)camera.node).addChild(camera.controller.getNode());
    ((Transformable)camera.controller.getNode()).translate(0.0F, 0.63F, -1.1F);
  }
  
  public final Effect getController() {
    return controller;
  }
  
  /**
   * Clearing the static template here affects every tank: the next tank built keeps its own vertex
   * data and becomes the new template.
   */
  public final void reset() {
    super.reset();
    templateMesh = null;
    controller = null;
  }
}

/*
 * Holds the single scene camera as a Role. createNode wraps a Camera at the origin in a Group,
 * which serves as both the render node and the pick node, and adds that Group to the world. bind
 * links a character and the rig in both directions, and setAngles rebuilds a rotation transform
 * from yaw and pitch.
 */
package com.zendeza.engine.role;

import com.zendeza.engine.actor.SceneCharacter;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public final class CameraRig extends Role {
  
  private Camera camera = null;
  
  private static CameraRig instance = null;
  public static Node root = null;
  
  private Transform offset = new Transform();
  private Transform rotation = new Transform();
  
  public static CameraRig getInstance() {
    if (instance == null) {
      instance = new CameraRig();
    }
    
    return instance;
  }
  
  public final Node createNode(final World world) {
    Group rig = new Group();
    
    Camera camera = new Camera();
    this.camera = camera;
    rig.addChild(camera);
    camera.setTranslation(0.0F, 0.0F, 0.0F);
    
    node = rig;
    pickNode = node;
    world.addChild(node);
    
    return node;
  }
  
  public final void bind(SceneCharacter target) {
    target.setNode(this);
    setOwner(target);
  }
  
  /**
   * Yaw is applied first, about the Y axis, then pitch about X with its sign flipped, so a
   * positive pitch becomes a negative rotation about X.
   */
  public final void setAngles(final float yaw, final float pitch) {
    rotation.setIdentity();
    rotation.postRotate(yaw, 0.0F, 1.0F, 0.0F);
    rotation.postRotate(-pitch, 1.0F, 0.0F, 0.0F);
  }

  public final void reset() {
    super.reset();
  }
  
  public final Camera getCamera() {
    return camera;
  }
}

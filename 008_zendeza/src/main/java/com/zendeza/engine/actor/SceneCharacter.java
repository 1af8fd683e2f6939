/*
 * Adds an M3G Transform that accumulates the character's pitch and yaw rotations and pushes it,
 * together with position, onto the Role's scene node. Looking and turning update both the
 * pitch/yaw fields and the transform so the two stay in step, and reset() and resetOrientation()
 * clear both. initPosition places the motion sphere with radius 0.6, lowered by 0.6 for type 0,
 * and moveBy shifts position and the sphere together.
 */
package com.zendeza.engine.actor;

import com.zendeza.engine.role.CameraRig;

import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;

public abstract class SceneCharacter extends Character {

  protected Transform    transform = new Transform();

  public SceneCharacter() {
    super();
  }

  public SceneCharacter(int id, String label, int type, float[] startPos) {
    super(id, label, type, startPos);
  }

  public final void release() {
    super.release();
  }

  public void reset() {
    super.reset();
    transform.setIdentity();
  }

  public final void resetOrientation() {

    pitch = 0.0f;
    yaw = 0.0f;
    transform.setIdentity();
  }

  public void updateNode() {

    // For type 0 the camera rig is bound before the node is placed.
    if (type == 0) {
      CameraRig.getInstance().bind(this);
    }
    ((Transformable) node.getNode())
        .setTranslation(position[0], position[1], position[2]);
    ((Transformable) node.getNode()).setTransform(transform);
  }

  protected final void initPosition() {

    motion.setRadius(0.6f);

    float startY = position[1];
    if (type == 0) {
      startY = position[1] - 0.6f;
    }

    // X/Z come from the home position, and y from position, which reset() has just copied from
    // home.
    motion.setCenter(homePosition[0], startY, homePosition[2]);
  }

  public final float[] adjustMove(float[] v) {
    v = slideMove(v);
    return v;
  }

  /**
   * pitch is kept within ±75 degrees. At the limit the rotation stops there and 0 is returned,
   * otherwise the angle applied.
   */
  public final float lookUp(float angle) {

    pitch = pitch + angle; 

    if (pitch > 75.0f) {
      // E.g. pitch 70 and angle 10 give 80, so only 75 - 80 + 10 = 5 degrees are applied and pitch
      // is set to 75.
      transform.postRotate(75.0f - pitch + angle, 1.0f, 0.0f, 0.0f);
      pitch = 75.0f;
      return 0.0f;
    }

    transform.postRotate(angle, 1.0f, 0.0f, 0.0f);

    return angle;
  }

  public final float lookDown(float angle) {

    pitch = pitch - angle; 

    if (pitch < -75.0f) {
      // E.g. pitch -70 and angle 10 give -80, so the rotation is -(-80 + 10 + 75) = -5 degrees and
      // pitch is set to -75.
      transform.postRotate(-(pitch + angle + 75.0f), 1.0f, 0.0f, 0.0f);
      pitch = -75.0f;
      return 0.0f;
    }

    transform.postRotate(-angle, 1.0f, 0.0f, 0.0f);

    return angle;
  }

  public final float turnLeft(float angle) {

    // Undo the pitch so the yaw turns around the world's vertical axis.
    transform.postRotate(-pitch, 1.0f, 0.0f, 0.0f);
    transform.postRotate(angle, 0.0f, 1.0f, 0.0f);
    transform.postRotate(pitch, 1.0f, 0.0f, 0.0f);

    yaw = yaw + angle; 
    return angle;
  }

  public final float turnRight(float angle) {

    transform.postRotate(-pitch, 1.0f, 0.0f, 0.0f);
    transform.postRotate(-angle, 0.0f, 1.0f, 0.0f);
    transform.postRotate(pitch, 1.0f, 0.0f, 0.0f);

    // yaw falls on right turns and rises on left turns.
    yaw = yaw - angle; 
    return angle;
  }

  /**
   * No collision test is made here; the parameter shadows the field, and addMotion shifts the
   * sphere by the same amount as position.
   */
  public final void moveBy(float[] motion) {
    addMotion(motion);

    position[0] = position[0] + motion[0];
    position[1] = position[1] + motion[1];
    position[2] = position[2] + motion[2];
  }

}

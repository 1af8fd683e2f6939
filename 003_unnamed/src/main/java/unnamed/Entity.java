package unnamed;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

/**
 * A first-person actor: its model node is the camera it sees through. Turning keeps the heading
 * and pitch for the camera and, as Racer does for its rig, the yaw and pitch transforms that the
 * peer device puts on the torso and hips of the soldier it shows for this actor.
 */
public abstract class Entity extends Entity2 {
	private Transform yawTransform = new Transform();
	private Transform pitchTransform = new Transform();
	/*
	 * Death view: roll and tilt of the fallen camera, both 0 while alive.
	 */
	private float fallRoll;
	private float fallTilt;

	public Entity(int id, String name, int team, NodeComponent model) {
		super(id, name, team);
		this.model = model;
		model.setOwner(this);
	}

	public void attach(World world) {
		model.createNode(world);
	}

	public void detach() {
		Node node = model.getNode();
		((Group) node.getParent()).removeChild(node);
	}

	/**
	 * Respawn: the camera stands at the spawn point, facing straight ahead, alive.
	 */
	public void syncPose() {
		super.syncPose();
		yawTransform.setIdentity();
		pitchTransform.setIdentity();
		fallRoll = 0;
		fallTilt = 0;
		update();
	}

	/**
	 * Turns the camera to the heading, then the pitch, then the death view.
	 */
	public void update() {
		Transformable camera = (Transformable) model.getNode();
		camera.setOrientation(heading, 0, 1, 0);
		camera.postRotate(pitch, 1, 0, 0);
		camera.postRotate(fallRoll, 0, 0, 1);
		camera.postRotate(fallTilt, 1, 0, 0);
	}

	protected float getHeight() {
		return 2f;
	}

	/**
	 * Looks up by turn degrees while the pitch stays at or below 75.
	 */
	public final float pitchUp(float turn) {
		return addPitch(turn);
	}

	/**
	 * Looks down by turn degrees while the pitch stays at or above -75.
	 */
	public final float pitchDown(float turn) {
		return -addPitch(-turn);
	}

	private float addPitch(float turn) {
		if (Math.abs(pitch + turn) > 75f) {
			float limit = turn > 0 ? 75f : -75f;
			yawTransform.postRotate(limit - pitch, SoldierModel.axisX[0], SoldierModel.axisX[1], SoldierModel.axisX[2]);
			pitch = limit;
			return 0f;
		}
		pitch += turn;
		yawTransform.postRotate(turn, SoldierModel.axisX[0], SoldierModel.axisX[1], SoldierModel.axisX[2]);
		return turn;
	}

	/**
	 * Turns left by turn degrees.
	 */
	public final float yawLeft(float turn) {
		heading += turn;
		pitchTransform.postRotate(turn, SoldierModel.axisY[0], SoldierModel.axisY[1], SoldierModel.axisY[2]);
		return turn;
	}

	/**
	 * Turns right by turn degrees.
	 */
	public final float yawRight(float turn) {
		return -yawLeft(-turn);
	}

	/**
	 * Moves the camera and the bounds together by the offset.
	 */
	public final void applyMove(float[] offset) {
		((Transformable) model.getNode()).translate(offset[0], offset[1], offset[2]);
		move(offset);
	}

	/**
	 * Rolls the fallen camera by the given degrees.
	 */
	public final void setTurnScale(float degrees) {
		fallRoll = degrees;
	}

	/**
	 * Tilts the fallen camera up by the given degrees.
	 */
	public final void setAimScale(float degrees) {
		fallTilt = degrees;
	}

	public final boolean isDead() {
		return fallRoll != 0 || fallTilt != 0;
	}

	public final Transform getYawTransform() {
		return yawTransform;
	}

	public final Transform getPitchTransform() {
		return pitchTransform;
	}
}

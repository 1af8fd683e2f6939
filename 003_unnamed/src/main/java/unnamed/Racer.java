/*
 * Animated soldier entity whose model has three bone transforms: update copies yawTransform to the
 * torso, pitchTransform to the hips and rollTransform to the head bone, then animates the model.
 * pitchUp and pitchDown rotate yawTransform about axisX within plus or minus 75, and yawLeft and
 * yawRight rotate pitchTransform about axisY while collecting the same turn in pendingRoll for the
 * head bone. Animations use rows of frameIndices: setAnimation restarts frameCounter, advanceFrame
 * turns it into frameIndex, and moveByOffset spreads the offset from startAnimation over the
 * frames.
 */
package unnamed;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

// game object with an animated model and separate part transforms
public class Racer extends Entity2 {
	
	private Transform yawTransform;
	private Transform pitchTransform;
	private Transform rollTransform;
	// rotation not yet applied to the roll transform
	private float pendingRoll;
	
	/**
	 * Frame passed to animate, scaled by 50 into animation time.
	 */
	private int frameIndex;
	private int animationId;
	
	/**
	 * Counts up from 1; the animation is finished once it exceeds frameIndices[animationId][1].
	 */
	private int frameCounter;
	
	/**
	 * Total move for the current animation, set by startAnimation.
	 */
	private float[] offset;
	
	public Racer(int id, String label, int team) {
		super(id, label, team);
		yawTransform = new Transform();
		pitchTransform = new Transform();
		rollTransform = new Transform();
		pendingRoll = 0;
		animationId = -1;
		frameCounter = 0;
		model = new SoldierModel(this);
	}
	
	public void attach(World m3g) {
		Node target = model.createNode(m3g);
		target.setUserObject(this);
	}
	
	public void dispose() {
		super.dispose();
		yawTransform = null;
		pitchTransform = null;
		rollTransform = null;
		offset = null;
	}
	
	public void syncPose() {
		super.syncPose();
		// Parks the frame at frameIndices[1][1] - frameIndices[1][0] - 1 with no animation set.
		frameIndex = SoldierModel.frameIndices[1][1] - SoldierModel.frameIndices[1][0] - 1;
		yawTransform.setIdentity();
		pitchTransform.setIdentity();
		rollTransform.setIdentity();
		animationId = -1;
		update();
	}
	
	public final void update() {
		SoldierModel model = (SoldierModel) this.model;
		model.getTorso().setTransform(yawTransform);
		model.getHips().setTransform(pitchTransform);
		model.getHeadBone().setTransform(rollTransform);
		// animate when idle, when no animation is set, or when near the player
		boolean visible = true;
		// A squared horizontal distance under 10000 means closer than 100: dx 60 and dz 80 give
		// exactly 10000, so that actor is not animated.
		if(this.animationId != 0) {
			if(this.animationId != -1) {
				float[] vPos = getPosition();
				float[] vPlayer = ActorRegistry.getInstance().getPlayer().getPosition();
				float dx = vPlayer[0] - vPos[0];
				float dz = vPlayer[2] - vPos[2];
				double cmpVal = (dx * dx) + (dz * dz);
				visible = (cmpVal < 10000.0f);
			}
		}
		if(visible) {
			((Object3D) (this.model.getNode())).animate(this.frameIndex * 50);
		}
	}
	
	protected final float getHeight() {
		return 2f;
	}
	
	// rotates the yaw transform while pitch stays at or below 75
	public final float pitchUp(float turn) {
		pitch += turn;
		float upperLimit = 75f;
		// Example: pitch 70 and turn 10 reach 80, so only 5 is rotated, pitch stays at 75 and 0 is
		// returned.
		if(pitch > upperLimit) {
			yawTransform.postRotate(turn - (pitch - upperLimit), SoldierModel.axisX[0], SoldierModel.axisX[1], SoldierModel.axisX[2]);
			pitch = upperLimit;
			return 0f;
		}
		yawTransform.postRotate(turn, SoldierModel.axisX[0], SoldierModel.axisX[1], SoldierModel.axisX[2]);
		return turn;
	}
	
	// rotates the yaw transform back while pitch stays at or above -75
	public final float pitchDown(float turn) {
		pitch -= turn;
		float upperLimit = -75f;
		// Example: pitch -70 and turn 10 reach -80, so -75 + 80 - 10 = -5 is rotated and pitch
		// stays at -75.
		if(pitch < upperLimit) {
			yawTransform.postRotate(upperLimit - pitch - turn, SoldierModel.axisX[0], SoldierModel.axisX[1], SoldierModel.axisX[2]);
			pitch = upperLimit;
			return 0f;
		}
		yawTransform.postRotate(-turn, SoldierModel.axisX[0], SoldierModel.axisX[1], SoldierModel.axisX[2]);
		return turn;
	}
	
	public final float yawLeft(float turn) {
		heading += turn;
		pitchTransform.postRotate(turn, SoldierModel.axisY[0], SoldierModel.axisY[1], SoldierModel.axisY[2]);
		pendingRoll += turn;
		// The head bone catches up in steps: three turns of 20 leave 20, then 40, then 60, which
		// is applied and cleared.
		if(pendingRoll >= 45) {
			getIndex();
		}
		return turn;
	}
	
	public final float yawRight(float turn) {
		heading -= turn;
		pitchTransform.postRotate(-turn, SoldierModel.axisY[0], SoldierModel.axisY[1], SoldierModel.axisY[2]);
		pendingRoll -= turn;
		if(pendingRoll <= -45) {
			getIndex();
		}
		return turn;
	}
	
	public final void startAnimation(int type, float[] offset) {
		this.offset = offset;
		// Applies any pending roll before the move animation starts.
		getIndex();
		setAnimation(1);
		move(offset);
	}
	
	public final void moveByOffset() {
		Object node = this.model.getNode();
		// Each call moves 1/frameIndices[1][1] of the offset, so one call per frame over animation
		// 1 adds up to the full offset.
		int range = SoldierModel.frameIndices[1][1];
		((Transformable) node).translate(offset[0]/range,
				offset[1]/range, offset[2]/range);
	}
	
	private void getIndex() {
		rollTransform.postRotate(pendingRoll, SoldierModel.axisY[0], SoldierModel.axisY[1], SoldierModel.axisY[2]);
		pendingRoll = 0.0f;
	}
	
	public final void setAnimation(int type) {
		if(type == 0) {
			yawTransform.setIdentity();
			pitchTransform.setIdentity();
			rollTransform.setIdentity();
		}
		this.animationId = type;
		frameCounter = 1;
	}
	
	public final void advanceFrame() {
		if(isAnimationFinished()) {
			return;
		}
		// Example: with frameIndices[animationId] = {5, 3}, counters 1, 2 and 3 give frames 5, 6
		// and 7, and then the animation is finished.
		frameIndex = SoldierModel.frameIndices[animationId][0] + (frameCounter - 1);
		frameCounter++;
	}
	
	public final boolean isAnimationFinished() {
		// -1 means no animation, which counts as finished.
		if(animationId == -1) {
			return true;
		}
		if(frameCounter > SoldierModel.frameIndices[animationId][1]) {
			return true;
		}
		return false;
	}
	
	public final Transform getYawTransform() {
		return yawTransform;
	}
	
	public final Transform getPitchTransform() {
		return pitchTransform;
	}
	
	public final Transform getRollTransform() {
		return rollTransform;
	}
	
	public final int getAnimationId() {
		return animationId;
	}
}

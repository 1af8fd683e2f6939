package com.zendeza.engine.player;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Player;
import com.zendeza.engine.combat.SlotManager;
import com.zendeza.engine.combat.StageConfig;
import com.zendeza.engine.media.MusicPlayer;
import com.zendeza.engine.menu.MenuCanvas;
import com.zendeza.engine.menu.PlayingHud;
import com.zendeza.engine.scene.CameraRig;
import com.zendeza.engine.scene2.Frame;
import com.zendeza.engine.scene2.Level;
import com.zendeza.engine.scene2.SceneManager;

public final class PlayerController {

	private static PlayerController instance = null;

	/**
	 * Nine slots. 0 is fire, 1 to 4 are steps, 5 and 6 are pitch, 7 and 8 are turns.
	 */
	private boolean[] inputs;
	private boolean fireHeld = false;
	private int cooldown = 0;
	private int burstCount = 0;
	private int burstDirection = 1;
	private int recoilCount = 0;
	private int recoilDirection = 1;
	private boolean shooting = false;
	private int zoomLevel = 1;
	private long lastTime = 0;
	private float velocityX = 0;
	private float velocityY = 0;
	private float velocityZ = 0;

	public PlayerController() {
		inputs = new boolean[9];
		}

	public static PlayerController getInstance() {
		if (instance == null) {
			instance = new PlayerController();
			}
		return instance;
		}

	public final void reset() {
		fireHeld = false; cooldown = 0;
		burstCount = 0; burstDirection = 1;
		recoilCount = 0; recoilDirection = 1;
		shooting = false; zoomLevel = 1;
		velocityX = 0; velocityY = 0; velocityZ = 0;
	}

	public final void update() {
		SceneManager engine = SceneManager.getInstance();
		Player scene = (Player)engine.getCurrentLevel().effect;
		// flags grows while any turn or pitch input is held and drops back to 1 on release.
		// Speed therefore ramps as speedScale times flags, capped at detectRange.
		if (inputs[5] || inputs[6] || inputs[7] || inputs[8]) {
			scene.flags++;
			} else {
			scene.flags = 1;
			}
		float speed = Actor.speedScale * scene.flags;
		if (speed >= Actor.detectRange) {
			speed = Actor.detectRange;
			}
		CameraRig cam = (CameraRig)scene.getNode();
		cam.setRotation(velocityY, 0);

		if (inputs[1]) {
			// A step happens only when standing still or while turning. Otherwise this frame's
			// turn and pitch use full detectRange.
			if ((velocityX == 0 && velocityY == 0) || inputs[7] || inputs[8]) {
				snapToTarget(scene, 1);
				} else { speed = Actor.detectRange; }
			} else if (inputs[2]) {
			if ((velocityX == 0 && velocityY == 0) || inputs[7] || inputs[8]) {
				snapToTarget(scene, 2);
				} else { speed = Actor.detectRange; }
			}

		// sideways steps stay within 4 units of the start position on x
		if (inputs[3]) {
			if (scene.getStartPos()[0] - scene.getPosition()[0] < 4) {
				snapToTarget(scene, 3);
				}
			} else if (inputs[4]) {
			if (scene.getPosition()[0] - scene.getStartPos()[0] < 4) {
				snapToTarget(scene, 4);
				}
			}

		// Weapon bob
		if (inputs[1] || inputs[2] || inputs[3] || inputs[4]) {
			// Bounces between 0 and 3 while moving (0,1,2,3,2,1,0,1...). Once input stops it falls
			// back to 0.
			if (burstCount == 0) {
				burstDirection = 1;
				} else if (burstCount == 3) {
				burstDirection = -1;
				}
			burstCount += burstDirection;
			} else if (burstCount != 0) {
			burstCount--;
			}

		// pitch and turning, turning limited to +/-45
		if (inputs[5]) {
			scene.pitchUp(speed);
			} else if (inputs[6]) {
			scene.pitchDown(speed);
			}

		if (inputs[7]) {
			// Clamps to the limit. For example, yaw 40 with speed 8 turns by 5.
			if (scene.getYaw() + speed > 45) {
				speed = 45 - scene.getYaw();
				}
			scene.yawRight(speed);
			} else if (inputs[8]) {
			if (scene.getYaw() - speed < -45) {
				speed = 45 + scene.getYaw();
				}
			scene.yawLeft(speed);
			}

		// block firing while the magazine is empty and reserve ammo is left
		StageConfig wpn = SlotManager.getInstance().getCurrentConfig();
		if (wpn != null && wpn.persistent) {
			SlotManager.getInstance();
			int loaded = SlotManager.getInstance().getStock();
			int reserve = SlotManager.getInstance().getPending();
			// isShooting reports true only while the magazine is empty and reserve ammo remains.
			if (loaded == 0 && reserve != 0) {
				shooting = true;
			} else {
				shooting = false;
			}
			// Drops the fire input so no shot is attempted on this frame.
			if (shooting) setInput(0, false);
		} else {
			shooting = false;
		}

		// process fire button with firing modes and weapon logic
		if (inputs[0] && wpn != null) {
			// For an automatic weapon, a press without fireHeld only sets it. Shots follow on
			// later updates while input 0 stays set.
			if (wpn.looping && !fireHeld) {
				fireHeld = true;
			} else {
				// Non-automatic weapons clear the input, so each press gives at most one shot.
				if (!wpn.looping) setInput(0, false);
				if (SlotManager.getInstance().getStock() > 0) {
					if (MenuCanvas.getInstance().isSoundOn()) {
						MusicPlayer.getInstance().startPlayback(1);
					}

					scene.attack();

					if (wpn.kind != -1) PlayingHud.getInstance().prepare();

					// Same 0 to 3 bounce as the weapon bob, driven by shots instead of steps.
					if (recoilCount == 0) {
						recoilDirection = 1;
						} else if (recoilCount == 3) {
						recoilDirection = -1;
						}
					recoilCount += recoilDirection;

					if (wpn.looping && !fireHeld) {
						fireHeld = false;
					}
				}
			}
		} else if (recoilCount != 0) { recoilCount--; }
	}

	// step the player in a direction unless blocked, then play a frame at the previous position
	private void snapToTarget(Player scene, int direction) {
		// A dead player never moves or plays frames.
		if (scene.getHealth() <= 0) return;
		float[] playerPos = scene.getPosition();
		SceneManager.getInstance().getCurrentLevel();
		SceneManager.getInstance().getCurrentLevel();
		// Step length is 0.5 at zoom level 1, otherwise 0.1.
		float offset = zoomLevel == 1 ? 0.5f : 0.1f;
		float[] camPos = scene.getDirection(direction, offset);
		// A blocked target cell cancels the step entirely.
		if (scene.findTarget(scene.getOffsetPoint(camPos)) != null) return;
		float[] target = scene.avoidObstacles(camPos);
		// An all-zero result means the step resolved to nothing, so the position is kept.
		if (target[0] == 0 && target[1] == 0 && target[2] == 0) return;
		scene.moveBy(target);
		Level range = SceneManager.getInstance().getCurrentLevel();
		if (range.frames == null) return;
		for (int i = 0; i < range.frames.length; i++) {
			Frame e = range.frames[i];
			float[] ep = e.coords;
			// A match needs the frame height within 0.05 of player height minus 7, and a
			// horizontal squared distance under radius squared. Only the first match counts.
			if (!e.isDone() && Math.abs(ep[1] - (playerPos[1] - 7)) < 0.05f &&
				(ep[0]-playerPos[0])*(ep[0]-playerPos[0]) + (ep[2]-playerPos[2])*(ep[2]-playerPos[2]) < e.duration*e.duration) {
				range.frameIndex = i;
				// frameIndex is recorded for any state, but only states 1 and 4 are played
				// here.
				if (e.state == 1 || e.state == 4) e.play();
				break;
			}
		}
	}

	public final boolean isShooting() {
		return shooting;
	}

	public final void setInput(int type, boolean active) {
		// Type -1 sets all nine inputs at once and skips the fire handling below.
		if (type == -1) {
			for (int i = 0; i < inputs.length; i++) {
				inputs[i] = active;
			}
		} else {
			inputs[type] = active;
		}
		// pressing fire marks it as held and clears the cooldown
		if (type == -1 || type != 0) return;
		if (active) {
			fireHeld = true;
			cooldown = 0;
		}
	}

	public final float getVelocityX() { return velocityX; }
}

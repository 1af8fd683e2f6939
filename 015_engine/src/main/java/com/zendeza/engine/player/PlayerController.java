package com.zendeza.engine.player;

import com.zendeza.engine.audio.SoundPlayer;
import com.zendeza.engine.game.Actor;
import com.zendeza.engine.level.GameManager;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.level.Trigger;
import com.zendeza.engine.ui.Hud;
import com.zendeza.engine.ui.Options;
import com.zendeza.engine.weapon.Weapon;
import com.zendeza.engine.weapon.WeaponManager;

public final class PlayerController {

	private static PlayerController instance = null;

	/**
	 * Nine slots. 0 is fire, 1 to 4 are steps, 5 and 6 are turns, 7 and 8 are pitch.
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
		GameManager engine = GameManager.getInstance();
		com.zendeza.engine.game.Player scene = (com.zendeza.engine.game.Player)engine.getLevel().player;
		// holdTicks grows while any turn or pitch input is held and drops back to 1 on release.
		// Speed therefore ramps as speedStep times ticks, capped at maxSpeed.
		if (inputs[5] || inputs[6] || inputs[7] || inputs[8]) {
			scene.holdTicks++;
			} else {
			scene.holdTicks = 1;
			}
		float speed = Actor.speedStep * scene.holdTicks;
		if (speed >= Actor.maxSpeed) {
			speed = Actor.maxSpeed;
			}
		com.zendeza.engine.game.pool.PlayerCamera cam = (com.zendeza.engine.game.pool.PlayerCamera)scene.getCamera();
		cam.setOffset(velocityY, 0);

		if (inputs[1]) {
			// A step happens only when standing still or while pitching. Otherwise this frame's
			// turn and pitch use full maxSpeed.
			if ((velocityX == 0 && velocityY == 0) || inputs[7] || inputs[8]) {
				snapToTarget(scene, 1);
				} else { speed = Actor.maxSpeed; }
			} else if (inputs[2]) {
			if ((velocityX == 0 && velocityY == 0) || inputs[7] || inputs[8]) {
				snapToTarget(scene, 2);
				} else { speed = Actor.maxSpeed; }
			}

		// sideways steps stay within 4 units of the anchor on x
		if (inputs[3]) {
			if (scene.getAnchorPosition()[0] - scene.getPosition()[0] < 4) {
				snapToTarget(scene, 3);
				}
			} else if (inputs[4]) {
			if (scene.getPosition()[0] - scene.getAnchorPosition()[0] < 4) {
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

		// turning and pitch, pitch limited to +/-45
		if (inputs[5]) {
			scene.turnLeft(speed);
			} else if (inputs[6]) {
			scene.turnRight(speed);
			}

		if (inputs[7]) {
			// Clamps to the limit. For example, pitch 40 with speed 8 turns by 5.
			if (scene.getPitch() + speed > 45) {
				speed = 45 - scene.getPitch();
				}
			scene.pitchUp(speed);
			} else if (inputs[8]) {
			if (scene.getPitch() - speed < -45) {
				speed = 45 + scene.getPitch();
				}
			scene.pitchDown(speed);
			}

		// block firing while the magazine is empty and reserve ammo is left
		Weapon wpn = WeaponManager.getInstance().getCurrentWeapon();
		if (wpn != null && wpn.hasMagazine) {
			WeaponManager.getInstance();
			int loaded = WeaponManager.getInstance().getLoadedAmmo();
			int reserve = WeaponManager.getInstance().getReserveAmmo();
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
			if (wpn.automatic && !fireHeld) {
				fireHeld = true;
			} else {
				// Non-automatic weapons clear the input, so each press gives at most one shot.
				if (!wpn.automatic) setInput(0, false);
				if (WeaponManager.getInstance().getLoadedAmmo() > 0) {
					if (Options.getInstance().isSoundOn()) {
						SoundPlayer.getInstance().play(1);
					}

					scene.fire();

					if (wpn.flashIndex != -1) Hud.getInstance().showMuzzleFlash();

					// Same 0 to 3 bounce as the weapon bob, driven by shots instead of steps.
					if (recoilCount == 0) {
						recoilDirection = 1;
						} else if (recoilCount == 3) {
						recoilDirection = -1;
						}
					recoilCount += recoilDirection;

					if (wpn.automatic && !fireHeld) {
						fireHeld = false;
					}
				}
			}
		} else if (recoilCount != 0) { recoilCount--; }
	}

	// step the player in a direction unless blocked, then activate a trigger at the previous position
	private void snapToTarget(com.zendeza.engine.game.Player scene, int direction) {
		// A dead player never moves or sets off triggers.
		if (scene.getHealth() <= 0) return;
		float[] playerPos = scene.getPosition();
		GameManager.getInstance().getLevel();
		GameManager.getInstance().getLevel();
		// Step length is 0.5 at zoom level 1, otherwise 0.1.
		float offset = zoomLevel == 1 ? 0.5f : 0.1f;
		float[] camPos = scene.computeStep(direction, offset);
		// A blocked target cell cancels the step entirely.
		if (scene.findBlocker(scene.toCell(camPos)) != null) return;
		float[] target = scene.resolveStep(camPos);
		// An all-zero result means the step resolved to nothing, so the position is kept.
		if (target[0] == 0 && target[1] == 0 && target[2] == 0) return;
		scene.setPosition(target);
		Level range = GameManager.getInstance().getLevel();
		if (range.triggers == null) return;
		for (int i = 0; i < range.triggers.length; i++) {
			Trigger e = range.triggers[i];
			float[] ep = e.position;
			// A match needs the trigger height within 0.05 of player height minus 7, and a
			// horizontal squared distance under radius squared. Only the first match counts.
			if (!e.isDone() && Math.abs(ep[1] - (playerPos[1] - 7)) < 0.05f &&
				(ep[0]-playerPos[0])*(ep[0]-playerPos[0]) + (ep[2]-playerPos[2])*(ep[2]-playerPos[2]) < e.radius*e.radius) {
				range.activeTrigger = i;
				// activeTrigger is recorded for any type, but only types 1 and 4 are activated
				// here.
				if (e.type == 1 || e.type == 4) e.activate();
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

package com.zendeza.engine.level;

import com.zendeza.engine.GameFlow;
import com.zendeza.engine.actor.PlayerCharacter;

import javax.microedition.m3g.Background;

/**
 * One scripted step of a level intro or outro: moves or turns the player, or fades
 * the level's backdrop colour.
 *
 * Step values: <ul>
 *   <li>-2: fade the backdrop from transparent towards opaque</li>
 *   <li>-1: fade the backdrop from opaque black to transparent</li>
 *   <li> 1-6: move the player along +x, -x, +y, -y, +z or -z</li>
 *   <li> 7, 8: turn the player right or left and scroll the background with it</li>
 *   <li> 9: fixed six-frame camera move</li>
 * </ul>
 */
public final class Cutscene {
	public int step;
	
	// turn applied on the first frame of step -1
	private float initialTurn;
	private float duration;
	public boolean finished;
	
	private float[] target;
	private float elapsed;

	// ARGB color computed for the current fade step
	private int color;

	/** Create an empty, uninitialised cutscene slot. */
	public Cutscene() {
	
		this.elapsed = -1.0f;
		this.finished = false;
		this.color = 0;

	}

	/**
	 * Create a cutscene for the given animation step.
	 *
	 * @param step  animation step (see the class description)
	 * @param fov   player position applied on the first frame, or null
	 * @param dist  not used
	 * @param dur   length of a move or turn step
	 */
	public Cutscene(int step, float[] fov, float dist, float dur) {
		this.elapsed = -1.0f;
		this.finished = false;
		this.color = 0;
		this.step = step;
		this.target = fov;
		this.initialTurn = 0.0f;
		this.duration = dur;
		if (step == -1) {
			// fade in: start fully black
			this.color = 0xFF000000;
		} else if (step == -2) {
			// fade out: start fully transparent
			this.color = 0x00000000;
		}

	}

	/** Advance the cutscene by one discrete time-step. */
	public final void advance() {

		if (this.finished) {
			return;
		}
		PlayerCharacter player = (PlayerCharacter) LevelManager.getInstance().getCurrentLevel().root;
		
		// Only on the first call of step -1: zero turn resets the transform, a positive one also
		// turns left, and a negative one leaves it untouched.
		if (this.elapsed == -1.0f && this.step == -1) {
			if (this.initialTurn == 0.0f) {
				player.resetOrientation();
			} else if (this.initialTurn > 0.0f) {
				player.resetOrientation();
				player.turnLeft(this.initialTurn);
			}
		}
		// With a target, the first call only places the player and returns, so movement starts on
		// the second call from elapsed 0.
		if (this.elapsed == -1.0f && this.target != null) {
			player.getPosition()[0] = this.target[0];
			player.getPosition()[1] = this.target[1];
			player.getPosition()[2] = this.target[2];
			this.elapsed = 0.0f;
			return;
		}
		// Without a target, elapsed enters the first call at -1, so movement steps count from -1
		// and step 9 skips its first call.
		switch (this.step) {

			case 3 -> {
				player.moveBy(new float[]{0.0f, 0.2f, 0.0f});
				this.elapsed += 0.2f;
				// A move step ends once the accumulated 0.2 increments reach duration.
				if (this.elapsed >= this.duration) {
					this.finished = true;
				}
			}
			case 4 -> {
				player.moveBy(new float[]{0.0f, -0.2f, 0.0f});
				this.elapsed += 0.2f;
				if (this.elapsed >= this.duration) {
					this.finished = true;
				}
			}
			case 5 -> {
				player.moveBy(new float[]{0.0f, 0.0f, 0.2f});
				this.elapsed += 0.2f;
				if (this.elapsed >= this.duration) {
					this.finished = true;
				}
			}
			case 6 -> {
				player.moveBy(new float[]{0.0f, 0.0f, -0.2f});
				this.elapsed += 0.2f;
				if (this.elapsed >= this.duration) {
					this.finished = true;
				}
			}
			case 2 -> {
				player.moveBy(new float[]{-0.2f, 0.0f, 0.0f});
				this.elapsed += 0.2f;
				if (this.elapsed >= this.duration) {
					this.finished = true;
				}
			}
			case 1 -> {
				player.moveBy(new float[]{0.2f, 0.0f, 0.0f});
				this.elapsed += 0.2f;
				if (this.elapsed >= this.duration) {
					this.finished = true;
				}
			}
			case 9 -> {

			 
				// Post-increment: st is the value before adding one. Calls with st 0 to 5 animate,
				// and the call with st 6 finishes; -1 matches no case.
				final int st = (int) this.elapsed++;
				switch (st) {
					case 0,1, 2, 3, 4, 5 -> {
							player.lookUp(50.0f);
							player.turnLeft(60.0f);
							player.moveBy(new float[]{0.0f, -0.15f, 0.0f});
							player.directionVector(2, 1.0F);
						}
					case 6 -> {this.finished = true;}
				}

			}
			case 7 -> {

				final float turnRate = player.turnRight(1.0f);
				Background b;
				if ((b = LevelManager.getInstance().getWorld().getBackground()) != null) {
					// Shift scales with what turnRight returns and is truncated to int: crop width
					// 240 and a return of 1.5 give 4 * 1.5 = 6 pixels.
					final int pixelShift = (int) (((float) b.getCropWidth() / 60.0f) * turnRate);
					b.setCrop(b.getCropX() + pixelShift, b.getCropY(), b.getCropWidth(), b.getCropHeight());
				}
				this.elapsed += 1.0f;
				if (this.elapsed >= this.duration) {
					this.finished = true;
				}
			}
			case 8 -> {

				final float turnRate = player.turnLeft(1.0f);
				Background b;
				if ((b = LevelManager.getInstance().getWorld().getBackground()) != null) {
					// Same scaling as step 7, but subtracted so the background scrolls the other
					// way.
					int pixelShift = (int) (((float) b.getCropWidth() / 60.0f) * turnRate);
					b.setCrop(b.getCropX() - pixelShift, b.getCropY(), b.getCropWidth(), b.getCropHeight());
				}
				this.elapsed += 1.0f;
				if (this.elapsed >= this.duration) {
					this.finished = true;
				}
			}
			case -1 -> {
				this.color = this.cycleColor(this.step);
				this.elapsed += 1.0f;

				// The colour is pushed to the level every call, even if cycleColor left it
				// unchanged.
				LevelManager.getInstance().getCurrentLevel().backdropColor = this.color;
				// Ends only when the colour reaches 0, the final entry of the -1 table.
				if (this.color == 0) {
					this.finished = true;
				}
			}
			case -2 -> {
				this.color = this.cycleColor(this.step);
				this.elapsed += 1.0f;

				LevelManager.getInstance().getCurrentLevel().backdropColor = this.color;
				// -16777216 is 0xFF000000, the opaque black that ends the phase-1 table; -7405568
				// is 0xFF8F0000, the dark red that ends the other table.
				if (this.color == -16777216 || this.color == -7405568) {
					this.finished = true;
				}
				
			}
			default -> {
			}
		}
	}

	/** Reset this cutscene to its initial state so it can be replayed. */
	public final void reset() {
		this.elapsed = -1.0f;
		this.finished = false;
		// Only fade steps get their start colour back; other steps keep whatever colour they hold.
		if (this.step == -1) {
			this.color = 0xFF000000;
		} else if (this.step == -2) {
			this.color = 0x00000000;
		}
	}

	/**
	 * Advance the color cycle for the fade steps -1 and -2.
	 *
	 * <p>Each call shifts the current ARGB {@code color} field one stop along a fixed
	 * sequence of alpha values. Direction {@code -1} goes from opaque black to fully
	 * transparent; direction {@code -2} goes the other way, towards opaque black when
	 * the load phase is 1 and otherwise through a dark red tint.
	 *
	 * @param direction  -1 or -2
	 * @return the new colour value (also stored in {@code this.color})
	 */
	private int cycleColor(final int direction) {
		// A colour not found in the table is returned unchanged, so each fade advances only from a
		// listed value.
		if (direction == -1) {
			// opaque black towards transparent
			int next;
			switch (this.color) {
				case -16777216: next = -587202560;   break;
				case -587202560: next = -1157627904;  break;
				case -1157627904: next = -1728053248; break;
				case -1728053248: next = 1996488704;  break;
				case 1996488704: next = 1426063360;   break;
				case 1426063360: next = 855638016;    break;
				case 855638016: next = 285212672;     break;
				case 285212672: next = 0;             break;
				default: return this.color;
			}
			this.color = next;
		} else if (direction == -2) {
			// The load phase is read on every call, not fixed when the fade starts.
			if (GameFlow.getInstance().getLoadPhase() == 1) {
				// transparent towards opaque black
				int next;
				switch (this.color) {
					case 0: next = 285212672;            break;
					case 285212672: next = 855638016;    break;
					case 855638016: next = 1426063360;   break;
					case 1426063360: next = 1996488704;  break;
					case 1996488704: next = -1728053248; break;
					case -1728053248: next = -1157627904; break;
					case -1157627904: next = -587202560; break;
					case -587202560: next = -16777216; break;
					default: return this.color;
				}
				this.color = next;
				return this.color;
			}
			// transparent towards a dark red tint (0xFF8F0000 is the last stop)
			int next;
			switch (this.color) {
				case -1718681600: next = -1148256256;
					break;
				case -1148256256: next = -577830912;
					break;
				case -577830912: next = -7405568;
					break;
				case 0: next = 294584320;
					break;
				case 294584320: next = 865009664;
					break;
				case 865009664: next = 1435435008;
					break;
				case 1435435008: next = 2005860352;
					break;
				case 2005860352: next = -1718681600;
					break;
				default: return this.color;
			}
			this.color = next;
		}
		return this.color;
	}
}

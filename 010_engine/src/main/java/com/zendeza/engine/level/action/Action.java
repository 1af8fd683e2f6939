/*
 * Runs a timed step that, on each update, either moves the current level's map layer one unit in a
 * fixed direction or steps a fade colour and writes it into the level's fadeColor. Types 1 to 4
 * move the map by +x, -x, +y or -y until elapsed reaches duration; types -1 and -2 run until the
 * colour's alpha byte reaches 0 or 255. done stops further updates, and reset rearms the action so
 * Level.clearActions can replay it.
 */
package com.zendeza.engine.level.action;

import com.zendeza.engine.GameStateManager;
import com.zendeza.engine.level.Level;
import com.zendeza.engine.control.Role;

public final class Action {
	private int type;
	private int[] args;
	private float duration;
	/**
	 * -1 means not started; the first update with args uses this to place the map before counting.
	 */
	private float elapsed = -1.0F;
	public boolean done = false;
	private int color = 0;

	public Action() {
	}

	public Action(int actionType, int[] params, float startTime, float duration) {
		this.type = actionType;
		this.args = params;
		this.duration = duration;
		if (actionType == -1) {
			this.color = -16777216;
		} else if (actionType == -2) {
			this.color = 0;
		}
	}

	public final void update() {
		if (this.done) {
			return;
		}
		Role map = Level.getCurrent().mapLayer;
		// With args, the first call only positions the map, so duration 3 means one placing update
		// then three moves (elapsed 1, 2, 3); without args elapsed counts up from -1, giving four
		// moves.
		if ((this.elapsed == -1.0F) && (this.args != null)) {
			map.getPosition()[0] = this.args[0];
			map.getPosition()[1] = this.args[1];
			this.elapsed = 0.0F;
			return;
		}
		switch (this.type) {
		case 1:
			map.translate(new int[] { 1, 0 });
			this.elapsed += 1.0F;
			if (this.elapsed >= this.duration) {
				this.done = true;
			}
			break;
		case 2:
			map.translate(new int[] { -1, 0 });
			this.elapsed += 1.0F;
			if (this.elapsed >= this.duration) {
				this.done = true;
			}
			break;
		case 3:
			map.translate(new int[] { 0, 1 });
			this.elapsed += 1.0F;
			if (this.elapsed >= this.duration) {
				this.done = true;
			}
			break;
		case 4:
			map.translate(new int[] { 0, -1 });
			this.elapsed += 1.0F;
			if (this.elapsed >= this.duration) {
				this.done = true;
			}
			break;
		case -1:
			this.color = nextColor(this.type);
			this.elapsed += 1.0F;
			Level.getCurrent().fadeColor = this.color;
			// The fade-out ends once the alpha byte, the top 8 bits, reaches 0.
			if (((this.color & 0xFF000000) >>> 24) == 0) {
				this.done = true;
			}
			break;
		case -2:
			this.color = nextColor(this.type);
			this.elapsed += 1.0F;
			Level.getCurrent().fadeColor = this.color;
			// The fade-in ends once the alpha byte reaches 255.
			if (((this.color & 0xFF000000) >>> 24) == 255) {
				this.done = true;
			}
			break;
		}
	}

	public final void reset() {
		this.elapsed = -1.0F;
		this.done = false;
		if (this.type == -1) {
			this.color = -16777216;
		} else if (this.type == -2) {
			this.color = 0;
		}
	}

	// Steps the fade colour one entry along its ARGB sequence
	private int nextColor(int type) {
		int nextColor = this.color;
		if (type == -1) {
			// The chain used depends on the game result: result 2 picks a separate fade-out
			// sequence, and any other result picks the default one.
			switch (GameStateManager.getInstance().getResult()) {
			case 2:
				switch (this.color) {
				case -16777216:
					nextColor = -1720384508;
					break;
				case -1720384508:
					nextColor = 1433732100;
					break;
				case 1433732100:
					nextColor = 292881412;
					break;
				case 292881412:
					nextColor = 7668740;
				}
				break;
			default:
				switch (this.color) {
				case -16777216:
					nextColor = -587202560;
					break;
				case -587202560:
					nextColor = -1728053248;
					break;
				case -1728053248:
					nextColor = 1426063360;
					break;
				case 1426063360:
					nextColor = 0;
				}
			}
		} else if (type == -2) {
			// For the fade-in, result 1 has its own sequence; every other result uses the default
			// one.
			switch (GameStateManager.getInstance().getResult()) {
			case 1:
				switch (this.color) {
				case -1728053248:
					nextColor = -16777216;
					break;
				case 1426063360:
					nextColor = -1728053248;
					break;
				case 0:
					nextColor = 285212672;
					break;
				case 285212672:
					nextColor = 1426063360;
				}
				break;
			default:
				switch (this.color) {
				case 0:
					nextColor = 292881412;
					break;
				case 292881412:
					nextColor = 1433732100;
					break;
				case 1433732100:
					nextColor = -1720384508;
					break;
				case -1720384508:
					nextColor = -9108476;
				}
			}
		}
		return nextColor;
	}
}

package com.zendeza.engine.motion;

/**
 * A scripted stage that owns the frame while active; running it ends it, and the current primary
 * zone then advances. No level of this game starts one.
 */
public final class StageController {
	private static StageController instance;
	private boolean active = false;

	private StageController() {
	}

	public static StageController getInstance() {
		if (instance == null) {
			instance = new StageController();
		}
		return instance;
	}

	public final boolean isActive() {
		return active;
	}

	public final void run() {
		active = false;
	}

	public final void reset() {
		active = false;
	}
}

package com.zendeza.engine.level.mode;

/**
 * Flag that holds the game logic while it is set; GameCanvasView restarts the stage and clears it
 * once no menu is up. Nothing in this game sets it.
 */
public final class ModeManager {
	private static ModeManager instance;

	private boolean enabled = false;

	public static ModeManager getInstance() {
		if (instance == null) {
			instance = new ModeManager();
		}
		return instance;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void reset() {
		enabled = false;
	}
}

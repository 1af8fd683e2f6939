/*
 * Holds a lazily created single instance with an active flag that stop() and reset() both clear.
 * Because the constructor is private, getInstance() is the only way to obtain it.
 */
package com.zendeza.engine.background;

import com.zendeza.engine.scene2.SceneManager;

public final class PlaybackState {
	private boolean active = false;
	
	private PlaybackState() { }

	private static PlaybackState instance;

	public static PlaybackState getInstance() {
		if (instance == null)
			instance = new PlaybackState();

		return instance;
	}
	
	/**
	 * Unlike reset(), stopping also resets the current level's current frame.
	 */
	public final void stop() {
		SceneManager.getInstance().getCurrentLevel();
		this.active = false;
		SceneManager.getInstance().getCurrentLevel().getCurrentFrame().reset();
	}

	public final void reset() {
		active = false;
	}
	
	public final boolean isActive() {
		return active;
	}
}

package com.zendeza.scene;

import java.util.TimerTask;

/**
 * Countdown the game loop waits on before the result menu: starts at count + 1 and stops at 0.
 */
public final class LoadTask extends TimerTask {
	private int remaining;

	public LoadTask(int count) {
		remaining = count + 1;
	}

	public final void run() {
		remaining--;
		if (remaining == 0) {
			cancel();
		}
	}

	public final int getStatus() {
		return remaining;
	}
}

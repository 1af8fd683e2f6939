package com.zendeza.core;

import java.util.TimerTask;

/**
 * Counts whole seconds when scheduled once a second from time 0: with 3 it reaches 0 three seconds
 * after the first run, with 0 at the first run, and then cancels itself.
 */
public final class StateCountdown extends TimerTask {
	private int remaining;

	public StateCountdown(int seconds) {
		remaining = seconds + 1;
	}

	public final void run() {
		if (--remaining <= 0) {
			remaining = 0;
			cancel();
		}
	}

	public final int getRemaining() {
		return remaining;
	}
}

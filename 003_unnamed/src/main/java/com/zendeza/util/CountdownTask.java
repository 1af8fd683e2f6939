package com.zendeza.util;

import java.util.TimerTask;

/**
 * Counts whole seconds down when scheduled every 1000 ms, and cancels itself at zero.
 */
public final class CountdownTask extends TimerTask {
	private int remaining;

	/**
	 * Starts at count + 1, so with a zero first delay count 2 reaches zero two periods after
	 * scheduling.
	 */
	public CountdownTask(int count) {
		remaining = count + 1;
	}

	public final void run() {
		remaining--;
		if (remaining <= 0) {
			remaining = 0;
			cancel();
		}
	}

	public final int getRemaining() {
		return remaining;
	}

	/**
	 * Overwrites the count, as when the peer's timer is adopted.
	 */
	public final void setTimeLimit(int count) {
		remaining = count;
	}
}

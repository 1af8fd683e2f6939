/*
 * Counts down once per timer run and cancels itself when the count reaches zero.
 */
package com.zendeza.util;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
	private int remaining;

	public CountdownTask(int count) {
		// Starts one above the requested count because the first scheduled run comes at once; a
		// count of 2 reaches 0 on the third run.
		remaining = count + 1;
	}

	public final void run() {
		remaining--;
		if (remaining == 0) {
			cancel();
		}
	}

	public final int getCount() {
		return remaining;
	}
}

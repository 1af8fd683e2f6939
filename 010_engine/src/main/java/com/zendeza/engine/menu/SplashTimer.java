/*
 * Lowers the menu screen's scroll offset by one each tick and re-renders it, cancelling after 501
 * ticks or once nothing overflows.
 */
package com.zendeza.engine.menu;

import java.util.TimerTask;

public final class SplashTimer extends TimerTask {
	private int remainingTicks = 501;

	public SplashTimer(final int times) {
	}

	public final void run() {
		this.remainingTicks--;
		MenuScreen.getInstance().scrollOffset -= 1;
		MenuScreen.getInstance().render();
		if ((!MenuScreen.getInstance().hasOverflow) || (this.remainingTicks == 0)) {
			cancel();
		}
	}
}

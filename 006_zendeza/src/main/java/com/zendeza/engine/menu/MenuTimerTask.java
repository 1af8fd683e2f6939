package com.zendeza.engine.menu;

import java.util.TimerTask;

public final class MenuTimerTask extends TimerTask {
    private int remainingTicks = 501;

    public MenuTimerTask(int ticks) {}

    public final void run() {
        this.remainingTicks--;

        // Each tick scrolls one step further; at most 501 ticks run before cancelling.
        MenuScreen.getInstance().scrollOffset--;
        MenuScreen.getInstance().redraw();

        // Stop once the end of the text is reached or the ticks run out
        if (!MenuScreen.getInstance().hasOverflow || this.remainingTicks == 0) {
            this.cancel();
        }
    }
}

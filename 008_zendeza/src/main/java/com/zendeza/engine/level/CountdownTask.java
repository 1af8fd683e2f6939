package com.zendeza.engine.level;

import java.util.TimerTask;

import com.zendeza.engine.ui.OptionsScreen;

/**
 * Timer task that scrolls the options screen one step per tick, stopping when it
 * can scroll no further or after 501 ticks.
 */
public final class CountdownTask extends TimerTask {
    private int remaining;

    public CountdownTask(final int remaining) {
        // The argument is ignored; every task starts with 501 ticks.
        this.remaining = 501;
    }

    @Override
    public final void run() {
        remaining--;
        // The scroll and redraw happen before the checks, so the cancelling run still scrolls
        // once.
        OptionsScreen.getInstance().scrollOffset--;
        OptionsScreen.getInstance().render();
        if (!OptionsScreen.getInstance().canScrollDown || remaining == 0) {
            this.cancel();
        }
    }
}

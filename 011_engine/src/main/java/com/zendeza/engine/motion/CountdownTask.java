/*
 * Timer task that, on each run, scrolls the options menu up one step and redraws it, stopping when
 * nothing lies below or the count runs out.
 */
package com.zendeza.engine.motion;

import java.util.TimerTask;

import com.zendeza.engine.hud.OptionsMenu;

public final class CountdownTask extends TimerTask {
    private int remaining;

    public CountdownTask(int startTicks) {
        remaining = startTicks;
    }

    public final void run() {
        remaining--;
        OptionsMenu.getInstance().scroll--;
        OptionsMenu.getInstance().render();
        // Example: startTicks 3 allows at most three scroll steps.
        if (!OptionsMenu.getInstance().hasBelow || remaining == 0) {
            cancel();
        }
    }
}

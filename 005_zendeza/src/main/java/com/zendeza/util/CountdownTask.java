/*
 * Counts down on a Timer: remaining starts at count + 1, each run subtracts one, and at zero the
 * task cancels itself.
 */
package com.zendeza.util;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    private int remaining = 0;
    
    public CountdownTask(int count) {
        remaining = count + 1;
    }
    
    public final void run() {
        remaining--;
        
        if (remaining == 0) {
            cancel();
        }
    }
    
    public final int getRemaining() {
        return remaining;
    }
}

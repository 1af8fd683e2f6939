package com.zendeza.util;

import java.util.TimerTask;

/**
 * Timer task that counts down one per run and cancels itself at zero; GameFlow waits on it
 * before the result menu.
 */
public final class Countdown extends TimerTask {

  private volatile int remaining;

  public Countdown(int ticks) {
    remaining = ticks;
  }

  public void run() {
    if (remaining > 0) {
      remaining--;
    }
    if (remaining == 0) {
      cancel();
    }
  }

  public int remaining() {
    return remaining;
  }
}

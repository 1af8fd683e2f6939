package com.zendeza.engine.progress;

import javax.microedition.lcdui.Image;

/**
 * A Step ties a Trigger to its parameters. reset returns it to not started, unfired, unlocked,
 * with no repeats.
 */
public final class Step {
	public Trigger trigger;
	public int[] params;
	public int priority;
	public long startTime = -1L;
	public boolean fired = false;
	public long createdTime = System.currentTimeMillis();
	private boolean locked = false;
	public static Image image;
	public int repeatCount = 0;

	public Step() {
	}

	public Step(Trigger what, int[] z, int[] xy, boolean inverse, int priority) {
		this.trigger = what;
		this.params = z;
		this.priority = priority;
	}

	public final void reset() {
		this.startTime = -1L;
		this.fired = false;
		this.locked = false;
		this.repeatCount = 0;
	}

	public final void lock() {
		// Stays locked until reset.
		this.locked = true;
	}

	public final boolean isLocked() {
		return this.locked;
	}

	/**
	 * True once the step has timed out, or while it has not been shown yet (startTime -1), so it
	 * cannot be picked up.
	 */
	public final boolean isDone() {
		return this.locked || this.startTime == -1L;
	}
}

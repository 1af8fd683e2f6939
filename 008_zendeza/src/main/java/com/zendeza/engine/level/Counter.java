package com.zendeza.engine.level;

/**
 * Progress counter with a finished flag; the progress starts at -1 (not started).
 */
public final class Counter {
	/**
	 * -1 marks not started, so 0 is already a started value.
	 */
	private float progress;
	public boolean done;
	/**
	 * Starts at 0, unlike progress, which starts at -1.
	 */
	private int frame;

	/**
	 * Create an empty counter with the progress set to -1 (not started).
	 */
	public Counter() {
		this.progress=-1;
		this.done = false;
		this.frame = 0;
	}
}

/*
 * Holds a timer that starts at -1, a counter and a public finished flag.
 */
package com.zendeza.engine.background;

public final class AnimationState {

	private float timer = -1;

	public boolean finished = false;

	private int count = 0;
}

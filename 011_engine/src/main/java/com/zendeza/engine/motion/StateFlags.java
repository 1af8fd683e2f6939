/*
 * Holds a timer starting at -1, an inactive flag and a zero count.
 */
package com.zendeza.engine.motion;

public final class StateFlags
{
	private float timeLeft;
	public boolean active;
	private int count;
	public StateFlags()
	{
		timeLeft = -1.0f;
		active = false;
		count = 0;
	}

}

/*
 * Plain data holder; Progress assigns its type and index when registering it.
 */
package com.zendeza.engine.progress;

public final class Trigger {
	public int type;
	public int value;
	public Weapon owner;
	public int index;
	public int[][] ranges;
}

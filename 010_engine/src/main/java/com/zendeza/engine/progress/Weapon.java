package com.zendeza.engine.progress;

/**
 * One weapon as ScreenConfig registers it: clip size, total rounds, damage (power), whether it
 * fires automatically and can be reloaded (enabled), its effect id (status, -1 for none), its
 * crosshair (level) and its art regions per size class (frames). index is its position in
 * Progress.records.
 */
public final class Weapon {
	public String name;
	public int clipSize;
	public int ammo;
	public int power;
	public boolean automatic;
	public boolean enabled;
	public int status;
	public int level;
	public int[][][] frames;
	public int index;
}

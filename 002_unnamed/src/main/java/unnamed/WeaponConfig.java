/*
 * Field-only description of one weapon type. The instances are built and registered in
 * WeaponInventory's static block, and any field it never sets keeps these defaults.
 */
package unnamed;

public final class WeaponConfig {
	public int cooldown;
	public int maxAmmo;
	public int index;
	public int[][][] frames;
	public int range;
	public float spread;
	public float minRange = 2.14748365E9f;
	public boolean autoFire = true;
	public boolean scoped = false;
	public boolean burst = false;
	public boolean silenced = false;
	public boolean explosive = false;
	public int soundId = -1;
	public int animationIndex = -1;
	public int reloadFrames = -1;
}

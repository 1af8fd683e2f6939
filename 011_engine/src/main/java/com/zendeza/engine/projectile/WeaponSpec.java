/*
 * Holds one weapon's settings, filled and registered by WeaponTable's static block. tableIndex is
 * its position in WeaponTable.weapons, and frameRegions[level][0] gives x, y, width and height of
 * its hand sprite. -1 in modelIndex or crosshairFrame means the HUD skips the flash or crosshair.
 */
package com.zendeza.engine.projectile;

public final class WeaponSpec {
    public String name;
    public String iconPath;
    public int clipSize;
    public int maxAmmo;
    public int tableIndex;
    public int[][][] frameRegions;

    public int reloadTime;
    public float range;
    public float spread = 2.1474836E9F;
    public boolean automatic = true;
    public boolean silenced = false;
    public boolean locked = false;
    public boolean hidden = false;

    public int level = 1;
    public boolean reloading = false;

    public int modelIndex = -1;
    public int unlockIndex = -1;
    public int soundIndex = -1;
    public int crosshairFrame = -1;
}

/*
 * Keeps static registries of weapons, health pickups, energy entries, effect entries and item
 * types, all filled once by the static block. Each instance tracks one player's loadout. It maps
 * slots to weapon indexes (-1 = not owned), keeps ammo per slot and counts each item type.
 * selectWeapon, getSelectedWeapon and the ammo methods work on the selected slot, and applyEffect
 * applies a collected WeaponEntity by its kind. Instances size their arrays from the registries
 * when built, so the registries must be filled first and must not be cleared.
 */
package com.zendeza.engine.projectile;

import com.zendeza.engine.LevelProgress;
import com.zendeza.engine.GameText;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.unit.Unit;

import java.util.Vector;

public final class WeaponTable {
    /**
     * Registered WeaponSpecs; a spec's tableIndex is its position here.
     */
    public static Vector weapons = new Vector();
    public static Vector pickups = new Vector();
    /**
     * Entries whose amount is added as energy by applyEffect kind 4.
     */
    private static Vector items = new Vector();
    public static Vector effects = new Vector();
    /**
     * Item types; their count sizes itemCounts and splits items.png into frames in the HUD.
     */
    public static Vector ammoTypes = new Vector();
    /**
     * Per slot, the index in weapons held there, or -1 when the slot is empty.
     */
    public int[] weaponIndex;
    /**
     * Indexed by slot, while applyEffect indexes it by weapon index; resetAmmo and kind 1 keep the
     * two equal.
     */
    public int[] ammo;
    public int[] lastUsed;
    public int selected = -1;
    public int[] itemCounts;

    /**
     * Gives every slot its own weapon at maxAmmo, selects slot 0 and zeroes the item counts; e.g.
     * weapon 0 gets 30 * 3 = 90.
     */
    public final void resetAmmo() {
        int i;
        for (i = 0; i < this.weaponIndex.length; ++i) {
            this.weaponIndex[i] = i;
            this.ammo[i] = ((WeaponSpec) weapons.elementAt(i)).maxAmmo;
        }

        this.selectWeapon(0);

        for (i = 0; i < this.itemCounts.length; ++i) {
            this.itemCounts[i] = 0;
        }

    }

    /**
     * -1 when no slot is selected.
     */
    public final int getSelectedAmmo() {
        return this.selected >= 0 && this.selected < this.weaponIndex.length ? this.ammo[this.selected] : -1;
    }

    public final void consumeAmmo() {
        if (this.selected >= 0 && this.selected < this.weaponIndex.length) {
            --this.ammo[this.selected];
        }
    }

    /**
     * Applies a collected entity by kind: 0 counts an item, 1 grants a weapon at maxAmmo, 2 adds
     * health, 4 adds energy, 5 resets stamina to 100 and 6 adds one clip; other kinds do nothing.
     */
    public final void applyEffect(WeaponEntity entity) {
        Unit player;
        int value;
        switch (entity.kind) {
            case 0:
                ++this.itemCounts[entity.index];
                break;
            case 1:
                this.weaponIndex[entity.index] = entity.index;
                this.ammo[entity.index] = ((WeaponSpec) weapons.elementAt(entity.index)).maxAmmo;
                return;
            case 2:
                // The amount comes from the registered pickup at entity.index, not from entity
                // itself; e.g. index 1 adds 20 health.
                value = (player = LevelManager.getInstance().getCurrentLevel().player).getHealth() + ((WeaponEntity) pickups.elementAt(entity.index)).amount;
                player.setHealth(value);
                return;
            case 4:
                value = (player = LevelManager.getInstance().getCurrentLevel().player).getEnergy() + ((WeaponEntity) items.elementAt(entity.index)).amount;
                player.setEnergy(value);
                return;
            case 5:
                (player = LevelManager.getInstance().getCurrentLevel().player).resetStamina(100);
                return;
            case 6:
                // Adds one clip of the weapon at entity.index; e.g. weapon 2 gains 12 rounds.
                this.ammo[entity.index] += ((WeaponSpec) weapons.elementAt(entity.index)).clipSize;
                return;
            default:
                break;
        }

    }

    /**
     * Maps the selected slot through weaponIndex to its spec, or returns null when nothing is
     * selected.
     */
    public final WeaponSpec getSelectedWeapon() {
        WeaponSpec spec = null;
        if (this.selected >= 0 && this.selected < this.weaponIndex.length) {
            spec = (WeaponSpec) weapons.elementAt(this.weaponIndex[this.selected]);
        }

        return spec;
    }

    /**
     * -1 deselects; any other slot is taken only when it holds a weapon, otherwise the selection
     * stays as it was and false is returned.
     */
    public final boolean selectWeapon(int slot) {
        if (slot == -1) {
            this.selected = slot;
            return true;
        } else if (this.weaponIndex[slot] != -1) {
            this.selected = slot;
            return true;
        } else {
            return false;
        }
    }

    /**
     * indexOf finds the first occurrence, so a spec registered twice keeps its first index.
     */
    public static void registerWeapon(WeaponSpec spec) {
        weapons.addElement(spec);
        spec.tableIndex = weapons.indexOf(spec);
    }

    public static void registerPickup(WeaponEntity entity) {
        pickups.addElement(entity);
        entity.index = pickups.indexOf(entity);
    }

    public static void registerItem(WeaponEntity entity) {
        ammoTypes.addElement(entity);
        entity.index = ammoTypes.indexOf(entity);
    }

    /**
     * Drops all registries; constructing a WeaponTable afterwards would read their sizes, and so
     * would the HUD's item counter.
     */
    public static void clearTables() {
        weapons = null;
        pickups = null;
        items = null;
        effects = null;
        ammoTypes = null;
    }

    /**
     * Starts with no weapons owned, zero ammo and zero item counts, with arrays sized from the
     * registries at this moment.
     */
    public WeaponTable(byte tag) {
        this.weaponIndex = new int[weapons.size()];

        int i;
        for (i = 0; i < this.weaponIndex.length; ++i) {
            this.weaponIndex[i] = -1;
        }

        this.ammo = new int[weapons.size()];

        for (i = 0; i < this.ammo.length; ++i) {
            this.ammo[i] = 0;
        }

        this.lastUsed = new int[weapons.size()];

        for (i = 0; i < this.lastUsed.length; ++i) {
            this.lastUsed[i] = 999999;
        }

        this.itemCounts = new int[ammoTypes.size()];

        for (i = 0; i < this.itemCounts.length; ++i) {
            this.itemCounts[i] = 0;
        }

    }

    /**
     * Same starting state as the byte constructor.
     */
    public WeaponTable() {
        this.weaponIndex = new int[weapons.size()];

        int i;
        for (i = 0; i < this.weaponIndex.length; ++i) {
            this.weaponIndex[i] = -1;
        }

        this.ammo = new int[weapons.size()];

        for (i = 0; i < this.ammo.length; ++i) {
            this.ammo[i] = 0;
        }

        this.lastUsed = new int[weapons.size()];

        for (i = 0; i < this.lastUsed.length; ++i) {
            this.lastUsed[i] = 999999;
        }

        this.itemCounts = new int[ammoTypes.size()];

        for (i = 0; i < this.itemCounts.length; ++i) {
            this.itemCounts[i] = 0;
        }

    }

    static {
        // Registers three weapons: 0 is automatic with a clip of 30 and model 0 for the flash; 1
        // fires single shots with a clip of 15, spread 8 and no model, so it has no flash; 2 is
        // automatic with a clip of 12, range 10 and model 1. Each has maxAmmo of three clips.
        LevelProgress.getInstance();
        WeaponSpec spec;
        (spec = new WeaponSpec()).name = GameText.ammoNames[0];
        spec.iconPath = null;
        spec.clipSize = 30;
        spec.maxAmmo = spec.clipSize * 3;
        spec.reloadTime = 70;
        spec.range = 300.0F;
        spec.automatic = true;
        spec.modelIndex = 0;
        spec.soundIndex = 1;
        spec.crosshairFrame = 0;
        // Hand sprites per level, [level][0] = x, y, width, height; each level's weapon sprites
        // stack vertically in weapon_handin.png, e.g. level 0 at y 0, 34 and 68, all 34 high.
        spec.frameRegions = new int[3][1][4];
        spec.frameRegions[0][0][0] = 0;
        spec.frameRegions[0][0][1] = 0;
        spec.frameRegions[0][0][2] = 52;
        spec.frameRegions[0][0][3] = 34;
        spec.frameRegions[1][0][0] = 0;
        spec.frameRegions[1][0][1] = 0;
        spec.frameRegions[1][0][2] = 71;
        spec.frameRegions[1][0][3] = 46;
        spec.frameRegions[2][0][0] = 0;
        spec.frameRegions[2][0][1] = 0;
        spec.frameRegions[2][0][2] = 97;
        spec.frameRegions[2][0][3] = 62;
        registerWeapon(spec);
        (spec = new WeaponSpec()).name = GameText.ammoNames[1];
        spec.iconPath = null;
        spec.clipSize = 15;
        spec.maxAmmo = spec.clipSize * 3;
        spec.reloadTime = 120;
        spec.range = 300.0F;
        spec.spread = 8.0F;
        spec.automatic = false;
        spec.unlockIndex = 2;
        spec.soundIndex = 3;
        spec.crosshairFrame = 1;
        spec.frameRegions = new int[3][1][4];
        spec.frameRegions[0][0][0] = 0;
        spec.frameRegions[0][0][1] = 34;
        spec.frameRegions[0][0][2] = 63;
        spec.frameRegions[0][0][3] = 34;
        spec.frameRegions[1][0][0] = 0;
        spec.frameRegions[1][0][1] = 46;
        spec.frameRegions[1][0][2] = 87;
        spec.frameRegions[1][0][3] = 46;
        spec.frameRegions[2][0][0] = 0;
        spec.frameRegions[2][0][1] = 62;
        spec.frameRegions[2][0][2] = 119;
        spec.frameRegions[2][0][3] = 62;
        registerWeapon(spec);
        (spec = new WeaponSpec()).name = GameText.ammoNames[2];
        spec.iconPath = null;
        spec.clipSize = 12;
        spec.maxAmmo = spec.clipSize * 3;
        spec.reloadTime = 50;
        spec.range = 10.0F;
        spec.automatic = true;
        spec.modelIndex = 1;
        spec.soundIndex = 4;
        spec.crosshairFrame = 2;
        spec.frameRegions = new int[3][1][4];
        spec.frameRegions[0][0][0] = 0;
        spec.frameRegions[0][0][1] = 68;
        spec.frameRegions[0][0][2] = 60;
        spec.frameRegions[0][0][3] = 34;
        spec.frameRegions[1][0][0] = 0;
        spec.frameRegions[1][0][1] = 92;
        spec.frameRegions[1][0][2] = 82;
        spec.frameRegions[1][0][3] = 46;
        spec.frameRegions[2][0][0] = 0;
        spec.frameRegions[2][0][1] = 124;
        spec.frameRegions[2][0][2] = 112;
        spec.frameRegions[2][0][3] = 62;
        registerWeapon(spec);
        LevelProgress.getInstance();
        WeaponEntity entity;
        (entity = new WeaponEntity()).name = GameText.healthNames[0];
        entity.label = "";
        entity.amount = 100;
        registerPickup(entity);
        entity = new WeaponEntity();
        entity.name = GameText.healthNames[0];
        entity.label = "";
        entity.amount = 20;
        registerPickup(entity);
        LevelProgress.getInstance();
        (entity = new WeaponEntity()).name = "";
        entity.label = "";
        entity.amount = 300;
        items.addElement(entity);
        entity.index = items.indexOf(entity);
        LevelProgress.getInstance();
        (entity = new WeaponEntity()).name = GameText.healthNames[1];
        entity.label = "";
        entity.amount = 100;
        effects.addElement(entity);
        entity.index = effects.indexOf(entity);
        LevelProgress.getInstance();
        (entity = new WeaponEntity()).label = "";
        entity.amount = 1;
        registerItem(entity);
        // Names come from pickupNames by the index registerItem just assigned, so the four item
        // types take entries 0 to 3.
        entity.name = GameText.pickupNames[entity.index];
        (entity = new WeaponEntity()).label = "";
        entity.amount = 1;
        registerItem(entity);
        entity.name = GameText.pickupNames[entity.index];
        (entity = new WeaponEntity()).label = "";
        entity.amount = 1;
        registerItem(entity);
        entity.name = GameText.pickupNames[entity.index];
        (entity = new WeaponEntity()).label = "";
        entity.amount = 1;
        registerItem(entity);
        entity.name = GameText.pickupNames[entity.index];
    }
}

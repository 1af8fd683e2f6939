/*
 * Static registries of weapon types and health pickups, filled once by the static block, plus a
 * per-owner three-slot inventory. A slot holds a weapon-type id, or -1 when empty, and a parallel
 * ammo count. selected is a slot number, not a type id; getSelectedWeapon() maps it through
 * slotIds into weaponTypes. initSlots() and applyPickup() look types up by list position, so each
 * entry's index or slot must equal its position, and clearWeaponTypes() must not run before them.
 */
package unnamed;

import java.util.Vector;

public final class WeaponInventory {
	/**
	 * List position is the weapon type id that slotIds stores.
	 */
	public static Vector weaponTypes = new Vector();
	public static Vector healthTypes = new Vector();
	private Projectile gauge;
	/**
	 * Three slots; -1 marks an empty slot.
	 */
	public int[] slotIds = new int[]{-1, -1, -1};
	public int[] ammo = new int[this.slotIds.length];
	public int[] slotLimits = new int[]{999999, 999999, 999999};
	public int selected = -1;

	public WeaponInventory() {
	}

	/**
	 * Only this constructor creates the projectile; with the no-argument one, getGauge() returns
	 * null.
	 */
	public WeaponInventory(Entity entity) {
		if (this.gauge == null) {
			this.gauge = new Projectile(entity);
		}
	}

	/**
	 * A mismatched index is only reported; the entry is still added at the end of the list.
	 */
	public static void registerWeapon(WeaponConfig weaponConfig) {
		weaponTypes.addElement(weaponConfig);
		if (weaponConfig.index != weaponTypes.indexOf(weaponConfig)) {
			System.out.println("WeaponManager.configWeaponGallery error:dismatched index!");
		}
	}

	public static void registerHealth(SceneObject sceneObject) {
		healthTypes.addElement(sceneObject);
		if (sceneObject.slot != healthTypes.indexOf(sceneObject)) {
			System.out.println("WeaponManager.configHealthGallery error:dismatched index!");
		}
	}

	/**
	 * Needs at least three registered weapon types. Gives slot i type i with full ammo, i.e. 250,
	 * 180 and 160, and selects slot 0.
	 */
	public final void initSlots() {
		this.slotIds[0] = 0;
		this.ammo[0] = ((WeaponConfig)weaponTypes.elementAt((int)0)).maxAmmo;
		this.slotIds[1] = 1;
		this.ammo[1] = ((WeaponConfig)weaponTypes.elementAt((int)1)).maxAmmo;
		this.slotIds[2] = 2;
		this.ammo[2] = ((WeaponConfig)weaponTypes.elementAt((int)2)).maxAmmo;
		this.select(0);
	}

	public final int getSelectedAmmo() {
		if (this.selected >= 0 && this.selected < this.slotIds.length) {
			return this.ammo[this.selected];
		}
		return -1;
	}

	public final void consumeAmmo() {
		if (this.selected >= 0 && this.selected < this.slotIds.length) {
			int[] nArray = this.ammo;
			int n = this.selected;
			--nArray[n];
		}
	}

	/**
	 * -1 clears the selection. Otherwise n must be a valid slot number (0 to 2) or the array
	 * access throws, and an empty slot is refused with false.
	 */
	public final boolean select(int n) {
		if (n == -1) {
			this.selected = n;
			return true;
		}
		if (this.slotIds[n] != -1) {
			this.selected = n;
			return true;
		}
		return false;
	}

	public final WeaponConfig getSelectedWeapon() {
		WeaponConfig weaponConfig = null;
		if (this.selected >= 0 && this.selected < this.slotIds.length) {
			weaponConfig = (WeaponConfig)weaponTypes.elementAt(this.slotIds[this.selected]);
		}
		return weaponConfig;
	}

	public final void applyPickup(SceneObject sceneObject) {
		// Layer 2 adds the health item's index value to the level actor (slot 0 adds 100, slot 1
		// adds 10). Layer 1 fills slot k with weapon type k at full ammo. Layer 9 adds that
		// weapon's cooldown value to its ammo, e.g. 30 for slot 1. Other layers do nothing.
		switch (sceneObject.layer) {
			case 2: {
				Entity entity = LevelManager.getInstance().getCurrentLevel().actor;
				int n = entity.getHealth() + ((SceneObject)healthTypes.elementAt(sceneObject.slot)).index;
				entity.setHealth(n);
				break;
			}
			case 1: {
				this.slotIds[sceneObject.slot] = sceneObject.slot;
				this.ammo[sceneObject.slot] = ((WeaponConfig)weaponTypes.elementAt(sceneObject.slot)).maxAmmo;
				break;
			}
			case 9: {
				this.ammo[sceneObject.slot] += ((WeaponConfig)weaponTypes.elementAt(sceneObject.slot)).cooldown;
				break;
			}
		}
	}

	public static void clearWeaponTypes() {
		weaponTypes = null;
	}

	public final Projectile getGauge() {
		return this.gauge;
	}

	static {
		// Touches the engine's level manager singleton before the weapon types are built.
		com.zendeza.engine.LevelManager.getInstance();
		WeaponConfig weaponConfig = new WeaponConfig();
		weaponConfig.index = 0;
		(new int[2])[0] = 1;
		weaponConfig.cooldown = 50;
		// Max ammo is derived from cooldown: 50 * 5 = 250.
		weaponConfig.maxAmmo = weaponConfig.cooldown * 5;
		weaponConfig.range = 20;
		weaponConfig.spread = 30.0f;
		weaponConfig.soundId = 1;
		weaponConfig.reloadFrames = 7;
		weaponConfig.frames = new int[3][1][4];
		weaponConfig.frames[0][0][0] = 0;
		weaponConfig.frames[0][0][1] = 0;
		weaponConfig.frames[0][0][2] = 73;
		weaponConfig.frames[0][0][3] = 37;
		weaponConfig.frames[1][0][0] = 0;
		weaponConfig.frames[1][0][1] = 0;
		weaponConfig.frames[1][0][2] = 100;
		weaponConfig.frames[1][0][3] = 51;
		weaponConfig.frames[2][0][0] = 0;
		weaponConfig.frames[2][0][1] = 0;
		weaponConfig.frames[2][0][2] = 137;
		weaponConfig.frames[2][0][3] = 69;
		WeaponInventory.registerWeapon(weaponConfig);
		WeaponConfig weaponConfig2 = new WeaponConfig();
		weaponConfig2.index = 1;
		int[] nArray = new int[]{1, 1};
		weaponConfig2.cooldown = 30;
		// 30 * 6 = 180.
		weaponConfig2.maxAmmo = weaponConfig2.cooldown * 6;
		weaponConfig2.range = 40;
		weaponConfig2.spread = 0.8f;
		weaponConfig2.soundId = 2;
		weaponConfig2.reloadFrames = 10;
		weaponConfig2.frames = new int[3][1][4];
		weaponConfig2.frames[0][0][0] = 0;
		weaponConfig2.frames[0][0][1] = 37;
		weaponConfig2.frames[0][0][2] = 73;
		weaponConfig2.frames[0][0][3] = 34;
		weaponConfig2.frames[1][0][0] = 0;
		weaponConfig2.frames[1][0][1] = 51;
		weaponConfig2.frames[1][0][2] = 100;
		weaponConfig2.frames[1][0][3] = 47;
		weaponConfig2.frames[2][0][0] = 0;
		weaponConfig2.frames[2][0][1] = 69;
		weaponConfig2.frames[2][0][2] = 137;
		weaponConfig2.frames[2][0][3] = 64;
		WeaponInventory.registerWeapon(weaponConfig2);
		WeaponConfig weaponConfig3 = new WeaponConfig();
		weaponConfig3.index = 2;
		int[] nArray2 = new int[]{1, 2};
		weaponConfig3.cooldown = 20;
		// A shift by 3 multiplies by 8: 20 << 3 = 160.
		weaponConfig3.maxAmmo = weaponConfig3.cooldown << 3;
		weaponConfig3.range = 140;
		weaponConfig3.spread = 20.0f;
		weaponConfig3.minRange = 0.5f;
		weaponConfig3.autoFire = false;
		weaponConfig3.animationIndex = 6;
		weaponConfig3.reloadFrames = 8;
		weaponConfig3.frames = new int[3][1][4];
		weaponConfig3.frames[0][0][0] = 14;
		weaponConfig3.frames[0][0][1] = 71;
		weaponConfig3.frames[0][0][2] = 59;
		weaponConfig3.frames[0][0][3] = 41;
		weaponConfig3.frames[1][0][0] = 25;
		weaponConfig3.frames[1][0][1] = 98;
		weaponConfig3.frames[1][0][2] = 75;
		weaponConfig3.frames[1][0][3] = 51;
		weaponConfig3.frames[2][0][0] = 38;
		weaponConfig3.frames[2][0][1] = 133;
		weaponConfig3.frames[2][0][2] = 99;
		weaponConfig3.frames[2][0][3] = 68;
		WeaponInventory.registerWeapon(weaponConfig3);
		com.zendeza.engine.LevelManager.getInstance();
		// Health items reuse SceneObject: slot is the registry position, and index is the health
		// that applyPickup() adds.
		SceneObject sceneObject = new SceneObject();
		sceneObject.slot = 0;
		(new int[2])[1] = 1;
		sceneObject.index = 100;
		WeaponInventory.registerHealth(sceneObject);
		SceneObject sceneObject2 = new SceneObject();
		sceneObject2.slot = 1;
		(new int[2])[1] = 2;
		sceneObject2.index = 10;
		WeaponInventory.registerHealth(sceneObject2);
	}
}

/*
 * Player-controlled entity holding health, a weapon inventory and a spare-clip counter.
 * initWeapons() must run before reset(), fire() or saveWeapons(), since each of them uses the
 * inventory. saveWeapons() stores a static snapshot that the next reset() of any Player copies in
 * and then discards; without a snapshot, reset() gives the default three weapons. applyDamage()
 * lowers health and calls setRunning(false) on the game state manager once health reaches zero.
 */
package unnamed;

import com.zendeza.engine.GameStateManager;
import com.zendeza.engine.GameMIDlet;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

public final class Player
extends AimedObject {
	/**
	 * Static, so a snapshot survives replacing the Player object.
	 */
	private static WeaponInventory savedWeapons = null;
	private int health;
	private WeaponInventory weapons;
	private int spareClips = 3;
	public Door target = null;

	public Player(int n, String string, int n2, float[] fArray) {
		super(1, string, 0, fArray);
	}

	public final void initWeapons() {
		if (this.weapons == null) {
			this.weapons = new WeaponInventory(this);
		}
	}

	public final void reset() {
		super.reset();
		if (savedWeapons != null) {
			Player player = this;
			for (int i = 0; i < savedWeapons.slotIds.length; ++i) {
				player.weapons.slotIds[i] = Player.savedWeapons.slotIds[i];
			}
			for (int i = 0; i < Player.savedWeapons.ammo.length; ++i) {
				player.weapons.ammo[i] = Player.savedWeapons.ammo[i];
			}
			this.weapons.selected = savedWeapons.selected;
			savedWeapons = null;
		} else {
			this.weapons.initSlots();
		}
		this.health = 100;
		this.target = null;
	}

	public final void fire() {
		int n = this.weapons.selected;
		// Ammo is taken before the shot type is chosen, whichever branch follows.
		this.weapons.consumeAmmo();
		World world = LevelManager.getInstance().getWorld();
		// Selected value 6 launches the inventory's projectile from the player's x and z, at 1.2
		// times its y.
		if (n == 6) {
			float[] fArray = this.getPosition();
			float[] fArray2 = new float[]{fArray[0], this.getPosition()[1] * 1.2f, fArray[2]};
			float[] fArray3 = this.getAimDirection(1, 1.0f);
			this.weapons.getGauge().launch(world, fArray2, fArray3);
		} else {
			float[] fArray;
			if (n == 7) {
				float[] fArray4 = this.getPosition();
				// Value 7: each hidden prop of kind 102 is moved to the player's x and z, keeping
				// its own height. If the prop has an origin, it is then moved back to that origin
				// and made visible.
				SceneObject[] sceneObjectArray = LevelManager.getInstance().getCurrentLevel().props;
				if (sceneObjectArray != null) {
					for (int i = 0; i < sceneObjectArray.length; ++i) {
						if (sceneObjectArray[i].kind != 102 || !sceneObjectArray[i].isHidden()) continue;
						fArray = new float[3];
						((Transformable)sceneObjectArray[i].mesh).getTranslation(fArray);
						((Transformable)sceneObjectArray[i].mesh).setTranslation(fArray4[0], fArray[1], fArray4[2]);
						SceneObject sceneObject;
						if ((sceneObject = sceneObjectArray[i]).origin == null) continue;
						((Transformable)sceneObject.mesh).setTranslation(sceneObject.origin[0], sceneObject.origin[1], sceneObject.origin[2]);
						((Node)sceneObject.mesh).setRenderingEnable(true);
					}
				}
			} else {
				// Any other value fires a Bullet from the camera's position along the aim
				// direction.
				Camera camera = (Camera)CameraNode.getInstance().getChildNode();
				fArray = new float[3];
				camera.getTranslation(fArray);
				float[] fArray5 = this.getAimDirection(1, 1.0f);
				Bullet.register(new Bullet(this.weapons.getSelectedWeapon(), fArray, fArray5));
			}
		}
	}

	public final int applyDamage(int n, Entity entity, WeaponConfig weaponConfig, RayIntersection rayIntersection, World world, float f) {
		Player player;
		int n2 = 0;
		if (this.health > 0) {
			// A positive n is used as is; otherwise damage falls off with f against spread
			// squared. For example, with n 0, spread 30 and f 450: 10 * (1 - 450/900) = 5, which
			// becomes 5/6 = 0 on difficulty 0 or 5/3 = 1 otherwise. With no entity and n <= 0, the
			// damage is 0.
			n2 = n > 0 ? n : (entity != null ? (int)(10.0f * (1.0f - f / (weaponConfig.spread * weaponConfig.spread))) : (n2 = 0));
			n2 = n2 <= 0 ? 0 : n2;
			n2 = Settings.getInstance().getDifficulty() == 0 ? n2 / 6 : n2 / 3;
			if (n2 > 0) {
				player = this;
				// Any hit empties the spare clips, and useSpareClip() then refills them one per
				// call.
				player.spareClips = 0;
				if (Settings.getInstance().isVibrateOn()) {
					GameMIDlet.getInstance().display.vibrate(300);
				}
				this.health -= n2;
			}
		}
		// This check runs even when no damage was taken, so a player already at 0 health stops the
		// game on every call.
		if (this.health <= 0) {
			GameStateManager.getInstance().setRunning(false);
		}
		return n2;
	}

	public final Entity findTarget(BoundingSphere boundingSphere) {
		Enemy[] enemyArray;
		Entity entity = null;
		Enemy[] enemyArray2 = enemyArray = LevelManager.getInstance().getCurrentLevel().pawns;
		if (enemyArray != null) {
			for (int i = 0; i < enemyArray2.length; ++i) {
				Enemy enemy;
				// Returns the first enemy, in array order, that is alive, done and overlapping the
				// sphere. Returns null when none qualifies or the level has no pawns.
				if ((enemy = enemyArray2[i]).getHealth() <= 0 || !enemy.getDone() || !enemy.getBounds().overlaps(boundingSphere)) continue;
				return enemy;
			}
		}
		return entity;
	}

	public final boolean useSpareClip() {
		Player player;
		// Counts up to 3: after a hit resets it to 0, three calls return true and the fourth
		// returns false.
		if (this.spareClips < 3) {
			player = this;
			++player.spareClips;
			return true;
		}
		return false;
	}

	public final void saveWeapons() {
		// Copies slot ids, ammo and the selection into a fresh inventory; these three are all that
		// reset() reads back.
		Player.savedWeapons = new WeaponInventory();
		for (int i = 0; i < Player.savedWeapons.slotIds.length; ++i) {
			Player.savedWeapons.slotIds[i] = this.weapons.slotIds[i];
		}
		for (int i = 0; i < Player.savedWeapons.ammo.length; ++i) {
			Player.savedWeapons.ammo[i] = this.weapons.ammo[i];
		}
		Player.savedWeapons.selected = this.weapons.selected;
	}

	public final int getHealth() {
		return this.health;
	}

	public final WeaponInventory getWeapons() {
		return this.weapons;
	}

	public final void setHealth(int n) {
		this.health = n;
		// Clamped at 0 only; there is no upper limit.
		if (this.health < 0) {
			this.health = 0;
		}
	}
}

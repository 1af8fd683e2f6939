package com.zendeza.combat.weapon;

import com.zendeza.engine.actor.Character;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.game.objects.Obstacle;

/**
 * The weapons one tank carries: for each weapon of the shared table the rounds loaded and the
 * rounds in reserve, and the weapon in hand. Every tank has the one weapon, its main gun; it is
 * topped up from the reserve after each shot.
 */
public final class Skeleton {

  /** Rounds a gun holds loaded, and rounds a fresh tank carries besides, per weapon. */
  private static final int[] CLIP          = { 5 };
  private static final int[] START_RESERVE = { 15 };

  /** What one pickup gives: health points, fuel units (of 2000) and shells. */
  private static final int   HEALTH_PACK   = 50;
  private static final int   FUEL_CAN      = 1000;
  private static final int   SHELL_BOX     = 10;

  private static AttackContext[] table;

  public AttackContext[] attacks;
  public int[]           ammo;
  public int[]           reserve;
  public int             weaponIndex;

  /** A full inventory. */
  public Skeleton() {
    this((byte) 0);
    reset();
  }

  /** An empty inventory to copy another one into. */
  public Skeleton(byte empty) {
    attacks = table();
    ammo = new int[attacks.length];
    reserve = new int[attacks.length];
  }

  private static AttackContext[] table() {
    if (table == null) {
      // The tank gun: one shell a press, falling to no damage at 15 units.
      table = new AttackContext[] { new AttackContext(90, 15.0f, false, 0, 1,
          new int[][][] { { { 0, 0, 40, 30 } }, { { 0, 0, 60, 45 } }, { { 0, 0, 80, 60 } } }) };
    }
    return table;
  }

  public void reset() {
    for (int i = 0; i < ammo.length; i++) {
      ammo[i] = CLIP[i];
      reserve[i] = START_RESERVE[i];
    }
    weaponIndex = 0;
  }

  public void dispose() {
    attacks = null;
    ammo = null;
    reserve = null;
  }

  public AttackContext getCurrentAttack() {
    return attacks[weaponIndex];
  }

  /** Rounds loaded in the weapon in hand. */
  public int getAmmo() {
    return ammo[weaponIndex];
  }

  /** All rounds for the weapon in hand, loaded and in reserve. */
  public int getAmmoCount() {
    return ammo[weaponIndex] + reserve[weaponIndex];
  }

  public void fire() {
    if (ammo[weaponIndex] > 0) {
      ammo[weaponIndex]--;
    }
    reload();
  }

  private void reload() {
    int n = Math.min(CLIP[weaponIndex] - ammo[weaponIndex], reserve[weaponIndex]);
    ammo[weaponIndex] += n;
    reserve[weaponIndex] -= n;
  }

  /**
   * Takes a pickup in: type 2 gives health and type 4 fuel to the player, who alone picks things
   * up, and type 9 gives shells.
   */
  public void add(Obstacle item) {
    Character player = LevelManager.getInstance().getCurrentLevel().root;
    if (item.type == 2) {
      player.setHealth(player.getHealth() + HEALTH_PACK);
    } else if (item.type == 4) {
      player.setEnergy(player.getEnergy() + FUEL_CAN);
    } else if (item.type == 9) {
      reserve[weaponIndex] += SHELL_BOX;
      reload();
    }
  }

  /** Drops the weapon table; the next inventory builds it again. */
  public static void releaseAll() {
    table = null;
  }
}

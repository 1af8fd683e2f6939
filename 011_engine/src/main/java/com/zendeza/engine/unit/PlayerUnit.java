/*
 * The player prop fires projectiles from its visual node and takes damage softened by stamina.
 * Each hit opens a short window in which tryVibrate returns true, and
 * GameLoop.unlockNextLevel(false) is called once health is at zero. Weapon slots, ammo and
 * selection survive a reset through one static snapshot: saveSnapshot fills it, and the next reset
 * copies it back and clears it.
 */
package com.zendeza.engine.unit;

import com.zendeza.engine.GameLoop;
import com.zendeza.engine.GameMIDlet;
import com.zendeza.engine.hud.MenuCanvas;
import com.zendeza.engine.motion.Animator;
import com.zendeza.engine.motion.LevelManager;
import com.zendeza.engine.motion.Sequence;
import com.zendeza.engine.projectile.Projectile;
import com.zendeza.engine.projectile.WeaponSpec;
import com.zendeza.engine.projectile.WeaponTable;
import com.zendeza.common.geom.Box;

public final class PlayerUnit extends Prop
{
    /**
     * Shared by every PlayerUnit; when it is null, reset falls back to resetAmmo.
     */
    private static WeaponTable snapshot     = null;
    private int                vibrateCooldown = 3;
    public Animator            target          = null;

    public PlayerUnit(int id, String name, int flags, float[] pos)
    {
        // id and flags are not passed on; the superclass always gets 1 and 0.
        super(1, name, 0, pos);
    }

    public final void reset()
    {
        super.reset();
        if (snapshot != null) {
            int n;
            for (n = 0; n < snapshot.weaponIndex.length; n++) {
                super.node.weaponIndex[n] = snapshot.weaponIndex[n];
            }
            for (n = 0; n < snapshot.ammo.length; n++) {
                super.node.ammo[n] = snapshot.ammo[n];
            }
            super.node.selected = snapshot.selected;
            snapshot = null;
        } else {
            super.node.resetAmmo();
        }
        health = 100;
        energy = 2000;
        stamina = 0;
        target = null;
        vibrateCooldown = 3;
    }

    public final void acquireTarget()
    {
        // Ammo is taken before the projectile is registered at the visual node's current
        // translation.
        this.getNode().consumeAmmo();
        javax.microedition.m3g.Transformable transformable = this.getVisual().getNode();
        float[] pos = new float[3];
        transformable.getTranslation(pos);
        Projectile.register(new Projectile(this.getNode().getSelectedWeapon(), pos, super.sideOffset(
            1, 1.0F)));
    }

    public final int takeDamage(final int damageHint, final Unit attacker,
                                final WeaponSpec weaponSpec, final float sqDist)
    {
        int n4;
        if (health <= 0) {
            n4 = 0;
        } else {
            n4 = 0;
            // A positive hint is used as is. Otherwise an attacker deals 10, falling to 0 at the
            // weapon's range: sqDist 25 with range 10 gives (int)(10 * 0.75) = 7. With no attacker
            // the damage is 0.
            if (damageHint > 0) {
                n4 = damageHint;
            } else if (attacker != null) {
                n4 = (int) (10.0F * (1.0F - sqDist / (weaponSpec.range * weaponSpec.range)));
            }
            if (n4 <= 0) {
                n4 = 0;
            }
            // Stamina pays the full amount before the hit is quartered: stamina 5 against 8 leaves
            // stamina at 0 and deals 2. Any positive stamina makes a hit deal at least 1.
            final int n5 = stamina - n4;
            if (stamina > 0) {
                n4 /= 4;
                if (n4 <= 0) {
                    n4 = 1;
                }
            }
            stamina = ((n5 >= 0) ? n5 : 0);
            // Capped so the returned value is the health actually removed.
            if (n4 > health) {
                n4 = health;
            }
            if (n4 > 0) {
                vibrateCooldown = 0;
                if (MenuCanvas.getInstance().isVibrate()) {
                    GameMIDlet.getInstance().getDisplay()
                        .vibrate(300);
                }
                health -= n4;
            }
        }
        // Checked on every call, so it also fires when the player was already at zero.
        if (health <= 0) {
            GameLoop.getInstance().unlockNextLevel(false);
        }
        return n4;
    }

    public final Unit findTarget(final Box box)
    {
        Unit[] targets = null;
        Unit unit = null;
        Sequence primaryZone = LevelManager.getInstance()
            .getCurrentLevel().getPrimaryZone();
        if (primaryZone != null) {
            targets = primaryZone.targets;
            if (targets != null) {
                for (int i = 0; i < targets.length; ++i) {
                    // The first live, initialized target whose bounds meet the box wins; the
                    // secondary zone is searched only if the primary zone finds none.
                    if (targets[i].getHealth() > 0 && targets[i].wasInitialized()
                        && targets[i].getBounds().intersects(box)) {
                        unit = targets[i];
                        break;
                    }
                }
            }
        }
        if (unit == null) {
            Sequence secondaryZone = LevelManager.getInstance()
                .getCurrentLevel().getSecondaryZone();
            if (secondaryZone != null) {
                targets = secondaryZone.targets;
                if (targets != null) {
                    for (int i = 0; i < targets.length; ++i) {
                        if (targets[i].getHealth() > 0 && targets[i].wasInitialized()
                            && targets[i].getBounds().intersects(box)) {
                            return targets[i];
                        }
                    }
                }
            }
        }
        return unit;
    }

    public final boolean tryVibrate()
    {
        // After a hit this returns true three times (cooldown 0, 1, 2), then false until the next
        // hit.
        if (vibrateCooldown < 3) {
            ++vibrateCooldown;
            return true;
        }
        return false;
    }

    /**
     * The player is seen through the camera and has no model, so it has no animation to play.
     */
    public final void playAnimation(int animation, float speed)
    {
    }

    public final void saveSnapshot()
    {
        snapshot = new WeaponTable((byte) 0);
        int perModel;
        // The loops run to the snapshot's array lengths, so the live arrays must be at least that
        // long; reset relies on the same in reverse.
        for (perModel = 0; perModel < snapshot.weaponIndex.length; perModel++) {
            snapshot.weaponIndex[perModel] = super.node.weaponIndex[perModel];
        }
        for (perModel = 0; perModel < snapshot.ammo.length; perModel++) {
            snapshot.ammo[perModel] = super.node.ammo[perModel];
        }
        snapshot.selected = super.node.selected;
    }
}

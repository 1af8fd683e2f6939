/*
 * Represents one pickup or registry entry: a mesh that can be shown, hidden and moved back, plus
 * the kind, index and amount that WeaponTable.applyEffect reads. attach, detach and restore switch
 * the mesh's rendering and set the hidden and restored flags; the HUD's item counter reads the
 * hidden flag through isHidden.
 */
package com.zendeza.engine.projectile;

import com.zendeza.engine.motion.MeshMotion;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transformable;

public final class WeaponEntity {
    public String name;
    public String label;
    public int index;
    /**
     * Selects the applyEffect branch; index then points into the table that branch uses.
     */
    public int kind;
    public int amount;
    public float[] position;
    public float[] restorePosition;
    public Mesh mesh;
    private boolean hidden;
    private boolean restored;

    private boolean collected;
    public int id;

    private MeshMotion controller;

    /**
     * Caches the mesh's translation on the first attach, so every later attach puts it back at
     * that spot; it also sets this entity as the mesh's user object.
     */
    public final void attach() {
        if (this.position == null) {
            this.position = new float[3];
            ((Transformable) this.mesh).getTranslation(this.position);
        }

        ((Transformable) this.mesh).setTranslation(this.position[0], this.position[1], this.position[2]);
        ((Object3D) this.mesh).setUserObject(this);
        ((Node) this.mesh).setRenderingEnable(true);
        this.hidden = false;
        this.restored = false;
    }

    /**
     * Hides the mesh, marks the entity hidden and stops its motion controller, if there is one.
     */
    public final void detach() {
        ((Node) this.mesh).setRenderingEnable(false);
        this.hidden = true;
        if (this.controller != null) {
            this.controller.stop();
        }
    }

    /**
     * Moves the mesh to restorePosition and shows it when a position is set; the restored flag is
     * set either way.
     */
    public final void restore() {
        if (this.restorePosition != null) {
            ((Transformable) this.mesh).setTranslation(this.restorePosition[0], this.restorePosition[1], this.restorePosition[2]);
            ((Node) this.mesh).setRenderingEnable(true);
        }

        this.restored = true;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final boolean isRestored() {
        return this.restored;
    }

    public WeaponEntity() {
        this.hidden = false;
        this.restored = false;
        this.collected = false;
    }

    /**
     * Copies index, name, label and amount from a registered template entity.
     */
    public WeaponEntity(int id, WeaponEntity template, int kind, float[] position, float[] restorePosition, MeshMotion controller, boolean flag) {
        this.hidden = false;
        this.restored = false;
        this.collected = false;
        this.id = id;
        this.kind = kind;
        this.index = template.index;
        this.name = template.name;
        this.label = template.label;
        this.amount = template.amount;
        this.position = position;
        this.restorePosition = restorePosition;
        this.controller = controller;
    }

    /**
     * Builds an ammo pickup: kind 6 makes applyEffect add the weapon's clipSize to
     * ammo[tableIndex].
     */
    public WeaponEntity(int id, WeaponSpec spec, int kind, float[] position, float[] restorePosition, MeshMotion controller, boolean flag) {
        this.hidden = false;
        this.restored = false;
        this.collected = false;
        this.id = id;
        this.kind = 6;
        this.index = spec.tableIndex;
        this.name = spec.name;
        this.label = null;
        this.amount = spec.clipSize;
        this.position = position;
        this.restorePosition = null;
        this.controller = controller;
    }
}

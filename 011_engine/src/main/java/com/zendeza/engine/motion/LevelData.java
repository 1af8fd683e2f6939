/*
 * Holds one level's configuration as public fields: resource paths for the world and collision
 * files, the player, the mesh-bound entities, and two zone arrays, each with an index selecting
 * its current zone. LevelManager reads these fields while loading a world and binds each entity to
 * a mesh found by its ID. The getters return the selected zones, and resetEffects restores both
 * effect arrays and the clear colour.
 */
package com.zendeza.engine.motion;

import com.zendeza.engine.projectile.WeaponEntity;
import com.zendeza.engine.unit.Unit;

/**
 *关卡数据
 */
public final class LevelData {
	public LevelData(){
		
	}
    public String name;
    public String worldPath;         	// 世界文件资源路径
    public String collisionPath;     	// 碰撞盒数据资源路径
    public String description;
    public float  scale;
    public Unit      player;            // 玩家角色
    public WeaponEntity[] meshRefs;
    public Slope[] emitters;
    public Animator[]      doors;
    public PathMover[]     sliders;
    public Animation[] animations;
    public Prop[]      movers;          // 往复移动的物体
    public MeshMotion[]   triggers;
    private int frameCounter    = 0;
    public Sequence[]       primaryZones;
    public Sequence[]       secondaryZones;
    public boolean          active    = false;
    public int              primaryZoneIndex  = -1; // 当前主要区域索引，-1 表示无
    public int              secondaryZoneIndex = -1; // 当前次要区域索引，-1 表示无
    public ScrollEffect[]       effects;
    public ScrollEffect[]       altEffects;
    /**
     * Opaque black in ARGB; resetEffects sets it back to this value.
     */
    public int              clearColor                = 0xFF000000;
    public String           label;

    /**
     * 重置所有特效并恢复默认颜色
     */
    public final void resetEffects() {
        if (this.effects != null) {
            for (int i = 0; i < this.effects.length; ++i) {
                // A null array is skipped, but every element of a present array must be non-null.
                this.effects[i].reset();
            }
        }
        if (this.altEffects != null) {
            for (int i = 0; i < this.altEffects.length; ++i) {
                this.altEffects[i].reset();
            }
        }
        this.clearColor = 0xFF000000;
    }

    /**
     * 获取当前主要区域，未设置时返回 null
     */
    public final Sequence getPrimaryZone() {
        if (this.primaryZoneIndex == -1) return null;
        // There is no range check, so any index other than -1 must be valid for primaryZones or
        // the array access throws.
        return this.primaryZones[this.primaryZoneIndex];
    }

    /**
     * 获取当前次要区域，未设置时返回 null
     */
    public final Sequence getSecondaryZone() {
        if (this.secondaryZoneIndex == -1) return null;
        return this.secondaryZones[this.secondaryZoneIndex];
    }
}

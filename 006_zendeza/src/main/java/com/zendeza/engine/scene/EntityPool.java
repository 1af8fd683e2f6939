/*
 * Keeps a fixed-size, all-static pool of RoleSprite entities for the current level and lends its
 * slots to actors. The calls run in order: fill creates the entities, attachAll adds them to the
 * World hidden, acquire hands out a free slot, releaseAll returns all slots, and resetAll tears
 * the pool down. After resetAll the array keeps its length but holds nulls, so fill must run again
 * before attachAll, acquire or releaseAll.
 */
package com.zendeza.engine.scene;

import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.scene2.SceneManager;

import javax.microedition.m3g.World;

/**
 * 场景实体对象池：按关卡创建定长实体缓存并复用槽位
 */
public final class EntityPool {
    /** 单例 */
    private static EntityPool instance;

    /** 各关卡的实体缓存数量 */
    private static final int[] poolSizes = {
            5,
            5,
            5,
            5,
            5,
            5,
            5,
            5,
            5
    };

    /** 定长实体数组（null = 未创建） */
    public static SceneEntity[] entities = null;


    /** 私有构造函数 */
    private EntityPool() {
    }

    /**
     * 获取单例实例
     * @return EntityPool 实例
     */
    public static EntityPool getInstance() {
        if (instance == null) {
            instance = new EntityPool();
        }
        return instance;
    }

    /**
     * 按当前关卡编号填充实体缓存，创建实体并挂接 World
     * @param world 场景世界
     */
    public static void fill(World world) {
        // The array is cleared first, so a zero size leaves it null and the other methods return
        // early.
        entities = null;
        // The level index must be between 0 and 8, the range of poolSizes, or an index exception
        // is thrown.
        int poolSize = poolSizes[SceneManager.getInstance().getLevelIndex()];

        // Every listed size is 5, so with the table as shown this return is not reached.
        if (poolSize == 0) {
            return;
        }

        entities = new SceneEntity[poolSize];
        for (int i = 0; i < poolSize; i++) {
            SceneEntity entity = new RoleSprite();
            entities[i] = entity;
            // RoleSprite.build only loads frames and builds the mesh. Adding it to the World is
            // left to attachAll.
            entity.build(world);
        }
    }

    /**
     * 遍历所有实例调用 onAttach
     * @param world 场景世界
     */
    public static void attachAll(World world) {
        if (entities == null) return;
        for (int i = 0; i < entities.length; i++) {
            entities[i].onAttach(world);
        }
    }
    /** 重置所有实例并清空槽位 */
    public static void resetAll() {
        if (entities == null) return;
        for (int i = 0; i < entities.length; i++) {
            // reset drops the entity's owner and node, and the slot itself is then emptied.
            entities[i].reset();
            entities[i] = null;
        }
    }



    /**
     * 从缓存取出空闲实例并绑定到 Actor
     * 找到第一个 state=0 的实例并标为占用
     * @param actor 目标 Actor
     * @return 取出的实例，缓存耗尽时返回 null
     */
    public static SceneEntity acquire(Actor actor) {
        if (entities == null) return null;
        for (int i = 0; i < entities.length; i++){
            // Takes the first free slot in array order, and state 1 marks it taken. Rendering and
            // picking are switched back on because onAttach turned them off. If all slots are
            // taken, the method returns null.
            if (entities[i].state == 0) {
                actor.setNode(entities[i]);
                entities[i].setOwner(actor);
                entities[i].setUserData(actor);
                entities[i].getNode().setRenderingEnable(true);
                entities[i].getNode().setPickingEnable(true);
                entities[i].state = 1;
                return entities[i];
            }
        }
        return null;
    }

    /**
     * 归还所有实例到缓存
     * 遍历所有实例，将 owner 和 userData 置空，标为空闲
     */
    public static void releaseAll() {
        if (entities == null) return;
        for (int i = 0; i < entities.length; i++) {
            // Every slot in use is freed, whoever holds it, undoing acquire step by step.
            if (entities[i].state != 0) {
                entities[i].state = 0;

                if (entities[i].getOwner() != null) {
                    // The actor's node is cleared before the owner, so neither side keeps the
                    // link.
                    entities[i].getOwner().setNode(null);
                    entities[i].setOwner(null);
                }
                entities[i].setUserData(null);
                entities[i].getNode().setRenderingEnable(false);
                entities[i].getNode().setPickingEnable(false);
            }
        }
    }

}

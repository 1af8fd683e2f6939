package com.zendeza.engine.scene;

import com.zendeza.engine.actor.Actor;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.World;

/** 场景实体基类：持有场景节点并可绑定游戏角色 */
public abstract class SceneEntity {
    /** 装配引用：根组（含所有子节点） */
    protected Node node;

    /** 承载用户数据的节点 */
    protected Node displayNode;

    /** 绑定的游戏角色 */
    protected Actor owner;

    /** 占用状态：0=空闲，1=已占用 */
    public int state = 0;

    /**
     * 将实体模型构建并挂接到 World
     * @param world 场景世界
     * @return 装配引用（根组）
     */
    public abstract Node build(World world);

    /** 将实体加入场景世界：由子类实现 */
    public abstract void onAttach(World world);

    /** 默认重置：解除角色绑定并释放装配引用 */
    public void reset() {
        // Only owner and node are cleared. displayNode and state keep their values.
        this.owner = null;
        this.node = null;
    }

    /** @return 装配引用（根组） */
    public final Node getNode() {
        // Null before build and after reset.
        return node;
    }

    /** @return 绑定的游戏角色 */
    public final Actor getOwner() {
        return owner;
    }

    /** @param owner 绑定游戏角色 */
    public final void setOwner(Actor owner) {
        this.owner = owner;
    }

    /**
     * 设置节点的用户数据
     * @param actor 关联的角色
     */
    public final void setUserData(Actor actor) {
        ((Object3D) displayNode).setUserObject(actor);
    }
}

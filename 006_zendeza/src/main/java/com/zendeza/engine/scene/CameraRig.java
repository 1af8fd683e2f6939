package com.zendeza.engine.scene;

import com.zendeza.engine.actor.Actor;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

/**
 * 摄像机绑定组件：以组节点为根，挂接子摄像机
 */
public final class CameraRig extends SceneEntity {
    /** 单例 */
    private static CameraRig instance = null;

    /** 主摄像机对象 */
    private Camera camera = null;


    public static Node root = null;

    /**
     * Kept as a field, but no shown method reads or writes it.
     */
    private Transform pivot = new Transform();

    /** 摄像机旋转变换 */
    private Transform rotation = new Transform();

    /** 获取单例实例 */
    public static CameraRig getInstance() {
        // Created on first use. getCamera returns null until build has run on this instance.
        if (instance == null) {
            instance = new CameraRig();
        }
        return instance;
    }

    /**
     * 构建摄像机子节点并挂接到 World
     * @param world 场景世界
     * @return model 装配组（根组）
     */
    public final Node build(World world) {
        Group model = new Group();

        // 创建摄像机并设为子节点
        this.camera = new Camera();
        model.addChild(camera);

        // 摄像机在局部空间下初始位置为原点
        ((Transformable) camera).setTranslation(0f, 0f, 0f);
        camera.setTransform(rotation);

        // node and displayNode are the same group, so setUserData tags the group, not the camera.
        this.node = model;

        this.displayNode = node;
        // 将模型挂接到场景世界根组
        ((Group) world).addChild(node);
        return node;
    }

    /**
     * 与角色互相绑定
     * @param actor 目标角色
     */
    public final void attachTo(Actor actor) {
        // The binding goes both ways: the actor's side through setNode, this rig's side through
        // setOwner.
        actor.setNode(this);
        setOwner(actor);
    }

    /** 无需附加操作 */
    public final void onAttach(World world) {}

    /**
     * 设置摄像机旋转
     * @param yawDeg 绕Y轴的偏航角（度）
     * @param pitchDeg 绕X轴的俯仰角（度，取反后应用）
     */
    public final void setRotation(float yawDeg, float pitchDeg) {
        this.rotation.setIdentity();
        this.rotation.postRotate(yawDeg, 0f, 1f, 0f);
        // postRotate multiplies on the right, so pitch turns about the already yawed local X axis.
        this.rotation.postRotate(-pitchDeg, 1f, 0f, 0f);
        if (camera != null) {
            camera.setTransform(rotation);
        }
    }


    public final void reset() {
        super.reset();
    }


    public final Camera getCamera() {
        return camera;
    }
}

/*
 * A singleton actor whose node is a Group holding a single Camera. attach builds that Group into
 * the world, and bind makes a prop use this actor as its visual.
 */
package com.zendeza.engine.unit.actor;

import com.zendeza.engine.unit.Prop;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public final class CameraActor extends ActorNode
{
    private  static CameraActor instance    = null;
    private Camera            camera      = null;
    public static Node         rootNode    = null;
    private  Transform viewTransform = new Transform();
    private  Transform rotation = new Transform();

    public static CameraActor getInstance()
    {
        if (instance == null) {
            instance = new CameraActor();
        }
        return instance;
    }

    public final Node attach(final World world)
    {
        final Group group = new Group();
        final Camera camera = new Camera();
        this.camera = camera;
        group.addChild(camera);
        camera.setTranslation(0.0f, 0.0f, 0.0f);
        node = group;
        // The Group serves as both node and parentNode, so setUserData tags the Group.
        parentNode = node;
        ((Group) world).addChild(node);
        return node;
    }

    public final void bind(final Prop prop)
    {
        prop.setVisual(this);
        setOwner(prop);
    }

    public final void setRotation(float rotY, float rotX)
    {
        // Rebuilt from identity on each call: yaw by rotY about Y, then pitch by -rotX about the
        // already yawed X axis. Only the camera's own transform changes, not the Group's.
        rotation.setIdentity();
        rotation.postRotate(rotY, 0.0F, 1.0F, 0.0F);
        rotation.postRotate(-rotX, 1.0F, 0.0F, 0.0F);
        camera.setTransform(rotation);
    }

    public final void reset()
    {
        super.reset();
    }

    public final Camera getCamera()
    {
        return this.camera;
    }
}

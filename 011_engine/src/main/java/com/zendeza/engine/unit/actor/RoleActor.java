/*
 * A skinned character visual for ActorPool. loadModel pulls one mesh out of the role file; every
 * later copy takes its normals, positions and texture coordinates from the first one loaded, which
 * is kept in the static template. attachTo adds the node to the world hidden and hangs a tracer
 * sprite from a skeleton group, and getHud exposes that sprite for ActorPool.release.
 */
package com.zendeza.engine.unit.actor;

import com.zendeza.sprite.AnimatedSprite;
import com.zendeza.engine.fx.TracerEffectPool;
import com.zendeza.engine.unit.Unit;

import java.io.IOException;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.World;

public final class RoleActor extends ActorNode
{
    private Group             skeletonGroup;
    private static ActorNode  template;

    public static final int[][] animRanges = {
        {  8,  6},
        {  0,  8},
        {  0,  9},
        {  0,  9},
        {  0,  9}
    };
    private AnimatedSprite hudSprite;

    public RoleActor()
    {
        super();
    }

    public RoleActor(Unit visual)
    {
        super(visual);
    }

    /**
     * Loads the role file and takes out the node with user ID 47, which must be a SkinnedMesh. A
     * load error is printed and null is returned.
     */
    public final Node loadModel(World world)
    {
        String path = "/res/role/role.m3g";
        Object3D[] loaded = null;
        try
        {
            loaded = Loader.load(path);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            return null;
        }
        World loadedWorld = null;
        // The last World in the loaded array is the one used.
        for (int i = 0; i < loaded.length; i++)
        {
            if (loaded[i] instanceof World)
            {
                loadedWorld = (World) loaded[i];
            }
        }
        // An M3G node can have only one parent, so it is removed here before attachTo adds it to
        // the game world.
        node = (Node) loadedWorld.find(47);
        loadedWorld.removeChild(node);
        parentNode = node;
        if (template != null)
        {
            // reuse the vertex data of the first loaded model
            Mesh src = (Mesh) template.getNode();
            Mesh dst = (Mesh) node;

            VertexArray normArr = src.getVertexBuffer().getNormals();
            dst.getVertexBuffer().setNormals(normArr);

            float[] scaleBias = new float[4];
            // getPositions puts the scale in element 0 and the bias in elements 1 to 3; the array
            // named scale carries that bias on unchanged.
            VertexArray posArr = src.getVertexBuffer().getPositions(scaleBias);
            float[] scale = new float[]{scaleBias[1], scaleBias[2], scaleBias[3]};
            dst.getVertexBuffer().setPositions(posArr, scaleBias[0], scale);

            // The same four-element array is reused for texture unit 0's scale and bias.
            VertexArray texArr = src.getVertexBuffer().getTexCoords(0, scaleBias);
            scale[0] = scaleBias[1];
            scale[1] = scaleBias[2];
            scale[2] = scaleBias[3];
            dst.getVertexBuffer().setTexCoords(0, texArr, scaleBias[0], scale);
        }
        SkinnedMesh skinned = (SkinnedMesh) node;
        Group skeleton = skinned.getSkeleton();
        // attachTo hangs the sprite from the skeleton group with user ID 35.
        skeletonGroup = (Group) skeleton.find(35);

        Transform toRoot = new Transform();
        world.getTransformTo(node, toRoot);
        float[] axis = {0.0f, 1.0f, 0.0f, 0.0f};
        // The axis has w = 0, so only the rotating part of toRoot acts on it.
        toRoot.transform(axis);
        ((Transformable) node).postRotate(180.0f, axis[0], axis[1], axis[2]);
        ((Transformable) node).scale(0.2f, 0.2f, 0.2f);
        // Only the first RoleActor to load becomes the template; reset clears it, so the first
        // load after clearAll starts a new one.
        if (template == null)
        {
            template = this;
        }
        return node;
    }

    public final void attachTo(World world)
    {
        ((Group) world).addChild(getNode());
        // Stays hidden and unpickable until ActorPool.acquire turns both on.
        node.setRenderingEnable(false);
        node.setPickingEnable(false);
        Camera cam = CameraActor.getInstance().getCamera();
        // CameraActor.attach and loadModel must already have run, since the camera and
        // skeletonGroup are used here.
        hudSprite = TracerEffectPool.getInstance()
            .spawn(cam, 0);
        ((Transformable) hudSprite.getMesh())
            .scale(0.75f * 6.0f, 0.75f * 6.0f, 0.75f * 6.0f);
        skeletonGroup.addChild(hudSprite.getMesh());
        ((Transformable) hudSprite.getMesh())
            .translate(3.7f, 8.0f, -3.0f);
    }

    public final void reset()
    {
        super.reset();
        skeletonGroup = null;
        template = null;
        hudSprite = null;
    }

    public final AnimatedSprite getHud()
    {
        return hudSprite;
    }
}

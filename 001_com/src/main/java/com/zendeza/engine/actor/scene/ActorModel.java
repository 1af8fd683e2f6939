/*
 * Loads a skinned character model from an M3G file, detaches it from its loaded world and prepares
 * it for pooled use. The first instance loaded becomes a static template, and every later instance
 * rebinds its vertex buffer to the template's normals, positions and texture coordinates. attachTo
 * must follow load: it adds the model hidden, hangs a shadow sprite under the body group and
 * computes once the world X and Y axes in the arm group's space. clear drops the node references
 * and the template, so the next load becomes the new template.
 */
package com.zendeza.engine.actor.scene;

import java.io.IOException;

import com.zendeza.effects.SpriteCache;
import com.zendeza.engine.actor.Actor;
import com.zendeza.scene.Billboard;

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

public final class ActorModel extends SceneActor {

    /**
     * Shared by all instances and computed only on the first attachTo; clear does not reset them.
     */
    private static float[] axisX;
    private static float[] axisY;
    
    private static SceneActor template = null;
    
    private Group bodyGroup, armGroup;
    
    private Node weaponNode;
    
    private Billboard shadow;

    // animation frame ranges
    public static final int[][] animTable = {
	    {9,   6, }, 
    	{0,   9, }, 
    	{0,   9, }, 
    	{0,   9, }, 
    	{0,   9, }, 
    	{28,  9, }, 
    	{16,  1, }, 
    	{16,  1, }, 
    	{16,  6, }, 
    	{22,  1, }, 
    	{22,  6, }, 
    	{28,  9, }, 
    };
    
    public ActorModel() {
    	super();
    }
    
    public ActorModel(Actor owner) {
        super(owner);
    }

    /**
     * Nodes are located by M3G user ID; the calls to rig.find whose results are discarded have no
     * effect on the fields.
     */
    public final Node load() {

    	Object3D[] roleObj = null;
    	
        String file;
        try {
            file = "/res/role/role.m3g";
            roleObj = Loader.load(file);
            
        } catch (IOException exception) {
			exception.printStackTrace();
		}
        
        World world = null;
        // There is no break, so if the file holds several Worlds, the last one is used.
        for (int i = 0; i < roleObj.length; i++) {
            if (roleObj[i] instanceof World) {
                world = (World)roleObj[i];
            }
        }
        
        // detach the role model from the loaded world
        modelNode = (Node)((Group)world).find(85);
        ((Group)world).removeChild(modelNode);

        // share vertex data with the first loaded model
        if (template != null) {
            Mesh roleMesh = (Mesh)template.getModel();
            
            Mesh roleClone = (Mesh)modelNode;
            
            VertexArray normals = roleMesh.getVertexBuffer().getNormals();
            // The clone points at the template's VertexArray objects, so all pooled models share
            // one set of vertex data.
            roleClone.getVertexBuffer().setNormals(normals);
            {
	            float[] scaleBias1 = new float[4];
	            VertexArray va1 = roleMesh.getVertexBuffer().getPositions(scaleBias1);
	            float[] detachScaleBias = new float[3];
	            // getPositions fills scale followed by three bias values, while setPositions takes
	            // the scale and the bias separately, so the array is split here.
	            detachScaleBias[0] = scaleBias1[1];
	            detachScaleBias[1] = scaleBias1[2];
	            detachScaleBias[2] = scaleBias1[3];
	            
	            roleClone.getVertexBuffer().setPositions(va1, scaleBias1[0], detachScaleBias);
            }
            
            {
                float[] scaleBias1 = new float[4];
                VertexArray va1 = roleMesh.getVertexBuffer().getTexCoords(0, scaleBias1);
                float[] detachScaleBias = new float[3];
                detachScaleBias[0] = scaleBias1[1];
                detachScaleBias[1] = scaleBias1[2];
                detachScaleBias[2] = scaleBias1[3];
                roleClone.getVertexBuffer().setTexCoords(0, va1, scaleBias1[0], detachScaleBias);
            }
        }
        
        // weapon subnode
        weaponNode = (Node)((Object3D)modelNode).find(80);
        weaponNode.setRenderingEnable(true);
        
        Object3D rig = ((SkinnedMesh)modelNode).getSkeleton();

        bodyGroup = (Group)rig.find(76);
        rig.find(75);

        armGroup = (Group)rig.find(74);
        rig.find(69);
        
        rig.find(77);
        rig.find(81);

        // turn the model by 180 degrees about the y-axis
        ((Transformable)modelNode).postRotate(180.0F, 0, 1, 0);

        rootNode = modelNode;

        // Only the first loaded model becomes the template.
        if (template == null) {
            template = this;
        }
        
        return modelNode;
    }
    
    /**
     * adds the model to the world and attaches its shadow
     * @param world
     */
    public final void attachTo(World world) {
        
        ((Group)world).addChild(getModel());
        // The model stays hidden and unpickable until ActorPool.acquire enables it.
        modelNode.setRenderingEnable(false);
        modelNode.setPickingEnable(false);
        
        Camera camera = (Camera)CameraActor.getInstance().getModel();
        shadow = SpriteCache.getInstance().createSprite(camera, 1);
        
        bodyGroup.addChild(shadow.getMesh());
        
        ((Transformable)shadow.getMesh()).translate(0.94F, 0.0F, -2.3F);

        if (axisX == null) {
            // world axes expressed in the arm group's space
            Transform to = new Transform();
            world.getTransformTo(armGroup, to);
            // A w of 0 makes the transform ignore translation, so only the direction of each world
            // axis is carried into the arm group's space.
            float[] i = new float[] { 1, 0, 0, 0 };
            to.transform(i);
            axisX = new float[3];
            axisX[0] = i[0];
            axisX[1] = i[1];
            axisX[2] = i[2];
            float[] i2 = new float[] { 0, 1, 0, 0 };
            to.transform(i2);
            axisY = new float[3];
            axisY[0] = i2[0];
            axisY[1] = i2[1];
            axisY[2] = i2[2];
        }

    }
    
    public final void clear() {
    	super.clear();
    	bodyGroup = null;
    	armGroup = null;
    	template = null;
    	shadow = null;
    }
    
    public final Node getWeapon() {
        return weaponNode;
    }
    
    public final Billboard getShadow() {
        return shadow;
    }
    
}

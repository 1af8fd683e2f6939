/*
 * Loads a soldier model from an M3G file, takes the node with user id 124 out of the loaded world
 * and adds it to the game's main world. When an earlier model exists (the static anchor), the new
 * mesh reuses the anchor's appearance and vertex arrays. The first model built also records two
 * axis vectors and becomes the anchor until reset clears it. createNode must run before the bone
 * getters or updateAnimation are used, because it fills the bone and weapon fields. startAnimation
 * arms a short arm swing that updateAnimation plays back one step per call.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.World;

/**
 * Ingame soldier model.
 * 
 *
 */
public final class SoldierModel extends NodeComponent {
	
	/**
	 * The main world's X and Y axes as seen from the hips bone, taken from the first model built;
	 * the w of 0 drops the translation part of that transform.
	 */
	public static float[] axisX;
	public static float[] axisY;

	/*
	 * First created model, used as the source of shared mesh data.
	 */
	private static NodeComponent anchor;
	
	/**
	 * Static table of index pairs.
	 */
	public static final int[][] frameIndices = {
		{
			9, 6
		},
		{
			0, 9
		},
		{
			0, 9
		},
		{
			0, 9
		},
		{
			0, 9
		}
	};
	
	/*
	 * Upper body bone.
	 */
	private Group upperBody;
	
	/*
	 * Torso bone.
	 */
	private Group torso;
	
	/*
	 * Hip bone.
	 */
	private Group hips;
	
	/*
	 * Head bone.
	 */
	private Group headBone;
	
	/*
	 * Arm bone.
	 */
	private Group armBone;
	
	/*
	 * Forearm bone.
	 */
	private Group forearmBone;	
	
	/*
	 * Pistol node.
	 */
	private Node pistolNode;
	
	/*
	 * Rifle node.
	 */
	private Node rifleNode;

	/**
	 * Knife Node.
	 */
	private Node knifeNode;
	
	/*
	 * Grenade node.
	 */
	private Node grenadeNode;

	/**
	 * Constructor.
	 */
	public SoldierModel(Entity2 owner) {
		// Keeps the owning entity for getOwner; the cast to Selectable in createNode means the
		// owner must also implement that type or a ClassCastException follows.
		super(owner);
		float blah[] = { 30,  30, -30, -30 };
	}
	
	/**
	 * {@inheritDoc}
	 */
	public final Node createNode(World mainWorld) {
		Object3D[] partRoots = null;
		try {
			String roleUri = "/res/role/terrorist.m3g";
			partRoots = Loader.load("/res/role/terrorist.m3g");
		} catch (IOException e) {
			// Ignore
			e.printStackTrace();
		}

		World world = null;
		// If the file holds several World roots, the last one found wins.
		for (int j = 0; j < partRoots.length; j++) {
			if (partRoots[j] instanceof World) {
				world = (World) partRoots[j];
			}
		}

		// Clip shadow node from world.
		shadowNode = (Node) world.find(124);
		// An M3G node can have only one parent, so it must leave the loaded world before
		// mainWorld.addChild further down accepts it.
		world.removeChild(shadowNode);
		
		// Share mesh data with the anchor.
		if (anchor != null) {
			// The anchor's node is cast to Mesh, so the anchor must also have been built by
			// createNode.
			Mesh sourceBone = (Mesh) anchor.getShadowNode();
			Mesh targetBone = (Mesh) shadowNode;
			
			//Mesh appearances.
			targetBone.setAppearance(0, null);
			// The Appearance object itself is shared, not copied, so the texture image change
			// below also shows on every model holding the same appearance.
			targetBone.setAppearance(0, sourceBone.getAppearance(0));
			
			//Mesh normals.
			VertexArray normalBuffer = sourceBone.getVertexBuffer().getNormals();
			targetBone.getVertexBuffer().setNormals(normalBuffer);
			
			//Mesh positions.
			float[] bias = new float[3];
			// M3G writes the scale into slot 0 and the three bias values into slots 1 to 3; they
			// are split out because setPositions takes scale and bias apart, e.g. {0.5, 1, 2, 3}
			// gives scale 0.5 and bias (1, 2, 3).
			float[] scale = new float[4];
			VertexArray positionBuffer = sourceBone.getVertexBuffer().getPositions(scale);
			bias[0] = scale[1];
			bias[1] = scale[2];
			bias[2] = scale[3];
			targetBone.getVertexBuffer().setPositions(positionBuffer, scale[0], bias);
			
			//Mesh texcoords.
			VertexArray texcoordBuffer = sourceBone.getVertexBuffer().getTexCoords(0, scale);
			// Reuses the same scale and bias array for texture set 0.
			bias[0] = scale[1];
			bias[1] = scale[2];
			bias[2] = scale[3];
			targetBone.getVertexBuffer().setTexCoords(0, texcoordBuffer, scale[0], bias);
		}
		
		// Only the owner with index 0 gets its texture image replaced, on texture 0 of appearance
		// 0.
		if (((Selectable)getOwner()).getIndex() == 0) {
			final Image2D image2D = ImageLoader.loadImageSimple("/res/role/c_32X32.png");
			Texture2D texture2D = ((Mesh)shadowNode).getAppearance(0).getTexture(0);
			texture2D.setImage(image2D);
		}
		
		// Get weapon nodes.
		pistolNode = (Node) ((Object3D) shadowNode).find(114);
		// Of the four weapon nodes, only the pistol starts out visible.
		pistolNode.setRenderingEnable(true);
		rifleNode = (Node) ((Object3D) shadowNode).find(116);
		rifleNode.setRenderingEnable(false);
		knifeNode = (Node) ((Object3D) shadowNode).find(118);
		knifeNode.setRenderingEnable(false);
		grenadeNode = (Node) ((Object3D) shadowNode).find(120);
		grenadeNode.setRenderingEnable(false);

		// Get rig nodes.
		Object3D rootNode = ((SkinnedMesh) shadowNode).getSkeleton();
		// Bones are looked up by user id inside the skin's skeleton group, not in the mesh.
		upperBody = (Group) rootNode.find(108);
		torso = (Group) rootNode.find(107);
		hips = (Group) rootNode.find(106);
		headBone = (Group) rootNode.find(101);
		armBone = (Group) rootNode.find(111);
		forearmBone = (Group) rootNode.find(121);
		
		// Add model to world.
		mainWorld.addChild(shadowNode);
		// Maps the world up vector into the model's own frame, so the 180 degree postRotate turns
		// the model about the world's vertical axis whatever its loaded orientation.
		Transform modelTran = new Transform();
		mainWorld.getTransformTo(shadowNode, modelTran);
		float[] look = new float[] { 0, 1, 0, 0 };
		modelTran.transform(look);
		((Transformable) shadowNode).postRotate(180, look[0], look[1], look[2]);
		
		// Only the first model since start or since the last reset records the axes and becomes
		// the anchor.
		if (anchor == null) {
			Transform relTran1 = new Transform();
			mainWorld.getTransformTo(hips, relTran1);
			float[] axis = new float[] { 1, 0, 0, 0 };
			relTran1.transform(axis);
			axisX = new float[3];
			axisX[0] = axis[0];
			axisX[1] = axis[1];
			axisX[2] = axis[2];
			axis = new float[] { 0, 1, 0, 0 };
			relTran1.transform(axis);
			axisY = new float[3];
			axisY[0] = axis[0];
			axisY[1] = axis[1];
			axisY[2] = axis[2];
			anchor = this;
		}
		
		// Stores the node in the inherited field as well as returning it.
		node = shadowNode;
		return shadowNode;
	}

	/**
	 * Clears four bone references and the static anchor; arm, forearm and weapon nodes are kept.
	 * Since anchor is static, a reset of any model (Entity2.dispose calls it) makes the next
	 * createNode act as the first one again and recompute axisX and axisY.
	 */
	public final void reset() {
		super.reset();
		
		upperBody = null;
		torso = null;
		hips = null;
		headBone = null;
		anchor = null;
	}
	
	/*
	 * Animation frame currently playing.
	 */
	private int animFrame = -1;

	/*
	 * Rotations of the arm bone for rig key frames.
	 */
	private float[][] rotationFrames = {
		{ 1.0f,  0.0f, 0.0f,  0.0f, 1.0f, 0.0f,  0.0f, 0.0f, 1.0f },
		{ 0.90763855f,0.2431984f,0.34201813f,-0.25881195f,0.96591187f,0,-0.33035278f ,-0.08851814f,0.939682f },
		{ 0.64785767f,0.42536163f,0.6318054f,-0.4848938f,0.8700409f,-0.08851814f,-0.5873413f ,-0.24901581f,0.7700043f },
		{ 0.26921082f,0.5124817f,0.81526184f,-0.6360321f,0.73028564f,-0.24901581f,-0.7230072f ,-0.45152283f,0.52267456f },
		{ -0.27770233f,0.6833954f,0.67500305f,-0.89030457f,0.08068085f,-0.447937f,-0.36060333f ,-0.72540283f,0.58613586f },
		{ 0.32598114f,0.7307129f,0.5997009f,-0.83987427f,0.51504517f,-0.17100525f,-0.43384552f ,-0.44792938f,0.7816925f }
	};

	/*
	 * Rotations of the forearm bone for rig key frames.
	 */
	private float[][] translationFrames = {
		{ 1.0f,  0.0f, 0.0f,  0.0f, 1.0f, 0.0f,  0.0f, 0.0f, 1.0f },
		{0.9698334f,0.17100525f,-0.17364502f,-0.17364502f,0.98480225f,0,0.17100525f ,0.03015232f,0.98480225f},
		{0.8811493f,0.32901f,-0.33940887f,-0.33940887f,0.9401245f,0.03015232f,0.32900238f ,0.08862877f,0.9401245f},
		{0.7393646f,0.46444702f,-0.48724365f,-0.48724365f,0.8686981f,0.08862877f,0.4644394f ,0.17188644f,0.8686981f}
	};
	
	/**
	 * Starts the animation if it is not running.
	 */
	public final void startAnimation() {
		// Starts only from the idle value -1, so a call during playback does not restart it.
		if (animFrame == -1) {
		  animFrame = 0;
		}		
	}
	
	/**
	 * Advances the animation by one frame.
	 */
	public final void updateAnimation() {
		// A frame of -1 means idle and leaves both bones untouched.
		if (animFrame < 0) {
			return;
		}
		
		// Incremented before the switch, so the first call after startAnimation plays case 1, not
		// the identity frame 0.
		animFrame++;
		Transform left = new Transform();
		armBone.getTransform(left);
		// M3G returns the matrix row by row in 16 floats; the cases below overwrite only slots
		// 0-2, 4-6 and 8-10, the 3x3 rotation part, so each bone keeps its translation in slots 3,
		// 7 and 11.
		float[] leftMatrix = new float[16];
		left.get(leftMatrix);

		Transform right = new Transform();
		forearmBone.getTransform(right);
		float[] rightMatrix = new float[16];
		right.get(rightMatrix);
		
		
		// Over six calls the arm takes rotationFrames rows 1, 2, 3, 4, 5 and then 0, while the
		// forearm takes translationFrames rows 1, 2, 3, 2, 1 and then 0, so both rise and come
		// back to the identity row 0.
		switch(animFrame) {
		case 1:
			leftMatrix[0] = rotationFrames[1][0];
			leftMatrix[1] = rotationFrames[1][1];
			leftMatrix[2] = rotationFrames[1][2];			
			leftMatrix[4] = rotationFrames[1][3];
			leftMatrix[5] = rotationFrames[1][4];
			leftMatrix[6] = rotationFrames[1][5];
			leftMatrix[8] = rotationFrames[1][6];
			leftMatrix[9] = rotationFrames[1][7];
			leftMatrix[10] = rotationFrames[1][8];
			rightMatrix[0] = translationFrames[1][0];
			rightMatrix[1] = translationFrames[1][1];
			rightMatrix[2] = translationFrames[1][2];			
			rightMatrix[4] = translationFrames[1][3];
			rightMatrix[5] = translationFrames[1][4];
			rightMatrix[6] = translationFrames[1][5];
			rightMatrix[8] = translationFrames[1][6];
			rightMatrix[9] = translationFrames[1][7];
			rightMatrix[10] = translationFrames[1][8];			
			break;
		case 2:
			leftMatrix[0] = rotationFrames[2][0];
			leftMatrix[1] = rotationFrames[2][1];
			leftMatrix[2] = rotationFrames[2][2];			
			leftMatrix[4] = rotationFrames[2][3];
			leftMatrix[5] = rotationFrames[2][4];
			leftMatrix[6] = rotationFrames[2][5];
			leftMatrix[8] = rotationFrames[2][6];
			leftMatrix[9] = rotationFrames[2][7];
			leftMatrix[10] = rotationFrames[2][8];
			rightMatrix[0] = translationFrames[2][0];
			rightMatrix[1] = translationFrames[2][1];
			rightMatrix[2] = translationFrames[2][2];			
			rightMatrix[4] = translationFrames[2][3];
			rightMatrix[5] = translationFrames[2][4];
			rightMatrix[6] = translationFrames[2][5];
			rightMatrix[8] = translationFrames[2][6];
			rightMatrix[9] = translationFrames[2][7];
			rightMatrix[10] = translationFrames[2][8];			
			
			break;
		case 3:
			leftMatrix[0] = rotationFrames[3][0];
			leftMatrix[1] = rotationFrames[3][1];
			leftMatrix[2] = rotationFrames[3][2];			
			leftMatrix[4] = rotationFrames[3][3];
			leftMatrix[5] = rotationFrames[3][4];
			leftMatrix[6] = rotationFrames[3][5];
			leftMatrix[8] = rotationFrames[3][6];
			leftMatrix[9] = rotationFrames[3][7];
			leftMatrix[10] = rotationFrames[3][8];
			rightMatrix[0] = translationFrames[3][0];
			rightMatrix[1] = translationFrames[3][1];
			rightMatrix[2] = translationFrames[3][2];			
			rightMatrix[4] = translationFrames[3][3];
			rightMatrix[5] = translationFrames[3][4];
			rightMatrix[6] = translationFrames[3][5];
			rightMatrix[8] = translationFrames[3][6];
			rightMatrix[9] = translationFrames[3][7];
			rightMatrix[10] = translationFrames[3][8];			
			break;
		case 4:
			leftMatrix[0] = rotationFrames[4][0];
			leftMatrix[1] = rotationFrames[4][1];
			leftMatrix[2] = rotationFrames[4][2];			
			leftMatrix[4] = rotationFrames[4][3];
			leftMatrix[5] = rotationFrames[4][4];
			leftMatrix[6] = rotationFrames[4][5];
			leftMatrix[8] = rotationFrames[4][6];
			leftMatrix[9] = rotationFrames[4][7];
			leftMatrix[10] = rotationFrames[4][8];
			rightMatrix[0] = translationFrames[2][0];
			rightMatrix[1] = translationFrames[2][1];
			rightMatrix[2] = translationFrames[2][2];			
			rightMatrix[4] = translationFrames[2][3];
			rightMatrix[5] = translationFrames[2][4];
			rightMatrix[6] = translationFrames[2][5];
			rightMatrix[8] = translationFrames[2][6];
			rightMatrix[9] = translationFrames[2][7];
			rightMatrix[10] = translationFrames[2][8];			
			break;
		case 5:
			leftMatrix[0] = rotationFrames[5][0];
			leftMatrix[1] = rotationFrames[5][1];
			leftMatrix[2] = rotationFrames[5][2];			
			leftMatrix[4] = rotationFrames[5][3];
			leftMatrix[5] = rotationFrames[5][4];
			leftMatrix[6] = rotationFrames[5][5];
			leftMatrix[8] = rotationFrames[5][6];
			leftMatrix[9] = rotationFrames[5][7];
			leftMatrix[10] = rotationFrames[5][8];
			rightMatrix[0] = translationFrames[1][0];
			rightMatrix[1] = translationFrames[1][1];
			rightMatrix[2] = translationFrames[1][2];			
			rightMatrix[4] = translationFrames[1][3];
			rightMatrix[5] = translationFrames[1][4];
			rightMatrix[6] = translationFrames[1][5];
			rightMatrix[8] = translationFrames[1][6];
			rightMatrix[9] = translationFrames[1][7];
			rightMatrix[10] = translationFrames[1][8];			
			break;
		case 6:
			leftMatrix[0] = rotationFrames[0][0];
			leftMatrix[1] = rotationFrames[0][1];
			leftMatrix[2] = rotationFrames[0][2];			
			leftMatrix[4] = rotationFrames[0][3];
			leftMatrix[5] = rotationFrames[0][4];
			leftMatrix[6] = rotationFrames[0][5];
			leftMatrix[8] = rotationFrames[0][6];
			leftMatrix[9] = rotationFrames[0][7];
			leftMatrix[10] = rotationFrames[0][8];
			rightMatrix[0] = translationFrames[0][0];
			rightMatrix[1] = translationFrames[0][1];
			rightMatrix[2] = translationFrames[0][2];			
			rightMatrix[4] = translationFrames[0][3];
			rightMatrix[5] = translationFrames[0][4];
			rightMatrix[6] = translationFrames[0][5];
			rightMatrix[8] = translationFrames[0][6];
			rightMatrix[9] = translationFrames[0][7];
			rightMatrix[10] = translationFrames[0][8];			
			break;
		}
		
		// The edited matrices must be written back, because getTransform filled a copy, not the
		// bone's live transform.
		left.set(leftMatrix);
		armBone.setTransform(left);
		
		right.set(rightMatrix);
		forearmBone.setTransform(right);
		
		// After the sixth step the animation goes idle again; one startAnimation therefore gives
		// exactly six steps.
		if (animFrame >= 6) {
			animFrame = -1;
		}
	}

	/**
	 * Gets the upper body bone.
	 * 
	 * @return node.
	 */
	public final Group getUpperBody() {
		// Null before createNode and after reset.
		return upperBody;
	}
	
	/**
	 * Gets the torso bone.
	 * 
	 * @return node.
	 */
	public final Group getTorso() {
		return torso;
	}
	
	/**
	 * Gets the hips node.
	 * 
	 * @return node.
	 */
	public final Group getHips() {
		return hips;
	}
	
	/**
	 * Gets the head bone node.
	 * 
	 * @return node.
	 */
	public final Group getHeadBone() {
		return headBone;
	}
	
	/**
	 * Gets the pistol mesh node.
	 * 
	 * @return node.
	 */
	public final Node getPistolNode() {
		// Set by createNode and kept through reset, unlike the bone references.
		return pistolNode;
	}
	
	/**
	 * Gets the rifle mesh node.
	 * 
	 * @return node.
	 */
	public final Node getRifleNode() {
		return rifleNode;
	}
	
	/**
	 * Gets the knife mesh node.
	 * 
	 * @return node.
	 */
	public final Node getKnifeNode() {
		return knifeNode;
	}
	
	/**
	 * Gets the grenade mesh node.
	 * 
	 * @return node.
	 */
	public final Node getGrenadeNode() {
		return grenadeNode;
	}	
}

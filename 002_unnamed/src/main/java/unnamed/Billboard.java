/*
 * Animated camera-facing sprite: it builds or copies a textured quad mesh, then steps its texture
 * one frame per update() call until the frames run out, when it either hides itself or wraps back
 * to the first frame. setVisible(true) restarts the sequence and turns rendering on. update() does
 * nothing while hidden, so a caller must show the billboard and then call update() every tick. The
 * camera alignment set in the constructors is reapplied on each visible update.
 */
package unnamed;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

public final class Billboard {
	private Mesh mesh;
	private Appearance appearance;
	private Texture2D[] frames;
	private int frameCount;
	private int frameIndex;
	private boolean visible;
	private Camera camera;
	/**
	 * When true and a camera is set, update() re-aligns the mesh toward the camera on every
	 * visible tick.
	 */
	private boolean alignToCamera = true;
	/**
	 * Per-update translation step; update() moves the mesh only while some component is non-zero.
	 */
	private float[] offset = new float[3];
	/**
	 * Only -1 is tested: at -1 the sequence wraps to frame 0 at its end, while any other value
	 * hides the billboard.
	 */
	private int loopMode = 1;

	public Billboard(Image2D[] image2DArray, Camera camera, float f, Bullet bullet) {
		this.camera = camera;
		// Quad corners as x,y,z triples: (-1,-1,0), (1,-1,0), (1,1,0), (-1,1,0); entries not set
		// stay 0.
		short[] sArray = new short[12];
		sArray[0] = -1;
		sArray[1] = -1;
		sArray[3] = 1;
		sArray[4] = -1;
		sArray[6] = 1;
		sArray[7] = 1;
		sArray[9] = -1;
		sArray[10] = 1;
		short[] sArray2 = sArray;
		VertexArray vertexArray = new VertexArray(sArray2.length / 3, 3, 2);
		vertexArray.set(0, sArray2.length / 3, sArray2);
		// Texture coordinates per corner, in the same order: (0,1), (1,1), (1,0), (0,0).
		sArray = new short[8];
		sArray[1] = 1;
		sArray[2] = 1;
		sArray[3] = 1;
		sArray[4] = 1;
		short[] sArray3 = sArray;
		VertexArray vertexArray2 = new VertexArray(sArray3.length / 2, 2, 2);
		vertexArray2.set(0, sArray3.length / 2, sArray3);
		VertexBuffer vertexBuffer = new VertexBuffer();
		// Positions are scaled by 0.25, so the quad spans -0.25..0.25 on x and y before the node
		// scale below.
		vertexBuffer.setPositions(vertexArray, 0.25f, null);
		vertexBuffer.setTexCoords(0, vertexArray2, 1.0f, null);
		VertexBuffer vertexBuffer2 = vertexBuffer;
		// Strip indices 1,2,0,3 form triangles (1,2,0) and (2,0,3), so one strip of length 4
		// covers the whole quad.
		int[] nArray = new int[4];
		nArray[0] = 1;
		nArray[1] = 2;
		nArray[3] = 3;
		int[] nArray2 = nArray;
		int[] nArray3 = new int[]{4};
		TriangleStripArray triangleStripArray = new TriangleStripArray(nArray2, nArray3);
		this.frameCount = image2DArray.length;
		this.frameIndex = 0;
		// The textures are built before the appearance so that frame 0 can be bound right away.
		this.frames = Billboard.createTextures(image2DArray, this.frameCount);
		Texture2D texture2D = this.frames[this.frameIndex];
		Billboard billboard = this;
		billboard.appearance = new Appearance();
		CompositingMode compositingMode = new CompositingMode();
		// Texture alpha blends the flash over the scene.
		compositingMode.setBlending(CompositingMode.ALPHA);
		billboard.appearance.setCompositingMode(compositingMode);
		billboard.appearance.setTexture(0, texture2D);
		this.appearance = billboard.appearance;
		this.mesh = new Mesh(vertexBuffer2, triangleStripArray, this.appearance);
		// The node scale is half of f. With f = 3 from EffectManager, the quad's half-width is
		// 0.25 * 1.5 = 0.375 units.
		float f2 = f * 0.5f;
		((Transformable)this.mesh).scale(f2, f2, f2);
		if (this.camera != null) {
			((Node)this.mesh).setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
		}
		((Node)this.mesh).setPickingEnable(false);
		// Starts hidden: rendering stays off until setVisible(true).
		this.setVisible(false);
	}

	public Billboard(Mesh mesh, Texture2D[] texture2DArray, Camera camera, Bullet bullet) {
		this.frameIndex = 0;
		this.frames = texture2DArray;
		this.frameCount = texture2DArray.length;
		// Works on a duplicate node, and frames are swapped into texture unit 0 of that
		// duplicate's first appearance.
		this.mesh = (Mesh)((Object3D)mesh).duplicate();
		this.appearance = this.mesh.getAppearance(0);
		this.appearance.setTexture(0, texture2DArray[this.frameIndex]);
		this.camera = camera;
		if (this.camera != null) {
			((Node)this.mesh).setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
		}
		((Node)this.mesh).setPickingEnable(false);
		this.setVisible(false);
	}

	/**
	 * Wraps each non-null image in a texture. A null image is reported and its slot stays null, so
	 * update() binds no texture for that frame.
	 */
	private static Texture2D[] createTextures(Image2D[] image2DArray, int n) {
		Texture2D[] texture2DArray = new Texture2D[n];
		for (int i = 0; i < n; ++i) {
			if (image2DArray[i] != null) {
				texture2DArray[i] = new Texture2D(image2DArray[i]);
				texture2DArray[i].setFiltering(210, 210);
				texture2DArray[i].setWrapping(240, 240);
				texture2DArray[i].setBlending(Texture2D.FUNC_REPLACE);
				continue;
			}
			System.out.println(new StringBuffer().append("Image ").append(i).append(" is null").toString());
		}
		return texture2DArray;
	}

	public final void setPosition(float f, float f2, float f3) {
		((Transformable)this.mesh).setTranslation(f, f2, f3);
	}

	public final void setVisible(boolean bl) {
		this.visible = bl;
		if (bl) {
			((Node)this.mesh).setRenderingEnable(true);
			// Showing restarts at frame 0, but the texture itself is only rebound on the next
			// update().
			this.frameIndex = 0;
			this.offset[0] = 0.0f;
			this.offset[0] = 0.0f;
			this.offset[0] = 0.0f;
		} else {
			((Node)this.mesh).setRenderingEnable(false);
		}
	}

	public final void update() {
		if (!this.visible) {
			return;
		}
		if (this.alignToCamera && this.camera != null) {
			((Node)this.mesh).align(this.camera);
		}
		// With frameCount 2, successive calls show frame 0, then frame 1, and the third call hides
		// the billboard. When loopMode is -1 the third call instead resets to 0 without rebinding,
		// so the last frame stays up for that tick.
		if (this.frameIndex >= this.frameCount) {
			if (this.loopMode == -1) {
				this.frameIndex = 0;
				return;
			}
			this.setVisible(false);
			return;
		}
		this.appearance.setTexture(0, this.frames[this.frameIndex]);
		++this.frameIndex;
		// Adds offset to the current translation, so the mesh moves by offset once per shown
		// frame.
		if (this.offset[0] != 0.0f || this.offset[1] != 0.0f || this.offset[2] != 0.0f) {
			float[] sum;
			float[] fArray = new float[3];
			((Transformable)this.mesh).getTranslation(fArray);
			float[] fArray2 = this.offset;
			float[] fArray3 = sum = fArray;
			float[] fArray4 = sum = new float[]{fArray3[0] + fArray2[0], fArray3[1] + fArray2[1], fArray3[2] + fArray2[2]};
			this.setPosition(fArray4[0], fArray4[1], fArray4[2]);
		}
	}

	public final Mesh getMesh() {
		return this.mesh;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final Texture2D[] getFrames() {
		return this.frames;
	}

	public final void finish() {
		// Forcing the index to the end and hiding means a later update() cannot show another frame
		// until setVisible(true) resets it.
		this.frameIndex = this.frameCount;
		this.setVisible(false);
	}

	public final int getFrameCount() {
		return this.frameCount;
	}

	/**
	 * The argument is not read. The effect is that update() wraps to frame 0 at the end instead of
	 * hiding.
	 */
	public final void stopLooping(int n) {
		this.loopMode = -1;
	}

	public final void setFrameIndex(int n) {
		this.frameIndex = n;
	}
}

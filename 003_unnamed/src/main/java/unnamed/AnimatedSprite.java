/*
 * Plays a sequence of textures once on a quad that turns to face the camera, then hides itself.
 * The quad is either built from images or copied from a given mesh, and both ways end hidden.
 * setVisible(true) rewinds to the first frame and clears drift. Each advanceFrame call then
 * re-aligns to the camera, shows the next texture and moves the quad by drift, and one call after
 * the last frame it hides the quad again. Picking is turned off so scene ray picks pass through
 * the sprite.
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

public final class AnimatedSprite {
	private Mesh mesh;
	private Appearance appearance;
	private Texture2D[] frames;
	private int frameCount;
	private int frameIndex;
	private boolean visible;
	private Camera camera;
	private float[] drift = new float[3];
	
	public AnimatedSprite(Image2D[] frameImages, Camera cam, float scale) {
		AnimatedSprite self;
		short[] positions;
		VertexArray positionsArray;
		short[] texCoords;
		VertexArray texCoordsArray;
		VertexBuffer buffer;
		int[] indices;
		int[] strips;
		TriangleStripArray triStripArray;
		Texture2D firstFrame;

		this.camera = cam;
		
		self = this;
		
		// Four corners (-1,-1),(1,-1),(1,1),(-1,1) at z 0; the 0.25 position scale and the later
		// mesh scale set the real size.
		positions = new short[12
		];
		
		positions[0] = -1;
		positions[1] = -1;
		positions[3] = 1;
		positions[4] = -1;
		positions[6] = 1;
		positions[7] = 1;
		positions[9] = -1;
		positions[10] = 1;
		
		positionsArray = new VertexArray(positions.length / 3, 3, 2);
		positionsArray.set(0, positions.length / 3, positions);
		// Texture coordinates (0,1),(1,1),(1,0),(0,0) pair with the corners so the image's top row
		// lands on the quad's top edge.
		texCoords = new short[8];
		texCoords[1] = 1;
		texCoords[2] = 1;
		texCoords[3] = 1;
		texCoords[4] = 1;
		
		texCoordsArray = new VertexArray(texCoords.length / 2, 2, 2);
		texCoordsArray.set(0, texCoords.length / 2, texCoords);
		buffer = new VertexBuffer();
		buffer.setPositions(positionsArray, 0.25F, null);
		
		buffer.setTexCoords(0, texCoordsArray, 1.0F, null);
		
		// Strip order 1,2,0,3 gives triangles (1,2,0) and (2,0,3), which together cover the quad.
		indices = new int[4];
		indices[0] = 1;
		indices[1] = 2;
		indices[3] = 3;
		
		strips = new int[] {4};
		triStripArray = new TriangleStripArray(indices, strips);

		frameCount = frameImages.length;
		frameIndex = 0;
		frames = createTextures(frameImages, frameCount);
		firstFrame = frames[frameIndex];

		self.appearance = new Appearance();
		CompositingMode compositingMode = new CompositingMode();
		// Transparent pixels blend with the scene.
		compositingMode.setBlending(CompositingMode.ALPHA);
		self.appearance.setCompositingMode(compositingMode);
		self.appearance.setTexture(0, firstFrame);
		
		Appearance appearanceRef = self.appearance;
		mesh = new Mesh(buffer, triStripArray, appearanceRef);
		// Example: scale 3 gives a mesh scale of 1.5, so the corners end at ±0.375.
		float sc = scale * 0.50F;
		((Transformable) mesh).scale(sc, sc, sc);
		// The Z axis tracks the camera so the quad is seen face-on; without a camera it keeps its
		// own orientation.
		if (this.camera != null) {
			((Node) mesh).setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
		}
		((Node) mesh).setPickingEnable(false);
		setVisible(false);
	}
	
	public AnimatedSprite(Mesh baseMesh, Texture2D[] frameList, Camera cam) {
		frameIndex = 0;
		frames = frameList;
		frameCount = frameList.length;
		
		// A duplicate gives each sprite its own node to place and show separately.
		this.mesh = (Mesh)((Object3D) baseMesh).duplicate();
		this.appearance = this.mesh.getAppearance(0);
		this.appearance.setTexture(0, frameList[this.frameIndex]);
		
		this.camera = cam;
		
		if (this.camera != null) {
			((Node) this.mesh).setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
		}
		
		((Node) this.mesh).setPickingEnable(false);
		setVisible(false);
	}
	
	private static Texture2D[] createTextures(Image2D[] images, int n) {
		Texture2D[] result = new Texture2D[n];

		for (int i = 0; i < n; i++) {
			// A null image leaves that slot null and only logs its index.
			if (images[i] != null) {
				result[i] = new Texture2D(images[i]);
				result[i].setFiltering(210, 210);
				result[i].setWrapping(240, 240);
				result[i].setBlending(Texture2D.FUNC_REPLACE);
			} else {
				System.out.println(new StringBuffer("Image ").append(i).append(" is null").toString());
			}
		}

		return result;
	}
	
	public final void setPosition(float x, float y, float z) {
		((Transformable) this.mesh).setTranslation(x, y, z);
	}
	
	public final void setVisible(boolean visible) {
		this.visible = visible;
		if (this.visible) {
			((Node) this.mesh).setRenderingEnable(true);
			// Showing restarts playback from frame 0 with no drift.
			this.frameIndex = 0;
			this.drift[0] = 0.0F;
			this.drift[1] = 0.0F;
			this.drift[2] = 0.0F;
		} else {
			((Node) this.mesh).setRenderingEnable(false);
		}
	}
	
	public final void advanceFrame() {
		if (!this.visible) return;

		if (this.camera != null) {
			((Node) this.mesh).align(this.camera);
		}
		
		// With 3 frames, calls one to three show frames 0, 1 and 2, and the fourth call hides the
		// sprite.
		if (this.frameIndex == this.frameCount) {
			setVisible(false);
			return;
		}
		
		this.appearance.setTexture(0, this.frames[this.frameIndex]);
		this.frameIndex++;
		
		// Zero drift skips reading and rewriting the translation.
		if (this.drift[0] != 0.0F || this.drift[1] != 0.0F || this.drift[2] != 0.0F) {
			float[] translation = new float[3];
			((Transformable) this.mesh).getTranslation(translation);
			float[] moved = new float[] {
				translation[0] + this.drift[0], 
				translation[1] + this.drift[1], 
				translation[2] + this.drift[2]
			};
			setPosition(moved[0], moved[1], moved[2]);
		}
	}
	
	public final Mesh getMesh() {
		return this.mesh;
	}
	
	public final boolean isVisible() {
		return this.visible;
	}
	
	public final void setDrift(float[] delta) {
		// Copies three values, so delta needs at least three elements, and later changes to the
		// caller's array don't affect the sprite.
		System.arraycopy(delta, 0, this.drift, 0, this.drift.length);
	}
	
	public final Texture2D[] getFrames() {
		return this.frames;
	}
}

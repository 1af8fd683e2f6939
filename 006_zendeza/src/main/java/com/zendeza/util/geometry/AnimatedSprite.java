/*
 * Shows a square textured mesh that steps through an array of texture frames, one frame per update
 * call, optionally turned to face a camera. Each constructor builds or duplicates the mesh and
 * leaves it hidden. start(true, n) shows it for n passes, and update hides it again after the last
 * pass. The static vector helpers at the end are also used by MovingBox for its segment tests.
 */
package com.zendeza.util.geometry;

import com.zendeza.engine.combat.Shot;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

public class AnimatedSprite {

	private Mesh mesh;
	private Texture2D[] frames;
	private Appearance appearance;
	private int frameCount;
	private int frameIndex;
	private boolean playing;
	private Camera camera;
	private boolean alignToCamera;
	private float[] offset;
	private int loopCount;
	private int loopLimit;

	public AnimatedSprite(Image2D[] images, Camera camera, float size, Shot shot) {
		alignToCamera = true;
		offset = new float[3];
		loopCount = 0;
		loopLimit = 1;

		this.camera = camera;

		VertexBuffer vbo = createQuad();

		// Corner order 1, 2, 0, 3 strips the four quad corners into two triangles that cover the
		// square.
		int[] stripProps = new int[] { 1, 2, 0, 3 };
		int[] stripLen = new int[] { 4 };

		TriangleStripArray strip = new TriangleStripArray(stripProps, stripLen);

		frameCount = images.length;
		frameIndex = 0;

		frames = createTextures(images, frameCount);
		appearance = createAppearance(frames[frameIndex]);

		mesh = new Mesh(vbo, strip, appearance);
		// Positions of ±1 are scaled by 0.25 in the vertex buffer and then by size / 2 here, so
		// the side is size / 4. For example, size 8 gives a side of 2.
		mesh.scale(size * 0.5F, size * 0.5F, size * 0.5F);
		// Turns the quad from the XY plane into the XZ plane before any camera alignment is
		// applied.
		mesh.postRotate(-90.0F, 1.0F, 0.0F, 0.0F);

		if (this.camera != null) {
			// Only registers Z-axis alignment to the camera; update applies it by calling align
			// each frame.
			mesh.setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
		}

		mesh.setPickingEnable(false);

		start(false, 0);

	}

	public AnimatedSprite(Texture2D[] frames, Camera camera, float size, Shot shot) {
		alignToCamera = true;
		offset = new float[3];
		loopCount = 0;
		loopLimit = 1;

		this.camera = camera;

		VertexBuffer vbo = createQuad();

		int[] stripProps = new int[] { 1, 2, 0, 3 };
		int[] stripLen = new int[] { 4 };

		TriangleStripArray strip = new TriangleStripArray(stripProps, stripLen);

		frameCount = frames.length;
		frameIndex = 0;

		this.frames = frames;
		appearance = createAppearance(this.frames[frameIndex]);

		mesh = new Mesh(vbo, strip, appearance);
		mesh.scale(size * 0.5F, size * 0.5F, size * 0.5F);
		mesh.postRotate(-90.0F, 1.0F, 0.0F, 0.0F);

		if (this.camera != null) {
			mesh.setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
		}

		mesh.setPickingEnable(false);

		start(false, 0);

	}

	public AnimatedSprite(Mesh mesh1, Texture2D[] frames, Camera camera,
			Shot params) {
		alignToCamera = true;
		offset = new float[3];
		loopCount = 0;
		loopLimit = 1;

		frameIndex = 0;

		this.frames = frames;
		this.frameCount = frames.length;

		mesh = (Mesh) mesh1.duplicate();

		// reuse the appearance of the duplicated mesh
		appearance = mesh.getAppearance(0);

		// show the first frame
		appearance.setTexture(0, frames[frameIndex]);

		this.camera = camera;

		if (this.camera != null) {
			mesh.setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
		}

		mesh.setPickingEnable(false);

		start(false, 0);

	}

	private static VertexBuffer createQuad() {

		// positions
		short[] verts = new short[] { -1, -1, 0, 1, -1, 0, 1, 1, 0, -1, 1, 0 };
		VertexArray vertexArray = new VertexArray(verts.length / 3, 3, 2);
		vertexArray.set(0, verts.length / 3, verts);

		// texcoords
		short[] texcoords = new short[] { 0, 1, 1, 1, 1, 0, 0, 0 };
		VertexArray texArray = new VertexArray(texcoords.length / 2, 2, 2);
		texArray.set(0, texcoords.length / 2, texcoords);

		VertexBuffer vbo = new VertexBuffer();
		vbo.setPositions(vertexArray, 0.25F, null);
		vbo.setTexCoords(0, texArray, 1.0F, null);

		return vbo;
	}

	/**
	 * A null image leaves a null slot and prints its index. The other frames get nearest
	 * filtering, clamped edges and replace blending.
	 */
	private static Texture2D[] createTextures(Image2D[] images, int nFrames) {

		Texture2D[] frames = new Texture2D[nFrames];
		for (int i = 0; i < nFrames; ++i) {

			if (images[i] != null) {

				frames[i] = new Texture2D(images[i]);
				frames[i].setFiltering(
						Texture2D.FILTER_NEAREST,
						Texture2D.FILTER_NEAREST);
				frames[i]
						.setWrapping(
								Texture2D.WRAP_CLAMP,
								Texture2D.WRAP_CLAMP);
				frames[i].setBlending(Texture2D.FUNC_REPLACE);

			} else
				System.out.println("Image " + i + " is null");
		}

		return frames;
	}

	/**
	 * Also stores the new Appearance in the field, and its alpha compositing lets transparent
	 * texels show through.
	 */
	private Appearance createAppearance(Texture2D texture) {

		appearance = new Appearance();
		CompositingMode compositing = new CompositingMode();
		compositing.setBlending(CompositingMode.ALPHA);
		appearance.setCompositingMode(compositing);
		appearance.setTexture(0, texture);
		return appearance;
	}

	public final void setPosition(float x, float y, float z) {
		mesh.setTranslation(x, y, z);
	}

	/**
	 * loops is the number of passes through the frames before hiding; 1 plays once. Passing false
	 * hides the mesh and stops playing, leaving the counters unchanged.
	 */
	public final void start(boolean b, int loops) {
		if (b) {
			loopLimit = loops;
			loopCount = 0;
			mesh.setRenderingEnable(true);
			frameIndex = 0;
			offset[0] = 0;
			offset[0] = 0;
			offset[0] = 0;
			playing = b;
		} else {
			mesh.setRenderingEnable(false);
			playing = false;
		}
	}

	public final void update() {
		if (playing) {

			if (alignToCamera && camera != null)
				mesh.align(camera);

			// Each call shows frame frameIndex and then advances it; once every frame has been
			// shown, the next call counts a pass instead. With 4 frames and a loop limit of 1,
			// calls 1 to 4 show frames 0 to 3 and call 5 hides the mesh, so a pass takes
			// frameCount + 1 calls.
			if (frameIndex < frameCount) {

				appearance.setTexture(0, frames[frameIndex]);

				frameIndex += 1;
				// A nonzero offset moves the mesh by that amount on every frame shown.
				if (offset[0] != 0 || offset[1] != 0 || offset[2] != 0) {
					// Move object

					float[] pos = new float[3];
					mesh.getTranslation(pos);
					pos = new float[] { pos[0] + offset[0],
							pos[1] + offset[1], pos[2] + offset[2] };
					setPosition(pos[0], pos[1], pos[2]);

				}
			} else {
				loopCount++;
				if (loopCount < loopLimit) {
					frameIndex = 0;

				} else {
					start(false, 0);
				}
			}
		}
	}

	public final Mesh getMesh() {
		return mesh;
	}

	public final boolean isPlaying() {
		return playing;
	}

	public final Texture2D[] getFrames() {
		return frames;
	}

	/**
	 * Jumps past the last frame and hides the mesh, whatever loops remain.
	 */
	public final void finish() {
		frameIndex = frameCount;
		start(false, 0);

	}

	public final void setInfiniteLoop(int i) {
		loopCount = -1;
	}

	/**
	 * Builds no mesh, so the members that use the mesh need one of the other constructors.
	 */
	public AnimatedSprite() {
	}

	// vector helpers

	public static float dot(float[] a, float[] b) {
		// Vectors of different lengths throw ArithmeticException rather than being padded.
		if (a.length != b.length)
			throw new ArithmeticException();

		float sum = 0.0F;
		for (int i = 0; i < a.length; i++) {
			sum += a[i] * b[i];
		}
		return sum;
	}

	public static float[] cross(float[] a, float[] b) {
		// Defined only for 3-component vectors; any other length throws ArithmeticException.
		if (a.length == 3 && b.length == 3) {
			float[] result = new float[3];
			result[0] = a[1] * b[2] - a[2] * b[1];
			result[1] = a[2] * b[0] - a[0] * b[2];
			result[2] = a[0] * b[1] - a[1] * b[0];
			return result;
		}
		throw new ArithmeticException();
	}

	public static float length(float[] v) {
		float sum = 0.0F;
		for (int i = 0; i < v.length; i++) {
			sum += v[i] * v[i];
		}
		return (float) Math.sqrt(sum);
	}

	/**
	 * A zero-length vector makes every component 0/0, so the result is all NaN.
	 */
	public static float[] normalize(float[] v) {
		float len = length(v);
		float[] result = new float[v.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = v[i] / len;
		}
		return result;
	}

}

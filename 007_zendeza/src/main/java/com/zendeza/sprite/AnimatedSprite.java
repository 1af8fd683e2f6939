/*
 * Draws an animated billboard in an M3G scene: a textured quad whose slot-0 texture is swapped to
 * the next frame on each update() call. One constructor builds the quad and textures from images;
 * the other duplicates a prepared mesh and takes ready textures. Both leave the sprite hidden and
 * stopped. Callers start it with setPlaying(true, loopLimit), place it with setPosition and call
 * update() once per game frame until it hides itself after the last loop, or they call finish() to
 * stop early. Static dot, cross, length and normalize helpers work on float arrays.
 */
package com.zendeza.sprite;

import com.zendeza.engine.projectile.Projectile;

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

    private Mesh         mesh;
    private Appearance   appearance;
    private Texture2D[]  frames;
    private int          frameCount;
    /**
     * Index of the next frame to show; reaching frameCount marks the end of a pass.
     */
    private int          currentFrame;
    private boolean      playing;
    private Camera       camera;
    private boolean      alignToCamera = true;
    /**
     * Displacement added to the mesh translation after each shown frame whenever any component is
     * nonzero.
     */
    private float[]      offset = new float[3];

    private int          loopCount = 0;
    /**
     * Number of passes through all frames before the sprite stops; setPlaying(true, ...) sets it.
     */
    private int          loopLimit = 1;

    public AnimatedSprite(Image2D[] frameImages,
                          Camera camera,
                          float size,
                          Projectile ctx)
    {
        this.camera = camera;

        // unit quad, one texture frame stretched over it
        short[] positions = new short[] { -1, -1,  0,
                                           1, -1,  0,
                                           1,  1,  0,
                                          -1,  1,  0 };
        // Four vertices of three components each, stored as two-byte shorts.
        VertexArray posArray = new VertexArray(positions.length / 3, 3, 2);
        posArray.set(0, positions.length / 3, positions);

        // The t coordinate runs opposite to y, so the image's top row (t = 0) maps to the quad's
        // top edge (y = 1).
        short[] texCoords = new short[] { 0, 1,
                                          1, 1,
                                          1, 0,
                                          0, 0 };
        VertexArray texArray = new VertexArray(texCoords.length / 2, 2, 2);
        texArray.set(0, texCoords.length / 2, texCoords);

        VertexBuffer vertices = new VertexBuffer();
        // Scale 0.25 puts corners at ±0.25 before mesh.scale below. With size 4, halfSize is 2, so
        // a corner lands at 1 × 0.25 × 2 = 0.5 and the quad is size/4 = 1 unit wide.
        vertices.setPositions(posArray, 0.25f, null);
        vertices.setTexCoords(0, texArray, 1.0f, null);

        // Strip order 1, 2, 0, 3 yields triangles (1,2,0) and (2,0,3), which together cover the
        // quad.
        int[] indices = new int[] { 1, 2, 0, 3 };
        int[] stripLens = new int[] { 4 };
        TriangleStripArray tristrip = new TriangleStripArray(indices, stripLens);

        // An empty frameImages array makes frames[currentFrame] below throw
        // ArrayIndexOutOfBoundsException.
        frameCount   = frameImages.length;
        currentFrame = 0;
        frames = createTextures(frameImages, frameCount);

        Texture2D firstFrame = frames[currentFrame];
        appearance = new Appearance();
        CompositingMode cm = new CompositingMode();
        // Alpha blending lets transparent texels show what is behind the sprite.
        cm.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(cm);
        appearance.setTexture(0, firstFrame);

        mesh = new Mesh(vertices, tristrip, appearance);

        float halfSize = size * 0.5f;
        mesh.scale(halfSize, halfSize, halfSize);
        mesh.postRotate(-90f, 1.0f, 0.0f, 0.0f);

        if (this.camera != null) {
            // billboard: keep the quad's Z axis facing the camera
            mesh.setAlignment(this.camera,
                Node.Z_AXIS,
                null,
                Node.NONE);
        }

        // With picking disabled, pick queries pass through the sprite.
        mesh.setPickingEnable(false);
        setPlaying(false, 0);
    }

    public AnimatedSprite(Mesh baseMesh,
                          Texture2D[] frames,
                          Camera camera,
                          Projectile ctx)
    {
        this.currentFrame = 0;
        this.frames       = frames;
        this.frameCount   = frames.length;

        // Duplicating gives this sprite its own node, so its translation and rendering-enable
        // changes leave baseMesh alone. Frames go into the Appearance of submesh 0.
        mesh        = (Mesh) baseMesh.duplicate();
        appearance  = mesh.getAppearance(0);
        appearance.setTexture(0, frames[currentFrame]);

        this.camera = camera;
        if (this.camera != null) {
            mesh.setAlignment(this.camera,
                Node.Z_AXIS,
                null,
                Node.NONE);
        }

        mesh.setPickingEnable(false);
        setPlaying(false, 0);
    }

    private static Texture2D[] createTextures(Image2D[] images, int count) {
        Texture2D[] result = new Texture2D[count];

        for (int i=0; i<count; i++) {
            // A null image leaves a null slot in the result and is only reported by its index.
            if (images[i] != null) {
                result[i] = new Texture2D(images[i]);
                // Nearest filtering keeps frame pixels sharp, clamping stops wrap-around sampling
                // at the edges, and FUNC_REPLACE uses the texel colour as is.
                result[i].setFiltering(Texture2D.FILTER_NEAREST, Texture2D.FILTER_NEAREST);
                result[i].setWrapping(Texture2D.WRAP_CLAMP, Texture2D.WRAP_CLAMP);
                result[i].setBlending(Texture2D.FUNC_REPLACE);
            } else {
                System.out.println("Image " + i + " is null");
            }
        }
        return result;
    }

    public final void setPosition(float x, float y, float z) {
        mesh.setTranslation(x, y, z);
    }

    /**
     * Starting resets the loop count and frame index and makes the mesh visible; stopping hides
     * the mesh without touching the frame index.
     */
    public final void setPlaying(boolean playing, int loopLimit) {
        if (playing) {
            this.loopLimit = loopLimit;
            loopCount  = 0;
            mesh.setRenderingEnable(true);
            currentFrame = 0;
            offset[0] = 0.0f;
            offset[0] = 0.0f;
            offset[0] = 0.0f;
            this.playing = playing;
        } else {
            // Hides the mesh and frees the sprite for reuse.
            mesh.setRenderingEnable(false);
            this.playing = false;
        }
    }

    /**
     * Advances one frame per call; camera alignment is refreshed first so the quad faces the
     * current view.
     */
    public final void update() {
        if (!playing) return;

        if (alignToCamera && camera != null) {
            mesh.align(camera);
        }

        // past the last frame: start another loop or stop
        if (currentFrame >= frameCount) {
            // Worked case with 4 frames and loopLimit 3. Calls 1–4 show frames 0–3; call 5 raises
            // loopCount to 1 and rewinds without showing a frame. Calls 6–9 show again and call 10
            // rewinds; calls 11–14 show, and call 15 reaches 3 and hides the sprite. A loopLimit
            // of 0 or 1 plays once.
            loopCount++;
            if (loopCount < loopLimit) {
                currentFrame = 0;
            } else {
                setPlaying(false, 0);
            }
            return;
        }

        appearance.setTexture(0, frames[currentFrame]);
        currentFrame++;

        if (offset[0] != 0 || offset[1] != 0 || offset[2] != 0) {
            // Reads the current translation and adds the offset, allocating two small arrays on
            // each such call.
            float[] pos = new float[3];
            mesh.getTranslation(pos);
            float[] newPos = new float[] { pos[0] + offset[0], pos[1] + offset[1], pos[2] + offset[2] };
            setPosition(newPos[0], newPos[1], newPos[2]);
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


    //============================================================
    //  DEACTIVATE
    //============================================================
    public final void finish() {
        // Moves the index past the last frame before hiding; setPlaying(true, ...) rewinds it to 0
        // on restart.
        currentFrame = frameCount;
        setPlaying(false, 0);
    }
    public final void setCurrentFrame(int i){
        // There is no range check: a value at or above frameCount makes the next update treat the
        // pass as finished.
        this.currentFrame = i;
    }

    public final int getFrameCount() {
        return frameCount;
    }

    public final void setLooping(int i){
        // Starting loopCount at -1 yields one extra pass. With loopLimit 1, the first end raises
        // it to 0 and rewinds, and the second raises it to 1 and stops. setPlaying(true, ...)
        // resets it to 0, so this call must come after starting.
        this.loopCount = -1;
    }

    /**
     * Leaves every field at its default with mesh null, so any method that touches the mesh throws
     * NullPointerException.
     */
    public AnimatedSprite() {
    }

    /**
     * Arrays of different length throw ArithmeticException; {1,2,3} and {4,5,6} give 4 + 10 + 18 =
     * 32.
     */
    public static float dot(float[] a, float[] b) {
        if (a.length!=b.length)
            throw new ArithmeticException();
        float r = 0;
        for (int i=0; i<a.length; ++i)
            r += a[i]*b[i];
        return r;
    }

    /**
     * Accepts only 3-element arrays and throws ArithmeticException otherwise; {1,0,0} × {0,1,0}
     * gives {0,0,1}.
     */
    public static float[] cross(float[] a, float[] b) {
        if (a.length==3 && b.length==3) {
            float[] r = new float[3];
            r[0] = a[1]*b[2]-a[2]*b[1];
            r[1] = a[2]*b[0]-a[0]*b[2];
            r[2] = a[0]*b[1]-a[1]*b[0];
            return r;
        }
        else
            throw new ArithmeticException();
    }

    /**
     * Euclidean length: {3,4} gives sqrt(9 + 16) = 5.
     */
    public static float length(float[] v) {
        float len=0;
        for (int i=0; i<v.length; ++i)
            len+=v[i]*v[i];
        return (float)Math.sqrt(len);
    }

    /**
     * Divides each component by the length, so {3,4} becomes {0.6,0.8}; a zero vector gives 0/0,
     * which is NaN in every component.
     */
    public static float[] normalize(float[] v) {
        float s = length(v);
        float[] r = new float[v.length];
        for (int i=0; i<r.length; ++i)
            r[i]=v[i]/s;
        return r;
    }
}

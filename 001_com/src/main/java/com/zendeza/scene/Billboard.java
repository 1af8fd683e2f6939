package com.zendeza.scene;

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

/**
 * Camera-facing textured quad that shows one frame per advance() call and hides itself after the
 * last frame.
 */
public class Billboard {
    private Mesh mesh;
    private Appearance appearance;
    private Texture2D[] frames;
    private int frameCount;
    private int frameIndex;
    private boolean active;
    private float[] velocity;
    private Camera camera;

    public Billboard(Image2D[] images, Camera camera, float size) {
        this.velocity = new float[3];
        this.camera = camera;
        // Quad corners at ±1 in XY; position scale 0.25 and mesh scale size*0.5 give a side of
        // 0.25*size, so size 4 gives a 1-unit square.
        short[] coords = new short[]{-1, -1, 0, 1, -1, 0, 1, 1, 0, -1, 1, 0};
        VertexArray positions = new VertexArray(coords.length / 3, 3, 2);
        positions.set(0, coords.length / 3, coords);
        // V is 1 at the bottom and 0 at the top, so the image appears upright.
        coords = new short[]{0, 1, 1, 1, 1, 0, 0, 0};
        VertexArray texCoords = new VertexArray(coords.length / 2, 2, 2);
        texCoords.set(0, coords.length / 2, coords);
        VertexBuffer vertices = new VertexBuffer();
        vertices.setPositions(positions, 0.25F, (float[])null);
        vertices.setTexCoords(0, texCoords, 1.0F, (float[])null);
        // The strip order 1, 2, 0, 3 covers the quad with two triangles.
        TriangleStripArray strip = new TriangleStripArray(new int[]{1, 2, 0, 3}, new int[]{4});
        this.frameCount = images.length;
        this.frameIndex = 0;
        this.frames = createFrames(images, this.frameCount);
        Texture2D firstFrame = this.frames[this.frameIndex];
        this.appearance = new Appearance();
        CompositingMode compositing = new CompositingMode();
        // The texture's alpha makes parts of the quad see-through.
        compositing.setBlending(CompositingMode.ALPHA);
        this.appearance.setCompositingMode(compositing);
        this.appearance.setTexture(0, firstFrame);
        this.mesh = new Mesh(vertices, strip, this.appearance);
        this.mesh.scale(size * 0.5F, size * 0.5F, size * 0.5F);
        if (this.camera != null) {
            // Only the Z axis follows the camera and Y is left free. This takes effect only when
            // align() runs, as in advance().
            this.mesh.setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
        }

        this.mesh.setPickingEnable(false);
        // Starts hidden; setActive(true) shows it again from frame 0.
        this.setActive(false);
    }

    /**
     * Keeps the given frames array itself; the template must have an Appearance at index 0.
     */
    public Billboard(Mesh template, Texture2D[] frames, Camera camera) {
        this.velocity = new float[3];
        this.frameIndex = 0;
        this.frames = frames;
        this.frameCount = frames.length;
        this.mesh = (Mesh)(template.duplicate());
        this.appearance = this.mesh.getAppearance(0);
        this.appearance.setTexture(0, frames[this.frameIndex]);
        this.camera = camera;
        if (this.camera != null) {
            this.mesh.setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
        }

        this.mesh.setPickingEnable(false);
        this.setActive(false);
    }

    private static Texture2D[] createFrames(Image2D[] images, int count) {
        Texture2D[] textures = new Texture2D[count];

        for(int i = 0; i < count; ++i) {
            // A null image leaves a null slot, and that frame is later drawn without a texture.
            if (images[i] != null) {
                textures[i] = new Texture2D(images[i]);
                // 210 is FILTER_NEAREST, 240 WRAP_CLAMP and 228 FUNC_REPLACE, so texels replace
                // the fragment colour.
                textures[i].setFiltering(210, 210);
                textures[i].setWrapping(240, 240);
                textures[i].setBlending(Texture2D.FUNC_REPLACE);
            } else {
                System.out.println("Image" + " " + i + " " + "is null");
            }
        }

        return textures;
    }

    public final void setPosition(float x, float y, float z) {
        this.mesh.setTranslation(x, y, z);
    }

    public final void setActive(boolean active) {
        this.active = active;
        if (this.active) {
            this.mesh.setRenderingEnable(true);
            this.frameIndex = 0;
            this.velocity[0] = this.velocity[1] = this.velocity[2] = 0.0F;
        } else {
            this.mesh.setRenderingEnable(false);
        }

    }

    public final void advance() {
        if (this.active) {
            if (this.camera != null) {
                this.mesh.align(this.camera);
            }

            // With frameCount 3, three calls show frames 0, 1 and 2, and the fourth call hides the
            // billboard.
            if (this.frameIndex >= this.frameCount) {
                this.setActive(false);
            } else {
                this.appearance.setTexture(0, this.frames[this.frameIndex]);
                ++this.frameIndex;
                // Velocity is added once per shown frame; a zero vector skips reading the
                // position.
                if (this.velocity[0] != 0.0F || this.velocity[1] != 0.0F || this.velocity[2] != 0.0F) {
                    float[] position = new float[3];
                    this.mesh.getTranslation(position);
                    float[] step;
                    position[0] += (step = this.velocity)[0];
                    position[1] += step[1];
                    position[2] += step[2];
                    this.setPosition(position[0], position[1], position[2]);
                }
            }
        }

    }

    public final Mesh getMesh() {
        return this.mesh;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setVelocity(float[] velocity) {
        // Copies three components; a shorter array throws.
        System.arraycopy(velocity, 0, this.velocity, 0, this.velocity.length);
    }

    public final Texture2D[] getFrames() {
        return this.frames;
    }

    public final void skipToEnd() {
        // The next advance() call hides the billboard.
        int last = this.frameCount;
        this.frameIndex = last;
    }

    public final void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public final int getFrameCount() {
        return this.frameCount;
    }

    public Billboard() {
    }

    /**
     * Throws ArithmeticException when the lengths differ.
     */
    public static float dot(float[] lhs, float[] rhs) {
        if (lhs.length != rhs.length) {
            throw new ArithmeticException();
        } else {
            float sum = 0.0F;

            for(int i = 0; i < lhs.length; ++i) {
                sum += lhs[i] * rhs[i];
            }

            return sum;
        }
    }

    /**
     * Defined for 3-vectors only; any other length throws.
     */
    public static float[] cross(float[] lhs, float[] rhs) {
        if (lhs.length == 3 && rhs.length == 3) {
            float[] result = new float[3];
            result[0] = lhs[1] * rhs[2] - lhs[2] * rhs[1];
            result[1] = lhs[2] * rhs[0] - lhs[0] * rhs[2];
            result[2] = lhs[0] * rhs[1] - lhs[1] * rhs[0];
            return result;
        } else {
            throw new ArithmeticException();
        }
    }

    public static float length(float[] vector) {
        float sum = 0.0F;

        for(int i = 0; i < vector.length; ++i) {
            sum += vector[i] * vector[i];
        }

        sum = (float)Math.sqrt(sum);
        return sum;
    }

    /**
     * A zero-length input divides by zero and gives NaN components.
     */
    public static float[] normalize(float[] vector) {
        float len = length(vector);
        float[] result = new float[vector.length];

        for(int i = 0; i < result.length; ++i) {
            result[i] = vector[i] / len;
        }

        return result;
    }
}

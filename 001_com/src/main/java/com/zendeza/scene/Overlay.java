package com.zendeza.scene;

import java.io.IOException;

import javax.microedition.lcdui.Image;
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
 * Small textured quad at a fixed point, turned toward the camera when alignToCamera() runs.
 */
public class Overlay {
    private Mesh mesh;
    private Camera camera;

    public Overlay(Image2D image, Camera camera, float x, float y, float z, float reserved) {
        this.camera = camera;
        short[] coords = new short[]{-1, -1, 0, 1, -1, 0, 1, 1, 0, -1, 1, 0};
        VertexArray positions = new VertexArray(coords.length / 3, 3, 2);
        positions.set(0, coords.length / 3, coords);
        short[] uvs = new short[]{0, 1, 1, 1, 1, 0, 0, 0};
        VertexArray texCoords = new VertexArray(uvs.length / 2, 2, 2);
        texCoords.set(0, uvs.length / 2, uvs);
        VertexBuffer vertices = new VertexBuffer();
        // With scale 1 and mesh scale 0.15 the corners sit at ±0.15, a 0.3-unit square.
        vertices.setPositions(positions, 1.0F, (float[])null);
        vertices.setTexCoords(0, texCoords, 1.0F, (float[])null);
        TriangleStripArray strip = new TriangleStripArray(new int[]{1, 2, 0, 3}, new int[]{4});
        Appearance appearance = new Appearance();
        CompositingMode compositing = new CompositingMode();
        compositing.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(compositing);
        // Without an image the quad is drawn with no texture.
        if (image != null) {
            // Same settings as in Billboard: nearest filtering, clamped edges, texels replace the
            // colour.
            Texture2D texture;
            (texture = new Texture2D(image)).setFiltering(210, 210);
            texture.setWrapping(240, 240);
            texture.setBlending(Texture2D.FUNC_REPLACE);
            appearance.setTexture(0, texture);
        }

        this.mesh = new Mesh(vertices, strip, appearance);
        this.mesh.scale(0.15F, 0.15F, 0.15F);
        this.mesh.setTranslation(x, y, z);
        // Z axis follows the camera and Y is left free; this applies only when alignToCamera() is
        // called.
        this.mesh.setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
    }

    public final Mesh getMesh() {
        return this.mesh;
    }

    public final void alignToCamera() {
        this.mesh.align(this.camera);
    }

    public Overlay() {
    }

    public static Image2D toImage2D(Image image) {
        // RGBA keeps the image's alpha for the ALPHA blending.
        return new Image2D(Image2D.RGBA, image);
    }

    public static Image2D loadImage2D(String path) {
        Image image = null;

        try {
            image = Image.createImage(path);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Cannot load image: " + path + " (" + e.getMessage() + ")");
        }

        return new Image2D(Image2D.RGBA, image);
    }
}

/*
 * Builds one square mesh that is alpha-blended and turns to face a camera. The constructor creates
 * a 2-by-2 quad with texture coordinates and wraps the optional image in a clamped,
 * nearest-filtered texture. It then scales and places the mesh and sets its Z axis to align with
 * the given camera. getMesh hands the mesh out to be added to a scene. alignToCamera must run
 * whenever the camera or sprite moves, because M3G applies a node's alignment only when align is
 * called.
 */
package unnamed;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

public final class BillboardSprite {
    private Mesh mesh;
    private Camera camera;

    public BillboardSprite(Image2D spriteImage, Camera camera, float x, float y, float z, float scale) {
        this.camera = camera;
        // The four corners of a square in the z = 0 plane run counter-clockwise from (-1,-1).
        // Positions use scale 1 and no bias, so these shorts are taken as they are.
        short[] pointsArray = new short[]{
                -1, -1, 0,
                1, -1, 0,
                1, 1, 0,
                -1, 1, 0
        };
        VertexArray mva = new VertexArray(pointsArray.length / 3, 3, 2);
        mva.set(0, pointsArray.length / 3, pointsArray);

        // v runs opposite to y because image row 0 is the top, so corner (-1,-1) gets (0,1), the
        // bottom-left of the image.
        short[] textureCoordinateArray = new short[]{
                0, 1,
                1, 1,
                1, 0,
                0, 0
        };
        VertexArray textureArray = new VertexArray(textureCoordinateArray.length / 2, 2, 2);
        textureArray.set(0, textureCoordinateArray.length / 2, textureCoordinateArray);

        final VertexBuffer vertexBuffer = new VertexBuffer();
        vertexBuffer.setPositions(mva, 1.0f, null);
        vertexBuffer.setTexCoords(0, textureArray, 1.0f, null);

        // The strip 1,2,0,3 yields the triangles (1,2,0) and (2,0,3), which together cover the
        // square.
        final int[] stripIndexArray = new int[]{1, 2, 0, 3};
        final int[] stripLengthArray = new int[]{4};
        final TriangleStripArray triangleStripArray = new TriangleStripArray(stripIndexArray, stripLengthArray);

        Image2D image = spriteImage;
        final Appearance appearance = new Appearance();

        CompositingMode mode = new CompositingMode();
        mode.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(mode);

        // A null image gives an untextured mesh that still uses alpha blending.
        if (image != null) {
            // Texture2D requires power-of-two image dimensions and throws otherwise.
            final Texture2D texture = new Texture2D(image);
            texture.setFiltering(Texture2D.FILTER_NEAREST, Texture2D.FILTER_NEAREST);
            texture.setWrapping(Texture2D.WRAP_CLAMP, Texture2D.WRAP_CLAMP);
            texture.setBlending(Texture2D.FUNC_REPLACE);
            appearance.setTexture(0, texture);
        } 
        mesh = new Mesh(vertexBuffer, triangleStripArray, appearance);

        // The quad is 2 units wide, so halving the scale makes its side equal to scale: scale 4
        // gives s2 = 2 and corners at ±2. The Z axis targets the camera, with no Y constraint.
        float s2 = 0.5f * scale;
        ((Transformable) mesh).scale(s2, s2, s2);
        ((Transformable) mesh).setTranslation(x, y, z);
        ((Node) mesh).setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
    }

    public final Mesh getMesh() {
        return this.mesh;
    }

    public final void alignToCamera() {
        ((Node) mesh).align(camera);
    }
}

/*
 * Builds a square, camera-facing M3G mesh. The quad spans -1..1 in x and y, uses texture
 * coordinates flipped so the image's top row sits at the quad's top, and is drawn as one
 * four-index triangle strip with alpha blending. When an image is given, it is applied with
 * nearest filtering, clamped edges and replace blending. The constructor scales the mesh so each
 * side equals the last argument, places it, and sets Z-axis alignment toward the camera. That
 * alignment takes effect only when alignToCamera calls align, so callers re-run it after moving
 * the mesh.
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

/** Billboarded quad mesh that always faces a specific camera. */
public final class BillboardSprite {
    private Mesh mesh;
    /**
     * The camera that the constructor and alignToCamera align to.
     */
    private Camera camera;

    /** Creates a 4-vertex strip quad, textured when an image is given, aligned to the camera. */
    public BillboardSprite(Image2D image2d, Camera camera, float px, float py, float pz, float atlas) {
        this.camera = camera;

        short[] positions = { -1, -1, 0, 1, -1, 0, 1, 1, 0, -1, 1, 0 };
        // The array holds four vertices of three components each, stored as 2-byte shorts. A scale
        // of 1 keeps the coordinates unscaled.
        VertexArray positionArray = new VertexArray(positions.length / 3, 3, 2);
        positionArray.set(0, positions.length / 3, positions);

        // t is 1 at the bottom corners and 0 at the top ones, because M3G's t axis starts at the
        // image's top row.
        short[] texCoords = { 0, 1, 1, 1, 1, 0, 0, 0 };
        VertexArray texCoordArray = new VertexArray(texCoords.length / 2, 2, 2);
        texCoordArray.set(0, texCoords.length / 2, texCoords);

        VertexBuffer vb = new VertexBuffer();
        vb.setPositions(positionArray, 1f, null);
        vb.setTexCoords(0, texCoordArray, 1f, null);

        // With indices 1,2,0,3 the strip forms triangles (1,2,0) and (2,0,3), which together cover
        // the quad.
        int[] stripIndices = { 1, 2, 0, 3 };
        int[] stripLengths = { 4 };
        TriangleStripArray strip = new TriangleStripArray(stripIndices, stripLengths);

        Appearance appearance = new Appearance();
        CompositingMode cm = new CompositingMode();
        cm.setBlending(CompositingMode.ALPHA);
        appearance.setCompositingMode(cm);

        if (image2d != null) {
            Texture2D tex = new Texture2D(image2d);
            tex.setFiltering(Texture2D.FILTER_NEAREST, Texture2D.FILTER_NEAREST);
            tex.setWrapping(Texture2D.WRAP_CLAMP, Texture2D.WRAP_CLAMP);
            // FUNC_REPLACE takes colour and alpha from the texture, so the texture's alpha drives
            // the ALPHA blending set above.
            tex.setBlending(Texture2D.FUNC_REPLACE);
            appearance.setTexture(0, tex);
        }

        this.mesh = new Mesh(vb, strip, appearance);
        // The quad's half-width of 1 becomes half of atlas, so the side length is atlas. For
        // example, 0.3 gives a scale of 0.15.
        float scale = 0.5f * atlas;
        ((Transformable) this.mesh).scale(scale, scale, scale);
        ((Transformable) this.mesh).setTranslation(px, py, pz);
        ((Node) this.mesh).setAlignment(this.camera, Node.Z_AXIS, null, Node.NONE);
    }

    public final Mesh getMesh() {
        return this.mesh;
    }

    /** Re-aligns the billboard to the bound camera. */
    public final void alignToCamera() {
        ((Node) this.mesh).align(this.camera);
    }
}

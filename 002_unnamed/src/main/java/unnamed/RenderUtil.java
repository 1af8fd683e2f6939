/*
 * Builds M3G Image2D textures from LCDUI images, either passed in or loaded by resource name, and
 * computes where a mesh's vertices lie in world space. getWorldVertices decodes the mesh's scaled
 * and biased vertex positions into a flat buffer of four floats per vertex. It then applies the
 * mesh-to-world transform and the mesh's own translation, and returns that buffer.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.VertexArray;

public final class RenderUtil {

    /**
     * Wraps the image as an RGBA Image2D; loadImage2D does the same after loading the image by
     * resource name.
     */
    public static Image2D toImage2D(Image image) {
        return new Image2D(Image2D.RGBA, image);
    }

    /**
     * On IOException the trace is printed and an IllegalArgumentException naming the resource is thrown.
     */
    public static Image2D loadImage2D(String id) {
        Image img = null;
        try {
            img = Image.createImage(id);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new IllegalArgumentException("Cannot load image " + id + ": " + ex);
        }
        return new Image2D(Image2D.RGBA, img);
    }

    public static float[] getWorldVertices(Mesh entity, Group world) {
        Transform worldTransform = new Transform();
        worldTransform.setIdentity();

        //Get compressed vertices and scale/bias
        float[] scaleBias = new float[4]; // scale, translation-x, translation-y translation-z
        VertexArray vertices = entity.getVertexBuffer().getPositions(scaleBias);
        // Four floats per vertex (x, y, z, w), so a 24-vertex mesh yields 96 entries. The identity
        // transform copies the positions into this float layout.
        float[] bufferTemp = new float[entity.getVertexBuffer().getVertexCount() << 2];
        worldTransform.transform(vertices, bufferTemp, false);

        float scale = scaleBias[0];
        float translateX = scaleBias[1];
        float translateY = scaleBias[2];
        float translateZ = scaleBias[3];
        // Positions come out still compressed, so each value is multiplied by scale and the x, y
        // and z slots (i % 4 equal to 0, 1, 2) get the bias. For example, a stored x of 10 with
        // scale 0.01 and bias 1 becomes 1.1.
        for (int i = 0; i < bufferTemp.length; i++) {
            bufferTemp[i] *= scale; // apply scale
            if (i % 4 == 0) {
                bufferTemp[i] += translateX;
            } // apply translation
            if (i % 4 == 1) {
                bufferTemp[i] += translateY;
            } // apply translation
            if (i % 4 == 2) {
                bufferTemp[i] += translateZ;
            } // apply translation
        }

        Transform objectWT = new Transform();
        objectWT.setIdentity();
        // Entity to world transform
        entity.getTransformTo(world, objectWT);

        float[] animationMatrix = new float[16];
        objectWT.get(animationMatrix);
        // Apply translation after the object transform
        float[] objectTranslation = new float[3];
        // The added translation comes from the mesh's own translation component, and the returned
        // buffer keeps the four-float layout.
        entity.getTranslation(objectTranslation);
        objectWT.transform(bufferTemp); // In place transformation
        for (int i = 0; i < bufferTemp.length; i++) {
            if (i % 4 == 0) {
                bufferTemp[i] += objectTranslation[0];
            } // apply translation
            if (i % 4 == 1) {
                bufferTemp[i] += objectTranslation[1];
            } // apply translation
            if (i % 4 == 2) {
                bufferTemp[i] += objectTranslation[2];
            } // apply translation
        }
        return bufferTemp;
    }
}

/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Compositing mode and textures of a submesh.
 */
package javax.microedition.m3g;

import java.util.List;

public class Appearance extends Object3D {
    private CompositingMode compositingMode;
    private Texture2D[] textures = new Texture2D[2];

    public void setCompositingMode(CompositingMode mode) { compositingMode = mode; }

    public CompositingMode getCompositingMode() { return compositingMode; }

    public void setTexture(int index, Texture2D texture) { textures[index] = texture; }

    public Texture2D getTexture(int index) { return textures[index]; }

    @Override
    void collectReferences(List<Object3D> out) {
        if (compositingMode != null) {
            out.add(compositingMode);
        }
        for (Texture2D t : textures) {
            if (t != null) {
                out.add(t);
            }
        }
    }

    @Override
    void afterDuplicate() { textures = textures.clone(); }
}

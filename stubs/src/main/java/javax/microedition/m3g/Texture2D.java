/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * A texture keeps its image and settings; nothing is sampled here.
 */
package javax.microedition.m3g;

import java.util.List;

public class Texture2D extends Transformable {
    public static final int FILTER_NEAREST = 210;
    public static final int FUNC_REPLACE = 228;
    public static final int WRAP_CLAMP = 240;

    private Image2D image;
    private int blending = 227;

    public Texture2D(Image2D image) { setImage(image); }

    public void setImage(Image2D image) {
        if (image == null) {
            throw new NullPointerException();
        }
        this.image = image;
    }

    public Image2D getImage() { return image; }

    public void setFiltering(int levelFilter, int imageFilter) { }

    public void setWrapping(int wrapS, int wrapT) { }

    public void setBlending(int func) { blending = func; }

    public int getBlending() { return blending; }

    @Override
    void collectReferences(List<Object3D> out) { out.add(image); }
}

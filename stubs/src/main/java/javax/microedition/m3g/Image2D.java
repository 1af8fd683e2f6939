/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * An image's format and size.
 */
package javax.microedition.m3g;

import javax.microedition.lcdui.Image;

public class Image2D extends Object3D {
    public static final int RGB = 99;
    public static final int RGBA = 100;

    private final int format;
    private final int width;
    private final int height;

    public Image2D(int format, Object image) {
        if (!(image instanceof Image)) {
            throw new IllegalArgumentException();
        }
        Image img = (Image) image;
        this.format = format;
        this.width = img.getWidth();
        this.height = img.getHeight();
    }

    public int getFormat() { return format; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}

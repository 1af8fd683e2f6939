/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Background colour, image, image mode and crop rectangle; render clears with the colour.
 */
package javax.microedition.m3g;

import java.util.List;

public class Background extends Object3D {
    public static final int BORDER = 32;
    public static final int REPEAT = 33;

    private int color;
    private Image2D image;
    private int modeX = BORDER;
    private int modeY = BORDER;
    private int cropX, cropY, cropWidth, cropHeight;

    int color() { return color; }

    public void setImage(Image2D image) {
        this.image = image;
        if (image != null) {
            setCrop(0, 0, image.getWidth(), image.getHeight());
        }
    }

    public Image2D getImage() { return image; }

    public void setImageMode(int modeX, int modeY) {
        this.modeX = modeX;
        this.modeY = modeY;
    }

    public void setCrop(int x, int y, int width, int height) {
        cropX = x;
        cropY = y;
        cropWidth = width;
        cropHeight = height;
    }

    public int getCropX() { return cropX; }

    public int getCropY() { return cropY; }

    public int getCropWidth() { return cropWidth; }

    public int getCropHeight() { return cropHeight; }

    @Override
    void collectReferences(List<Object3D> out) {
        if (image != null) {
            out.add(image);
        }
    }
}

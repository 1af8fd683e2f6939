/*
 * Stand-in for MicroEmulator 2.0.4's org.microemu.device.j2se.J2SEMutableImage (the phone's
 * mutable image, behind every GameCanvas buffer), found first on the classpath. The emulator's
 * Graphics.drawRGB with processAlpha set writes the pixels as they are; MIDP 2.0 blends them
 * into the image and applies translation and clip, which the games' fades and overlays rely on
 * (a fully transparent overlay must leave the screen as it is). Here drawRGB with processAlpha
 * blends; everything else does what the emulator's image does.
 */
package org.microemu.device.j2se;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import javax.microedition.lcdui.Graphics;
import org.microemu.device.MutableImage;

public class J2SEMutableImage extends MutableImage {
    private BufferedImage img;

    public J2SEMutableImage(int width, int height) {
        img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
    }

    public Graphics getGraphics() {
        Graphics2D g2 = (Graphics2D) img.getGraphics();
        g2.setClip(0, 0, getWidth(), getHeight());
        J2SEDisplayGraphics g = new J2SEDisplayGraphics(g2, this) {
            public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int w, int h, boolean processAlpha) {
                if (!processAlpha || w <= 0 || h <= 0) {
                    super.drawRGB(rgb, offset, scanlength, x, y, w, h, processAlpha);
                    return;
                }
                BufferedImage tile = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                tile.setRGB(0, 0, w, h, rgb, offset, scanlength);
                getGraphics().drawImage(tile, x, y, null);
            }
        };
        g.setColor(0);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        return g;
    }

    public boolean isMutable() {
        return true;
    }

    public int getWidth() {
        return img.getWidth();
    }

    public int getHeight() {
        return img.getHeight();
    }

    public Image getImage() {
        return img;
    }

    public int[] getData() {
        int[] pixels = new int[getWidth() * getHeight()];
        img.getRGB(0, 0, getWidth(), getHeight(), pixels, 0, getWidth());
        return pixels;
    }

    public MutableImage scale(int factor) {
        J2SEMutableImage scaled = new J2SEMutableImage(getWidth() * factor, getHeight() * factor);
        Graphics2D g = scaled.img.createGraphics();
        g.scale(factor, factor);
        g.drawImage(img, 0, 0, null);
        return scaled;
    }

    public void getRGB(int[] rgb, int offset, int scanlength, int x, int y, int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        if (x < 0 || y < 0 || x + w > getWidth() || y + h > getHeight()) {
            throw new IllegalArgumentException("Specified area exceeds bounds of image");
        }
        if (Math.abs(scanlength) < w) {
            throw new IllegalArgumentException("abs value of scanlength is less than width");
        }
        if (rgb == null) {
            throw new NullPointerException("null rgbData");
        }
        if (offset < 0 || offset + w > rgb.length || offset + scanlength * (h - 1) < 0
                || offset + scanlength * (h - 1) + w > rgb.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        img.getRGB(x, y, w, h, rgb, offset, scanlength);
    }
}

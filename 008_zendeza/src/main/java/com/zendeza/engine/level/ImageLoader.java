package com.zendeza.engine.level;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;

/**
 * Utility for loading {@link Image2D} instances from JAR resources.
 */
public class ImageLoader {
    /**
     * Load an image from the JAR and wrap it in an {@link Image2D} for use as a texture.
     *
     * @param path JAR resource path
     * @return the loaded image; a load failure is printed and thrown as a RuntimeException
     */
    public static Image2D load(final String path) {
        Image image = null;
        try {
            image = Image.createImage(path);
        } catch (final IOException e) {
            // The failure is printed and reported to the caller with its cause.
            e.printStackTrace();
            throw new RuntimeException("Cannot load image " + path + ": " + e.toString());
        }
        // 100 is the Image2D.RGBA format constant.
        return new Image2D(Image2D.RGBA, image);
    }
}

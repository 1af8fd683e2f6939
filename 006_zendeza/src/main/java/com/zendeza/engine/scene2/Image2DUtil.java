package com.zendeza.engine.scene2;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Image2D;

/**
 * Turns a loaded lcdui image into an M3G image with alpha, for textures and effect frames.
 */
public final class Image2DUtil
{
    public static Image2D toImage2D(Image image)
    {
        return new Image2D(Image2D.RGBA, image);
    }
}

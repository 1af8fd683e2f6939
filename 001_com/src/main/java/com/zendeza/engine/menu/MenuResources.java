package com.zendeza.engine.menu;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu art and text drawing shared by the menus, and the sound and vibration settings that the
 * menus change and the game reads ("music" is the vibration setting).
 */
public final class MenuResources {
    public static Image frameImage;
    public static Image softkeyImage;

    private static MenuResources instance;

    private boolean soundOn = true;
    private boolean musicOn = true;

    private MenuResources() {
        try {
            frameImage = Image.createImage("/res/image2d/menu_frame.png");
            softkeyImage = Image.createImage("/res/image2d/softkey.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static MenuResources getInstance() {
        if (instance == null) {
            instance = new MenuResources();
        }
        return instance;
    }

    /**
     * Draws the first len characters of s in the system font, its top left at x, y.
     */
    public static void drawString(String s, int len, Graphics g, int screenWidth, int x, int y, int argb) {
        g.setColor(argb & 0xFFFFFF);
        g.drawSubstring(s, 0, len, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final boolean isSoundOn() {
        return soundOn;
    }

    public final void setSoundOn(boolean on) {
        soundOn = on;
    }

    public final boolean isMusicOn() {
        return musicOn;
    }

    public final void setMusicOn(boolean on) {
        musicOn = on;
    }
}

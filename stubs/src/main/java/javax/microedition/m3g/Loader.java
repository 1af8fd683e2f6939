/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Reads PNG images as Image2D; 3D scene files are not read, so it throws IOException for them
 * as for any resource that is not there.
 */
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

public class Loader {
    private Loader() { }

    public static Object3D[] load(String name) throws IOException {
        String path = name.startsWith("/") ? name : "/" + name;
        InputStream in = Loader.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("resource not found: " + name);
        }
        try {
            if (!name.toLowerCase().endsWith(".png")) {
                throw new IOException("3D scene files are not read by this stand-in: " + name);
            }
            return new Object3D[] {new Image2D(Image2D.RGBA, Image.createImage(in))};
        } finally {
            in.close();
        }
    }
}

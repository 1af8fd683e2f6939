/*
 * Test copy of the M3G stand-in's Loader, ahead of it on the test class path: it hands out the
 * scenes a test has built in code (Scene) at the paths the game loads its scene files from, reads
 * PNG images as the stand-in does, and finds nothing else.
 */
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import javax.microedition.lcdui.Image;

public class Loader {
    public static final Map<String, Supplier<Object3D[]>> scenes = new HashMap<>();

    private Loader() { }

    public static Object3D[] load(String name) throws IOException {
        Supplier<Object3D[]> scene = scenes.get(name);
        if (scene != null) {
            return scene.get();
        }
        InputStream in = name.toLowerCase().endsWith(".png") ? Loader.class.getResourceAsStream(name) : null;
        if (in == null) {
            throw new IOException("not there: " + name);
        }
        try {
            return new Object3D[] {new Image2D(Image2D.RGBA, Image.createImage(in))};
        } finally {
            in.close();
        }
    }
}

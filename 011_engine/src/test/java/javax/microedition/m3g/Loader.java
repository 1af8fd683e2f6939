/*
 * Test fixture, not a stand-in: in this module's tests it takes the place of the M3G stand-in's
 * Loader and hands the game the scenes the tests build in code, under the names the game loads.
 * Any other name fails as it does with the stand-in, since 3D scene files are not written.
 */
package javax.microedition.m3g;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class Loader {
    public static final Map<String, Supplier<Object3D[]>> SCENES = new HashMap<>();

    private Loader() { }

    public static Object3D[] load(String name) throws IOException {
        Supplier<Object3D[]> scene = SCENES.get(name);
        if (scene == null) {
            throw new IOException("3D scene files are not written: " + name);
        }
        return scene.get();
    }
}

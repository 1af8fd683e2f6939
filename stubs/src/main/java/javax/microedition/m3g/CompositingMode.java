/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Blending mode, kept as a value.
 */
package javax.microedition.m3g;

public class CompositingMode extends Object3D {
    public static final int ALPHA = 64;
    public static final int REPLACE = 68;

    private int blending = REPLACE;

    public void setBlending(int mode) { blending = mode; }

    public int getBlending() { return blending; }
}

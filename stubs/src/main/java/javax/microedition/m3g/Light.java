/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Lights are kept as values only: nothing is lit here.
 */
package javax.microedition.m3g;

public class Light extends Node {
    public static final int AMBIENT = 128;

    private int mode = 129;
    private float intensity = 1;

    public void setMode(int mode) { this.mode = mode; }

    public int getMode() { return mode; }

    public void setIntensity(float intensity) { this.intensity = intensity; }

    public float getIntensity() { return intensity; }
}

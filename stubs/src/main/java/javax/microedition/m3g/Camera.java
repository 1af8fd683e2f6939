/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Keeps its perspective so that picks through it build the real ray.
 */
package javax.microedition.m3g;

public class Camera extends Node {
    float fovy = 60;
    float aspect = 1;
    float near = 0.1f;
    float far = 1000;

    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
        this.fovy = fovy;
        this.aspect = aspectRatio;
        this.near = near;
        this.far = far;
    }
}

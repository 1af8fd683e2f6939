/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * The scene root with its background and active camera.
 */
package javax.microedition.m3g;

import java.util.List;

public class World extends Group {
    private Background background;
    private Camera activeCamera;

    public void setBackground(Background background) { this.background = background; }

    public Background getBackground() { return background; }

    public void setActiveCamera(Camera camera) { this.activeCamera = camera; }

    public Camera getActiveCamera() { return activeCamera; }

    @Override
    void collectReferences(List<Object3D> out) {
        super.collectReferences(out);
        if (background != null) {
            out.add(background);
        }
        if (activeCamera != null && activeCamera.parent == null) {
            out.add(activeCamera);
        }
    }
}

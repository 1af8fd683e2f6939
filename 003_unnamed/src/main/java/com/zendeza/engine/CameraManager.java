/*
 * Keeps one lazily created table of named M3G cameras. initCameras fills it with a single camera
 * under the key MAIN. GameScreen fetches that camera and passes it to applyCamera, which records
 * it as active, sets its projection from the screen shape and installs it in the map's world.
 */
package com.zendeza.engine;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.m3g.Camera;

import unnamed.MapManager;

public final class CameraManager {

    private static CameraManager instance;
    private Hashtable cameras = null;
    private Camera activeCamera;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * Must run before getCamera or GameScreen is built, since the table is null until then. Each
     * call replaces the table and creates a fresh MAIN camera.
     */
    public final void initCameras() {
        cameras = new Hashtable();
        WeaponCatalog.getInstance();
        Camera cam = new Camera();
        CameraManager.getInstance().cameras.put("MAIN", cam);
    }

    public final void clearCameras() {
        Enumeration keys = cameras.keys();
        while (keys.hasMoreElements()) {
            cameras.get((String) keys.nextElement());
        }
        // After this getCamera fails until initCameras runs again.
        cameras = null;
    }

    public final Camera getCamera(String key) {
        Object camera = cameras.get(key);
        if (camera == null) return null;
        return (Camera) camera;
    }

    public final Camera getActiveCamera() {
        return activeCamera;
    }

    public final void applyCamera(Camera camera, GameScreen screen) {
        activeCamera = camera;
        // Field of view shrinks as the screen widens: 240 by 320 gives aspect 0.75 and 80 degrees,
        // while 320 by 240 gives 45.
        float aspect = (float) screen.getWidth() / screen.getHeight();
        camera.setPerspective(60.0f / aspect, aspect, 0.1f, 1000.0f);
        MapManager.getInstance().getWorld().setActiveCamera(camera);
    }
}

package unnamed;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

/** The player's camera: it follows the player from behind and a little above. */
public final class CameraManager {
    private static final float BEHIND = 1.5f;
    private static final float ABOVE = 0.5f;

    private static CameraManager instance;
    private Camera camera;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /** A new camera in the world. */
    public final void create(World world) {
        camera = new Camera();
        world.addChild(camera);
    }

    public final Node getCamera() {
        return camera;
    }

    public final void follow(Entity entity) {
        float[] at = entity.getPosition();
        float[] ahead = entity.forward();
        camera.setTranslation(at[0] - ahead[0] * BEHIND, at[1] + ABOVE, at[2] - ahead[2] * BEHIND);
        camera.setOrientation(entity.yaw, 0.0f, 1.0f, 0.0f);
        camera.postRotate(entity.pitch, 1.0f, 0.0f, 0.0f);
    }
}

package unnamed;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

/** Singleton node that creates the scene camera. */
public final class CameraNode extends SceneNode {
    private static CameraNode instance = null;

    /**
     * Lazily creates the single instance on first call; later calls return that same instance.
     */
    public static CameraNode getInstance() {
        if (instance == null) instance = new CameraNode();
        return instance;
    }

    /** Create the camera and add it to the world. */
    public final Node createCamera(World world) {
        node = new Camera();
        ((Group) world).addChild(node);
        // node and childNode both refer to the new camera.
        childNode = node;
        return childNode;
    }

    public final void accept(Entity visitor) {
        visitor.setRig(this);
        // The owner is set only after the visitor has handled this node.
        setOwner(visitor);
    }
}

package unnamed;

import java.io.IOException;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.World;

/**
 * One of the three pooled bot models. The model is the skinned mesh with user ID 47 of the role
 * file; its muzzle flash hangs under the skeleton group with user ID 35.
 */
public final class AnimationRig extends SceneNode {
    /** First frame and length of each animation: 0 dying, 1 walking. */
    public static int[][] frameRanges = {{8, 6}, {0, 8}};

    private Billboard sequence;

    public AnimationRig() {
    }

    public AnimationRig(Entity owner) {
        super(owner);
    }

    /** Loads the model and takes it out of the file's world, so it can join the level's. */
    public final void create(World world) {
        Object3D[] loaded;
        try {
            loaded = Loader.load("/res/role/role.m3g");
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
        for (int i = 0; i < loaded.length; i++) {
            if (loaded[i] instanceof World) {
                node = (Node) loaded[i].find(47);
                ((Group) node.getParent()).removeChild(node);
            }
        }
    }

    /** Adds the model hidden and unpickable, and hangs a muzzle flash on its hand. */
    public final void addToWorld(World world) {
        ((Group) world).addChild(node);
        node.setRenderingEnable(false);
        node.setPickingEnable(false);
        sequence = EffectManager.getInstance().spawnEffect((Camera) CameraNode.getInstance().getChildNode(), 0);
        ((Group) ((SkinnedMesh) node).getSkeleton().find(35)).addChild(sequence.getMesh());
    }

    public final Billboard getSequence() {
        return sequence;
    }
}

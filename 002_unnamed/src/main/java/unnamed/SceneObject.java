/*
 * Holds a placeable object's metadata together with its M3G mesh and toggles its visibility. show
 * uses the stored position, or takes the mesh's current translation if none is set, writes it
 * back, registers the object as the mesh's user object, and enables rendering. hide disables
 * rendering, and the hidden flag mirrors the last call.
 */
package unnamed;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transformable;

/** Scene object with kind/layer/id metadata and a mesh that can be shown or hidden. */
public final class SceneObject {

    public int kind;
    public int layer;
    public int id;
    public float[] position;
    public float[] origin;
    public int slot;
    private boolean hidden = false;
    public Mesh mesh;
    private boolean pinned = false;
    public int index;
    /** Name of a health type, shown before "аптечка" when one is picked up. */
    public String name = "";

    public SceneObject(int id, int kind, int layer, float[] pos, float[] rot,
                            int slot, boolean solid) {
        this.slot = -1;
        this.id = id;
        this.kind = kind;
        this.layer = layer;
        this.position = pos;
        this.origin = null;
        this.slot = slot;
    }

    public SceneObject() {
        // slot is -1 for objects made without arguments.
        this.slot = -1;
    }

    public final void show() {
        // On the first show without a position, the mesh's current translation is captured, so the
        // mesh stays where it is.
        if (position == null) {
            position = new float[3];
            ((Transformable) this.mesh).getTranslation(position);
        }
        ((Transformable) this.mesh).setTranslation(
                position[0], position[1], position[2]);
        ((Object3D) this.mesh).setUserObject(this);
        ((Node) this.mesh).setRenderingEnable(true);
        hidden = false;
    }

    public final void hide() {
        ((Node) this.mesh).setRenderingEnable(false);
        this.hidden = true;
    }

    public final boolean isHidden() {
        return hidden;
    }
}

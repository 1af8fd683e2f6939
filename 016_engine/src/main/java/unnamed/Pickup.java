package unnamed;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;

/**
 * An item lying at its position in a level (the scene's node with its id). Taken, it adds its
 * amount to its inventory slot and is hidden.
 */
public final class Pickup {
    public final int id;
    public final int slot;
    public final int amount;
    public final float[] position;
    public Object3D node;
    private boolean collected;

    public Pickup(int id, int slot, int amount, float[] position) {
        this.id = id;
        this.slot = slot;
        this.amount = amount;
        this.position = position;
    }

    public final boolean isCollected() {
        return collected;
    }

    /** Hides it and keeps shots from hitting it. */
    public final void collect() {
        collected = true;
        ((Node) node).setRenderingEnable(false);
        ((Node) node).setPickingEnable(false);
    }

    public final void reset() {
        collected = false;
        ((Node) node).setRenderingEnable(true);
    }
}

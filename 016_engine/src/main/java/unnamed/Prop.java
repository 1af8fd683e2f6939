package unnamed;

import javax.microedition.m3g.Object3D;

/** An animated part of a level's scene (the node with its id), played by the animation manager. */
public final class Prop {
    public final int id;
    public Object3D node;
    /** Where its animation stands, in milliseconds. */
    int time;

    public Prop(int id) {
        this.id = id;
    }

    /** Back to the start of its animation. */
    public final void reset() {
        time = 0;
        node.animate(0);
    }
}

package unnamed;

/** A place in a tutorial that an actor walks to; reached once it gets there (or is skipped). */
public final class Marker {
    public final float[] position;
    public boolean reached;

    public Marker(float[] position) {
        this.position = position;
    }
}

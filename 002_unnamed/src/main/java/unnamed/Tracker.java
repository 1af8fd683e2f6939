package unnamed;

/** Holds a float value, an active flag and a counter. */
public final class Tracker {
    /**
     * Starts at -1.0, with active false and count 0.
     */
    private float threshold = -1.0F;
    public boolean active = false;
    private int count = 0;
}

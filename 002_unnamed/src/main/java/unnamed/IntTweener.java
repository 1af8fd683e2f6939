package unnamed;

/** Integer tweener; setting a target prepares a step of one unit toward it. */
public final class IntTweener {
    public int value;
    private int nextValue;
    private int target;
    private int phase;
    public boolean active;
    public BoundingBox owner;

    public final void setTarget(int target) {
        // An unchanged target returns early, leaving any earlier phase and nextValue as they were.
        if (target == this.value) return;
        phase = 1;
        this.target = target;
        // Value 5 with target 2 gives dir -1 and nextValue 4.
        int dir = target - this.value > 0 ? 1 : -1;
        nextValue = this.value + dir;
    }
}

package unnamed;

/**
 * What the player carries: a count in each slot (the items taken go to the slot they name). The
 * selected slot is the one that firing uses; -1 until one is selected.
 */
public final class Inventory {
    public int selected = -1;
    public final int[] slots;
    private final int[] start;

    /** start holds the counts the player begins a level with. */
    public Inventory(int[] start) {
        this.start = start;
        this.slots = new int[start.length];
    }

    public final void reset() {
        System.arraycopy(start, 0, slots, 0, slots.length);
        selected = -1;
    }

    /** Selects the slot if it holds something. */
    public final boolean select(int slot) {
        if (slots[slot] <= 0) {
            return false;
        }
        selected = slot;
        return true;
    }

    public final void add(Pickup pickup) {
        slots[pickup.slot] += pickup.amount;
    }

    /** Takes one from the selected slot, if it holds any. */
    public final boolean use() {
        if (selected < 0 || selected >= slots.length || slots[selected] <= 0) {
            return false;
        }
        slots[selected]--;
        return true;
    }
}

/*
 * Keeps a four-slot inventory of LevelData entries stored in one shared static Vector. The
 * constructor creates that Vector, register then fills it and records the first index found in
 * each score group, and reset builds the starting slots from those indices. After that, equip
 * places or tops up entries, and select, getCount, getCurrentItem and decrement act on the 1-based
 * current slot.
 */
package unnamed;

import com.zendeza.engine.WeaponCatalog;
import java.util.Vector;

public final class SlotManager {

    public static Vector items = null;

    public static int primaryIndex = -1;
    private static int secondaryIndex = -1;
    private static int tertiaryIndex = -1;
    public static int specialIndex = -1;
    public static int extraIndex = -1;

    /**
     * Each entry is an index into items, with -1 meaning empty; counts runs parallel to it.
     */
    public int[] slots = {-1, -1, -1, -1};
    public int[] counts = new int[4];
    public int current;
    public int boost = 0;

    public SlotManager() {
        items = new Vector();
        WeaponCatalog.getInstance();
        WeaponCatalog.loadWeapons(MenuCanvas.getInstance().getTeamSide());
    }

    public static void register(LevelData data) {
        items.addElement(data);
        data.index = items.indexOf(data);
        // Groups use integer division, so score 25 gives group 2; only the first match per group
        // is kept.
        if (primaryIndex == -1 && data.score / 10 == 1) {
            primaryIndex = data.index;
        } else if (secondaryIndex == -1 && data.score / 10 == 2) {
            secondaryIndex = data.index;
        } else if (tertiaryIndex == -1 && data.score / 10 == 3) {
            tertiaryIndex = data.index;
        } else if (specialIndex == -1 && data.score == 50) {
            specialIndex = data.index;
        } else if (extraIndex == -1 && data.score == 51) {
            extraIndex = data.index;
        }
    }

    public final void reset() {
        WeaponCatalog.getInstance();
        slots[0] = -1;
        counts[0] = 0;
        slots[1] = secondaryIndex;
        // Needs a group-2 entry registered beforehand, since its rows become slot 2's count.
        counts[1] = ((LevelData) SlotManager.items.elementAt(slots[1])).rows;
        slots[2] = tertiaryIndex;
        slots[3] = -1;
        counts[3] = 0;
        // Selects slot 2, which checks array position 1, the group-2 entry.
        select(2);
        boost = 0;
    }

    public final void decrement() {
        counts[this.current - 1]--;
    }

    public final boolean select(int slot) {
        if (slots[slot - 1] != -1) {
            this.current = slot;
            return true;
        }
        return false;
    }

    /**
     * Unlike select, the slot is taken even when it is empty.
     */
    public final void setIndex(int slot) {
        this.current = slot;
    }

    public final int getCount() {
        return counts[this.current - 1];
    }

    public final LevelData getCurrentItem() {
        return (LevelData) items.elementAt(slots[this.current - 1]);
    }

    public final void equip(LevelData data) {
        // Score 42 gives slot 4 and fills array position 3; group 3 is not placed here.
        int slot = data.score / 10;
        if (slot == 1 || slot == 2 || slot == 4) {
            slots[slot - 1] = data.index;
            counts[slot - 1] = data.rows;
            select(slot);
            return;
        }
        // Score 50 adds the slot-1 entry's columns to its count, 51 does so for slot 2, and an
        // empty slot is left unchanged.
        if (slot == 5) {
            int index = 0;
            if (data.score == 51) {
                index = 1;
            }
            if (slots[index] != -1) {
                counts[index] += ((LevelData) items.elementAt(slots[index])).columns;
            }
            return;
        }
        if (slot == 6 && data.score == 60) {
            boost = 100;
        }
    }

    public final void clearThirdSlot(int yy) {
        // Empties array position 3, the fourth slot.
        slots[3] = -1;
        counts[3] = 0;
    }

    public final void release() {
        slots = null;
        counts = null;
    }

    public static void releaseItems() {
        items = null;
    }
}

/*
 * Keeps a stock and a reserve count for each registered StageConfig, plus shot statistics, in one
 * lazily built instance backed by static registries. The static block fills those registries once
 * at class load, and the constructor sizes its arrays from them, so configs and counters must be
 * registered before the first getInstance. restore either rolls the instance back to a snapshot
 * taken by saveSnapshot or starts fresh from each config's count and total. cursor picks the
 * position that getStock, getPending, consume, fill and getCurrentConfig act on, and Shot.update
 * feeds addShot and addTimer while resolving hits.
 */
package com.zendeza.engine.combat;

import com.zendeza.engine.LevelLoader;
import com.zendeza.engine.scene2.SceneManager;

import java.util.Vector;

public final class SlotManager {
    private static SlotManager instance;
    /**
     * Registered StageConfigs; a config's position in this list is its index.
     */
    public static Vector configs = new Vector();
    /**
     * Maps each position to a config index, or -1 while unset; restore without a snapshot maps
     * position i to config i.
     */
    public int slotIds[];
    /**
     * State saved by saveSnapshot, used and cleared by the next restore.
     */
    private static SlotManager snapshot = null;
    /**
     * Registered counter Slots; counterValues holds one value per entry.
     */
    private static Vector counters = new Vector();
    public int counterValues[];
    /**
     * Set from the current level actor's health when a snapshot is taken, and copied back on
     * restore.
     */
    private int score;
    /**
     * Selected position, or -1 for none; the getters return -1 or null while it is out of range.
     */
    public int cursor = -1;
    private static Vector slots = new Vector();
    private static Vector pickups = new Vector();
    private static Vector bonuses = new Vector();
    /**
     * Accumulated by addTimer; Shot.update adds the damage squared for each actor hit.
     */
    private int timer;
    private int priority;
    private int variant;
    /**
     * Shot statistics, zeroed by every restore.
     */
    private int hits;
    private int shots;
    /**
     * Per position, the reserve not yet moved into stock; fill moves it over.
     */
    private int pending[];
    /**
     * Per position, the amount on hand; consume takes one and fill tops it up.
     */
    private int stock[];

    /**
     * Array lengths are fixed from the registries' sizes at this moment; registering later does
     * not grow an existing instance.
     */
    private SlotManager()
    {
      int i;
      slotIds = new int[configs.size()];
      for(i = 0; i < slotIds.length; i++)
          slotIds[i] = -1;
      pending = new int[configs.size()];
      for(i = 0; i < pending.length; i++)
          pending[i] = 0;
      stock = new int[configs.size()];
      for(i = 0; i < stock.length; i++)
          stock[i] = 0;
      counterValues = new int[counters.size()];
      for(i = 0; i < counterValues.length; i++)
          counterValues[i] = 0;
    }

    /**
     * The snapshot path writes into the shared instance and copies ids, pending, stock, score,
     * cursor, timer and variant, then drops the snapshot so the next restore starts fresh;
     * counterValues are zeroed only by the fresh path.
     */
    public final void restore()
    {
        if(snapshot != null)
        {
            for(int i = 0; i < snapshot.slotIds.length; i++)
                instance.slotIds[i] = snapshot.slotIds[i];

            for(int i = 0; i < snapshot.pending.length; i++)
            {
                instance.pending[i] = snapshot.pending[i];
                instance.stock[i] = snapshot.stock[i];
            }

            instance.score = snapshot.score;
            instance.cursor = snapshot.cursor;
            instance.timer = snapshot.timer;
            instance.variant = snapshot.variant;
            snapshot = null;
        } else
        {
            // Fresh start: a config with count 6 and total 60000 gives stock 6 and pending 59994.
            for(int i = 0; i < slotIds.length; i++)
            {
                slotIds[i] = i;
                stock[i] = ((StageConfig)configs.elementAt(i)).count;
                pending[i] = ((StageConfig)configs.elementAt(i)).total - stock[i];
            }

            // This selection succeeds because slotIds[0] was just set to 0.
            select(0);
            for(int i = 0; i < counterValues.length; i++)
                counterValues[i] = 0;

        }
        // Statistics reset in both paths.
        hits = 0;
        shots = 0;
    }

    public final int getPending()
    {
        if(cursor >= 0 && cursor < slotIds.length)
            return pending[cursor];
        else
            return -1;
    }

    public final int getStock()
    {
        if(cursor >= 0 && cursor < slotIds.length)
            return stock[cursor];
        else
            return -1;
    }

    /**
     * Does nothing when cursor is out of range; at zero stock the value goes negative.
     */
    public final void consume()
    {
        if(cursor >= 0 && cursor < slotIds.length)
            stock[cursor]--;
    }

    /**
     * -1 always succeeds and clears the selection; any other value must be a valid position, and a
     * position whose slotIds entry is -1 is refused with false, leaving cursor unchanged.
     */
    public final boolean select(int i)
    {
        if(i == -1)
        {
            cursor = i;
            return true;
        }
        if(slotIds[i] != -1)
        {
            cursor = i;
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Looks the config up through slotIds rather than by the cursor directly; null when nothing is
     * selected.
     */
    public final StageConfig getCurrentConfig()
    {
        StageConfig cfg = null;
        if(cursor >= 0 && cursor < slotIds.length)
            cfg = (StageConfig)configs.elementAt(slotIds[cursor]);
        return cfg;
    }

    /**
     * Moves as much of pending into stock as fits under the config's count: with count 6, stock 2
     * and pending 59994, room is 4, giving stock 6 and pending 59990; with pending 1, only 1
     * moves. There is no range check, so a valid selection is required.
     */
    public final void fill()
    {
        int room = ((StageConfig)configs.elementAt(cursor)).count - stock[cursor];
        if(pending[cursor] < room)
            room = pending[cursor];
        stock[cursor] += room;
        pending[cursor] -= room;
    }

    public static SlotManager getInstance()
    {
        if(instance == null)
            instance = new SlotManager();
        return instance;
    }

    /**
     * indexOf returns the first match, so registering the same object twice keeps its earlier
     * index.
     */
    public static void registerConfig(StageConfig config)
    {
        configs.addElement(config);
        config.index = configs.indexOf(config);
    }

    public static void registerSlot(Slot slot)
    {
        slots.addElement(slot);
        slot.index = slots.indexOf(slot);
    }

    public static void registerCounter(Slot slot)
    {
        counters.addElement(slot);
        slot.index = counters.indexOf(slot);
    }

    /**
     * Builds a separate manager to hold the copy, sized from the current registries; it calls
     * getInstance, so the instance is created if none exists.
     */
    public static void saveSnapshot()
    {
        snapshot = new SlotManager();
        for(int i = 0; i < snapshot.slotIds.length; i++)
            snapshot.slotIds[i] = getInstance().slotIds[i];

        for(int i = 0; i < snapshot.pending.length; i++)
        {
            snapshot.pending[i] = getInstance().pending[i];
            snapshot.stock[i] = getInstance().stock[i];
        }

        // The snapshot's score is the current level actor's health, not the instance's own score.
        snapshot.score = SceneManager.getInstance().getCurrentLevel().effect.getHealth();
        snapshot.cursor = getInstance().cursor;
        snapshot.timer = instance.timer;
        snapshot.variant = instance.variant;
    }

    /**
     * The next getInstance builds new arrays, with every slot id -1 until restore runs.
     */
    public static void clearInstance()
    {
        instance = null;
    }

    /**
     * The static block runs only once per class load, so nothing refills these after this call.
     */
    public static void resetAll()
    {
        configs = null;
        slots = null;
        pickups = null;
        bonuses = null;
        counters = null;
        snapshot = null;
    }

    public static void clearSnapshot()
    {
        snapshot = null;
    }

    public final int getTimer()
    {
        return timer;
    }

    public final int getPriority()
    {
        return priority;
    }

    public final void addTimer(int i)
    {
        timer += i;
    }

    public final void addHit()
    {
        hits++;
    }

    public final void addShot()
    {
        shots++;
    }

    public final void setVariant(int i)
    {
        variant = i;
    }

    public final int getVariant()
    {
        return variant;
    }

    public final int getHits()
    {
        return hits;
    }

    public final int getShots()
    {
        return shots;
    }

    public final void setPriority(int i)
    {
        priority = i;
    }

    public final int getScore()
    {
        return score;
    }

    /**
     * Only configs whose registered flag is true join configs, so of the four built here only the
     * first is added and instance arrays have length 1.
     */
    static
    {
        LevelLoader.getInstance();
        StageConfig stage1 = new StageConfig();
        stage1.registered = true;
        stage1.count = 6;
        // total = 6 × 10000 = 60000, so a fresh restore leaves 59994 pending.
        stage1.total = stage1.count * 10000;
        stage1.duration = 60;
        stage1.radius = 300F;
        stage1.looping = false;
        stage1.persistent = true;
        stage1.kind = -1;
        stage1.group = 6;
        stage1.priority = 0;
        stage1.table = new int[3][1][4];
        stage1.table[0][0][0] = 0;
        stage1.table[0][0][1] = 81;
        stage1.table[0][0][2] = 35;
        stage1.table[0][0][3] = 45;
        stage1.table[1][0][0] = 0;
        stage1.table[1][0][1] = 111;
        stage1.table[1][0][2] = 48;
        stage1.table[1][0][3] = 62;
        stage1.table[2][0][0] = 0;
        stage1.table[2][0][1] = 152;
        stage1.table[2][0][2] = 65;
        stage1.table[2][0][3] = 84;
        if(stage1.registered)
            registerConfig(stage1);
        StageConfig stage2 = new StageConfig();
        stage2.registered = false;
        stage2.count = 30;
        stage2.total = stage2.count * 3;
        stage2.duration = 40;
        stage2.radius = 300F;
        stage2.looping = true;
        stage2.kind = 0;
        stage2.group = 1;
        stage2.priority = 0;
        stage2.table = new int[3][1][4];
        stage2.table[0][0][0] = 0;
        stage2.table[0][0][1] = 0;
        stage2.table[0][0][2] = 52;
        stage2.table[0][0][3] = 34;
        stage2.table[1][0][0] = 0;
        stage2.table[1][0][1] = 0;
        stage2.table[1][0][2] = 71;
        stage2.table[1][0][3] = 46;
        stage2.table[2][0][0] = 0;
        stage2.table[2][0][1] = 0;
        stage2.table[2][0][2] = 97;
        stage2.table[2][0][3] = 62;
        if(stage2.registered)
            registerConfig(stage2);
        StageConfig stage3 = new StageConfig();
        stage3.registered = false;
        stage3.count = 15;
        stage3.total = stage3.count * 3;
        stage3.duration = 120;
        stage3.radius = 300F;
        // Only this stage sets speed and phase; the others keep the StageConfig defaults.
        stage3.speed = 8F;
        stage3.looping = false;
        stage3.phase = 2;
        stage3.group = 3;
        stage3.priority = 1;
        stage3.table = new int[3][1][4];
        stage3.table[0][0][0] = 0;
        stage3.table[0][0][1] = 34;
        stage3.table[0][0][2] = 63;
        stage3.table[0][0][3] = 34;
        stage3.table[1][0][0] = 0;
        stage3.table[1][0][1] = 46;
        stage3.table[1][0][2] = 87;
        stage3.table[1][0][3] = 46;
        stage3.table[2][0][0] = 0;
        stage3.table[2][0][1] = 62;
        stage3.table[2][0][2] = 119;
        stage3.table[2][0][3] = 62;
        if(stage3.registered)
            registerConfig(stage3);
        StageConfig stage4 = new StageConfig();
        stage4.registered = false;
        stage4.count = 12;
        stage4.total = stage4.count * 3;
        stage4.duration = 50;
        stage4.radius = 10F;
        stage4.looping = true;
        stage4.kind = 1;
        stage4.group = 4;
        stage4.priority = 2;
        stage4.table = new int[3][1][4];
        stage4.table[0][0][0] = 0;
        stage4.table[0][0][1] = 68;
        stage4.table[0][0][2] = 60;
        stage4.table[0][0][3] = 34;
        stage4.table[1][0][0] = 0;
        stage4.table[1][0][1] = 92;
        stage4.table[1][0][2] = 82;
        stage4.table[1][0][3] = 46;
        stage4.table[2][0][0] = 0;
        stage4.table[2][0][1] = 124;
        stage4.table[2][0][2] = 112;
        stage4.table[2][0][3] = 62;
        if(stage4.registered)
            registerConfig(stage4);
        LevelLoader.getInstance();
        Slot slot0 = new Slot();
        slot0.capacity = 100;
        registerSlot(slot0);
        Slot slot1 = new Slot();
        slot1.capacity = 20;
        registerSlot(slot1);
        LevelLoader.getInstance();
        Slot slot = new Slot();
        slot.capacity = 300;
        // Pickups and bonuses are filled by hand, indexed the same way registerSlot does it.
        pickups.addElement(slot);
        slot.index = pickups.indexOf(slot);
        LevelLoader.getInstance();
        Slot slot2 = new Slot();
        slot2.capacity = 100;
        bonuses.addElement(slot2);
        slot2.index = bonuses.indexOf(slot2);
        LevelLoader.getInstance();
        // Four counters are registered, each with capacity 1, so counterValues has length 4.
        Slot timerSlot = new Slot();
        timerSlot.capacity = 1;
        registerCounter(timerSlot);
        Slot countSlot1 = new Slot();
        countSlot1.capacity = 1;
        registerCounter(countSlot1);
        Slot countSlot2 = new Slot();
        countSlot2.capacity = 1;
        registerCounter(countSlot2);
        Slot accuracySlot = new Slot();
        accuracySlot.capacity = 1;
        registerCounter(accuracySlot);
    }

}

/*
 * Keeps a static registry of shot types and, per instance, an owner's loadout. The static block
 * registers five configs of kinds 0 to 4, and register records the index of the first config of
 * each kind in slot0Index to slot4Index; equip relies on kinds 0 to 2 being present. An instance
 * holds three weapon slots with their ammo, item counts by type, and a mode telling which source
 * remaining, consume and currentItem read: -1 for none, 0 to 2 for a weapon slot, 3 or 4 for a
 * special item chosen through trigger. Selectors built with an owner also hold one Projectile.
 */
package com.zendeza.projectile;

import com.zendeza.engine.Debug;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.PlayerActor;
import com.zendeza.engine.script.GameState;
import com.zendeza.engine.script.SceneObject;

import java.util.Vector;

public final class ShotSelector
{
  /**
   * Registered ShotConfig objects in registration order; each config's index field equals its
   * position here.
   */
  public static Vector shots = new Vector();
  
  /**
   * Shot index held by each of the three weapon slots, -1 when empty; ammo runs parallel to it.
   */
  public        int[] equipped;
  /**
   * Item counts indexed by item type 0 to 4, changed by use, trigger and consume.
   */
  public        int[] counts;
  public        int[] ammo;
  public        int[] limits;
  /**
   * Maps a trigger key to the slot handled by trigger; identity by default.
   */
  public        int[] order;
  
  /**
   * Index of the first registered config of each kind, or -1 if none of that kind was registered.
   */
  private static int  slot0Index;
  public static int   slot1Index;
  private static int  slot2Index;
  public static int   slot3Index;
  public static int   slot4Index;
  
  public        int   mode;
  /**
   * Set by trigger to 0, 3 or 4 and by select(-1) to -1; in modes 3 and 4 it equals the mode, so
   * counts[index] is that item's stock.
   */
  public        int   index;
  
  /**
   * Created only by the owner constructor; stays null for selectors built without an owner.
   */
  private       Projectile trajectory;

  static
  {
    slot0Index = -1;
    slot1Index = -1;
    slot2Index = -1;
    slot3Index = -1;
    slot4Index = -1;
    
    Debug.init();
    
    ShotConfig shot = new ShotConfig();
    shot.baseCount  = 10;
    // Capacity is a multiple of the refill amount: 10 * 3 gives 30 here, and the third kind uses
    // 12 * 5 = 60.
    shot.maxCount   = shot.baseCount * 3;
    shot.kind       = 0;
    shot.speed      = 100;
    shot.cost       = 146;
    shot.slots      = 3;
    shot.frames     = new int[3][1][4];
    
    shot.frames[0][0][0] =   0;
    shot.frames[0][0][1] =   0;
    shot.frames[0][0][2] =  73;
    shot.frames[0][0][3] =  41;
    
    shot.frames[1][0][0] =   0;
    shot.frames[1][0][1] =   0;
    shot.frames[1][0][2] = 100;
    shot.frames[1][0][3] =  56;
    
    shot.frames[2][0][0] =   0;
    shot.frames[2][0][1] =   0;
    shot.frames[2][0][2] = 137;
    shot.frames[2][0][3] =  77;

    // Registration order fixes each config's index, so these five become 0 to 4.
    ShotSelector.register(shot);
    
    shot = new ShotConfig();
    shot.baseCount   = 30;
    shot.maxCount    = shot.baseCount * 3;
    shot.kind        = 1;
    shot.speed       = 100;
    shot.cost        = 120;
    shot.frames      = new int[3][1][4];
    
    shot.frames[0][0][0] =   0;
    shot.frames[0][0][1] =  41;
    shot.frames[0][0][2] =  73;
    shot.frames[0][0][3] =  40;
    
    shot.frames[1][0][0] =   0;
    shot.frames[1][0][1] =  56;
    shot.frames[1][0][2] = 100;
    shot.frames[1][0][3] =  55;
    
    shot.frames[2][0][0] =   0;
    shot.frames[2][0][1] =  77;
    shot.frames[2][0][2] = 137;
    shot.frames[2][0][3] =  75;

    ShotSelector.register(shot);
    
    shot = new ShotConfig();
    shot.baseCount  = 12;
    shot.maxCount   = shot.baseCount * 5;
    shot.kind       = 2;
    shot.speed      = 100;
    shot.cost       = 60;
    shot.frames     = new int[3][1][4];
    
    shot.frames[0][0][0] =   0;
    shot.frames[0][0][1] =  81;
    shot.frames[0][0][2] =  35;
    shot.frames[0][0][3] =  45;
    
    shot.frames[1][0][0] =   0;
    shot.frames[1][0][1] =  111;
    shot.frames[1][0][2] =  48;
    shot.frames[1][0][3] =  62;
    
    shot.frames[2][0][0] =   0;
    shot.frames[2][0][1] =  152;
    shot.frames[2][0][2] =  65;
    shot.frames[2][0][3] =  84;
    
    ShotSelector.register(shot);
    
    shot = new ShotConfig();
    shot.baseCount  = 1;
    // Kinds 3 and 4 carry a single unit, so maxCount equals baseCount.
    shot.maxCount   = shot.baseCount;
    shot.kind       = 3;
    shot.speed      = 120;
    shot.cost       = 10;
    shot.frames     = new int[3][1][4];
    
    shot.frames[0][0][0] =  35;
    shot.frames[0][0][1] =  81;
    shot.frames[0][0][2] =  38;
    shot.frames[0][0][3] =  21;
    
    shot.frames[1][0][0] =  48;
    shot.frames[1][0][1] =  111;
    shot.frames[1][0][2] =  52;
    shot.frames[1][0][3] =  29;
    
    shot.frames[2][0][0] =  67;
    shot.frames[2][0][1] =  152;
    shot.frames[2][0][2] =  70;
    shot.frames[2][0][3] =  40;
    
    ShotSelector.register(shot);

    shot = new ShotConfig();
    shot.baseCount  = 1;
    shot.maxCount   = shot.baseCount;
    shot.kind       = 4;
    shot.speed      = 130;
    shot.cost       = 30;
    shot.frames     = new int[3][1][4];
    
    shot.frames[0][0][0] =  35;
    shot.frames[0][0][1] =  102;
    shot.frames[0][0][2] =  38;
    shot.frames[0][0][3] =  35;
    
    shot.frames[1][0][0] =  48;
    shot.frames[1][0][1] =  140;
    shot.frames[1][0][2] =  52;
    shot.frames[1][0][3] =  48;
    
    shot.frames[2][0][0] =  66;
    shot.frames[2][0][1] =  192;
    shot.frames[2][0][2] =  71;
    shot.frames[2][0][3] =  65;
    
    ShotSelector.register(shot);
  }

  public ShotSelector()
  {
    // All weapon slots start empty; counts starts with one unit of type 0, the same state equip
    // restores.
    this.equipped = new int[]{-1, -1, -1};
    this.ammo     = new int[this.equipped.length];
    this.limits   = new int[]{999999, 999999, 999999, 999999};
    this.order    = new int[]{0, 1, 2, 3, 4};
    this.counts   = new int[]{1, 0, 0, 0, 0};
    this.mode     = 0;
    this.index    = -1;
  }

  public ShotSelector(Actor owner)
  {
    this();
    
    if (this.trajectory == null)
    {
      this.trajectory = new Projectile(owner);
    }
  }
  
  public static void register(ShotConfig config)
  {
    ShotSelector.shots.addElement(config);
    
    // indexOf finds the first equal element; ShotConfig keeps Object identity, so a new config
    // gets its appended position.
    config.index = ShotSelector.shots.indexOf(config);
    
    // Only the first config of each kind claims its slot index; a later config of that kind, or a
    // kind outside 0 to 4, is stored but never picked by default.
    if (slot0Index == -1 && config.kind == 0)
    {
      slot0Index = config.index;
    }
    else if (slot1Index == -1 && config.kind == 1)
    {
      slot1Index = config.index;
    }
    else if (slot2Index == -1 && config.kind == 2)
    {
      slot2Index = config.index;
    }
    else if (slot3Index == -1 && config.kind == 3)
    {
      slot3Index = config.index;
    }
    else if (slot4Index == -1 && config.kind == 4)
    {
      slot4Index = config.index;
    }
  }
  
  /**
   * equips the first registered shot of each of the three slots with full
   * ammunition and resets the item counts.
   */
  public final void equip()
  {
    // Each slot index must already be set, or elementAt(-1) throws; the static block registers
    // kinds 0 to 2.
    this.equipped[0] = ShotSelector.slot0Index;
    this.ammo[0]     = ((ShotConfig)ShotSelector.shots
                    .elementAt(ShotSelector.slot0Index)).maxCount;
    
    this.equipped[1] = ShotSelector.slot1Index;
    this.ammo[1]     = ((ShotConfig)ShotSelector.shots
                    .elementAt(ShotSelector.slot1Index)).maxCount;
    
    this.equipped[2] = ShotSelector.slot2Index;
    this.ammo[2]     = ((ShotConfig)ShotSelector.shots
                    .elementAt(ShotSelector.slot2Index)).maxCount;

    // Weapon slot 0 becomes active; select leaves index alone, so it is reset to -1 below.
    this.select(0);
    
    for (int i = 0; i < this.counts.length; i++)
    {
      this.counts[i] = 0;
    }
    
    this.counts[0]   = 1;
    this.mode        = 0;
    this.index       = -1;
  }
  
  /**
   * returns the ammunition count for current weapon.
   * 
   * @return                  the ammunition count
   */
  public final int remaining()
  {
    // -1 is a sentinel meaning nothing is selected.
    if (this.mode == -1)
    {
      return -1;
    }
    else if (this.mode == 0 || this.mode == 1 || this.mode == 2)
    {
      return this.ammo[mode];
    }
    else
    {
      // Modes 3 and 4 read counts[index], which trigger sets equal to the mode, e.g. mode 3 reads
      // counts[3].
      return this.counts[this.index];
    }
  }
  
  /**
   * use up a portion of ammunition for the current weapon.
   */
  public final void consume()
  {
    // Uses the same mode split as remaining to decide whether weapon ammo or an item count drops.
    if (this.mode == 0 || this.mode == 1 || this.mode == 2)
    {
      this.ammo[this.mode]--;
    }
    else
    {
      this.counts[this.index]--;
    }
  }

  public final boolean select(int mode)
  {
    // -1 always succeeds and clears both mode and index; any other value must be 0 to 2, since
    // equipped has three entries, and an empty slot leaves the mode unchanged and returns false.
    if (mode == -1)
    {
      this.mode = mode;
      this.index = mode;
      return true;
    }
    else if (this.equipped[mode] != -1)
    {
      this.mode = mode;
      return true;
    }
    
    return false;
  }
  
  public final ShotConfig currentItem()
  {
    ShotConfig item = null;
    
    // Returns null for mode -1 or any mode outside 0 to 4.
    if (this.mode == 0 || this.mode == 1 || this.mode == 2)
    {
      item = (ShotConfig)ShotSelector.shots.elementAt(this.equipped[this.mode]);
    }
    else if (this.mode == 3)
    {
      item = (ShotConfig)ShotSelector.shots.elementAt(ShotSelector.slot3Index);
    }
    else if (this.mode == 4)
    {
      item = (ShotConfig)ShotSelector.shots.elementAt(ShotSelector.slot4Index);
    }
    
    return item;
  }
  
  public final void assign(ShotConfig item)
  {
    // Only weapon kinds 0 to 2 fill a slot, replacing what was there and refilling ammo to
    // maxCount; kinds 3 and 4 are ignored.
    if (item.kind == 0 || item.kind == 1 || item.kind == 2)
    {
      this.equipped[item.kind] = item.index;
      this.ammo[item.kind]     = item.maxCount;
    }
  }
  
  public final void use(SceneObject slotKey)
  {
    // Types 5 to 7 refill weapon slots 0 to 2 by the equipped shot's baseCount, e.g. +10 for the
    // kind-0 shot, and need that slot equipped; any other type must be 0 to 4 and adds one to that
    // item count.
    if (slotKey.type == 5)
    {
      this.ammo[0] += ((ShotConfig)ShotSelector.shots.elementAt(this.equipped[0])).baseCount;
    }
    else if (slotKey.type == 6)
    {
      this.ammo[1] += ((ShotConfig)ShotSelector.shots.elementAt(this.equipped[1])).baseCount;
    }
    else if (slotKey.type == 7)
    {
      this.ammo[2] += ((ShotConfig)ShotSelector.shots.elementAt(this.equipped[2])).baseCount;
    }
    else
    {
      this.counts[slotKey.type]++;
    }
  }
  
  public final void trigger(int key)
  {
    // key must be 0 to 4; order maps it to a slot, and a slot above 4 falls through the switch
    // with no effect.
    int slot = this.order[key];
    
    PlayerActor player = (PlayerActor)GameState.getInstance().getLevel().player;
    
    switch (slot)
    {
      case 0:
      {
        // Slot 0 leaves a special-item mode by clearing the mode to -1, while a weapon mode is
        // kept.
        if (this.mode == 3 || this.mode == 4)
        {
          this.mode = -1;
        }
        
        this.index = 0;
        
        break;
      }
      
      case 1:
      {
        // Restores full health and spends one type-1 item.
        player.setHealth(100);
        this.counts[slot]--;
        
        break;
      }
      
      case 2:
      {
        // Heals 30 capped at 100: health 85 gives 100, health 50 gives 80.
        if (player.getHealth() + 30 > 100)
        {
          player.setHealth(100);
        }
        else
        {
          player.setHealth(player.getHealth() + 30);
        }
        this.counts[slot]--;
        
        break;
      }
      
      case 3:
      {
        // Index and mode are set together so remaining, consume and currentItem all read item type
        // 3.
        this.index = 3;
        this.mode = 3;
        
        break;
      }
      
      case 4:
      {
        this.index = 4;
        this.mode = 4;
        
        break;
      }
    }
  }
  
  public final void unequip(int slot)
  {
    // Other slot numbers are ignored.
    if (slot == 0 || slot == 1 || slot == 2)
    {
      this.equipped[slot] = -1;
      this.ammo[slot]     = 0;
    }
  }
  
  public static void clearRegistry()
  {
    // After this, register and every lookup into shots throw NullPointerException until the field
    // is assigned again.
    ShotSelector.shots = null;
  }

  public final Projectile getTrajectory()
  {
    // Null when the selector was built without an owner.
    return this.trajectory;
  }
}

/*
 * Keeps a per-level pool of TankRole slots. createPool builds the slots for the current level,
 * attachAll puts their nodes into the world hidden, acquire hands a free slot to a character of
 * type 11, and recycleInactive takes back every slot. Each slot's active field marks whether it is
 * in use.
 */
package com.zendeza.engine.role;

import com.zendeza.engine.actor.Character;
import com.zendeza.engine.level.LevelManager;

import javax.microedition.m3g.World;

public final class EntityPool {

  private static EntityPool instance = null;
  /**
   * Holds one size per level index, so getLevelIndex must return 0 to 5; a size of 0 leaves pool
   * null.
   */
  private static final int[] poolSizes = { 5, 5, 5, 5, 5, 5 };
  public static Role[] pool = null;
  
  private EntityPool() {
    
  }
  
  public static EntityPool getInstance() {
    if (instance == null) {
      instance = new EntityPool();
    }
    
    return instance;
  }
  
  public static void createPool(final World world) {
    // The previous pool is dropped first, so a level with size 0 ends up with no pool at all
    // rather than the old one.
    pool = null;
    int levelIndex = LevelManager.getInstance().getLevelIndex();
    int size = poolSizes[levelIndex];
    
    if (size != 0) {
      pool = new Role[size];
      for (int i = 0; i < size; i++) {
        pool[i] = new TankRole();
        pool[i].createNode(world);
      }
    }
  }
  
  public static void attachAll(final World world) {
    if (pool != null) {
      for (int i = 0; i < pool.length; i++)
        ((TankRole)pool[i]).attachTo(world);
    }
  }
  
  public static void releaseAll() {
    if (pool != null) {
      for (int i = 0; i < pool.length; i++) {
        pool[i].reset();
        pool[i] = null;
      }
    }
  }
  
  /**
   * Only type 11 is served; any other type, a missing pool or a full pool returns null. The chosen
   * slot and the character point at each other, the pick node carries the character, and the node
   * becomes visible and pickable.
   */
  public static Role acquire(final Character owner) {
    switch (owner.getType()) {
      case 11:
        if (pool != null) {
          for (int i = 0; i < pool.length; i++) {
            if (pool[i].active == 0) {
              owner.setNode(pool[i]);
              pool[i].setOwner(owner);
              pool[i].bindUserObject(owner);
              pool[i].getNode().setRenderingEnable(true);
              pool[i].getNode().setPickingEnable(true);
              pool[i].active = 1;
              
              return pool[i];
            }
          }
        }
        break;
    }
    
    return null;
  }
  
  /**
   * Frees every slot whose active is nonzero: it unlinks owner and slot, clears the pick node's
   * user object and hides the node from rendering and picking.
   */
  public static void recycleInactive() {
    if (pool != null) {
      for (int i = 0; i < pool.length; i++) {
        if (pool[i].active != 0) {
          pool[i].active = 0;
          
          if (pool[i].getOwner() != null) {
            pool[i].getOwner().setNode((Role)null);
            pool[i].setOwner((Character)null);
          }
          
          pool[i].bindUserObject((Character)null);
          pool[i].getNode().setRenderingEnable(false);
          pool[i].getNode().setPickingEnable(false);
        }
      }
    }
  }
}

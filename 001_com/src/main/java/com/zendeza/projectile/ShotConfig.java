/*
 * Plain data record for one shot type, filled by the registry; slots defaults to one.
 */
package com.zendeza.projectile;

public final class ShotConfig
{
  public  int   index;
  public  int   baseCount;
  public  int   maxCount;
  public  int   kind;
  public  int[][][] frames;
  public  int   speed;
  public  int   cost;
  public  int   slots;
  
  public ShotConfig()
  {
    this.slots = 1;
  }
}

/*
 * Represents a turn-based enemy built on the weapon model. initAi must run before reset, which
 * refills health to 100 and arms the weapon inventory. Each act call may fire at the level's
 * player and raises turnPending, which callers read and clear. applyDamage lowers health by a
 * random, distance-scaled amount. When the last solid enemy falls, it activates the level's first
 * trigger and shows a HUD message.
 */
package unnamed;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

public final class Enemy extends WeaponModel
{
  private boolean solid;
  
  private int health;
  
  private WeaponInventory ai;
  
  private boolean hit = false;
  
  private boolean turnPending = false;
  
  private float range;
  
  private boolean done = false;
  
  public Enemy(int textureID,String name,int sequenceID,float[] pos,boolean solid,float range) 
  {
    super(textureID, name, 1, pos);
    this.solid = solid; 
    this.range = range;
  }
  
  public final void initAi()
  {
    this.ai = new WeaponInventory(this);
  }
  
  public final void reset()
  {
    super.reset();
    // Health starts at 0, so the first reset after initAi also clears the inventory slots; later
    // resets only do so after a death.
    if(this.health <= 0) this.ai.initSlots();
    SceneObject SO = new SceneObject(-1,22,1,null,null,0,false);
    ai.applyPickup(SO);
    ai.select(0);
    this.health = 100;
    this.loadedFrames = 0;    
    done = false;
  }
  
  public final void act()
  {    
    this.loadedFrames = 0;
    Player p = (Player)LevelManager.getInstance().getCurrentLevel().actor;
    // Attacks with a one in twelve chance, and passes the squared distance to the player, not the
    // plain distance.
    int dec = Rng.random.nextInt(12);
    if(dec == 0)
    {
      float[] l = p.getPosition();
      p.applyDamage(-1,this,ai.getSelectedWeapon(),null,null,(l[0]-super.position[0])*(l[0]-super.position[0]) + (l[1]-super.position[1])*(l[1]-super.position[1]) + (l[2]-super.position[2])*(l[2]-super.position[2]));
    }
    // Set on every call, whether or not an attack happened.
    this.turnPending = true;
  }
  
  public final int applyDamage(int i, Entity a, WeaponConfig wi,RayIntersection ri,World world,float dist)
  {
    if(this.health <= 0) return 0;
    // The divisor ranges from 1 to 5, and 3 is twice as likely because a roll of 0 is remapped to
    // it.
    int z = Rng.random.nextInt(6);
    if(z == 0) z = 3;
    //damage falls off with the squared distance relative to the weapon's spread
    int d = (int)((wi.range*(1.0F-(dist/(wi.spread*wi.spread))))/z);
    // Example: range 30, spread 10 and dist 50 give 30*0.5=15, which divided by 3 is 5; a dist
    // beyond spread squared gives a negative value, which is clamped to 0.
    if(d <= 0) d = 0;
    this.health -= d;
    if(this.health < 0) this.health = 0;
    this.hit = true;
    if(this.health <= 0)
    {
      EffectPool.getInstance().spawn(9,null,ri,world,(Camera) CameraNode.getInstance().getChildNode(),null);
      LevelData l = LevelManager.getInstance().getCurrentLevel();
      Enemy[] so = l.pawns;
      boolean gameOver = true;
      for(int a1 = 0;a1 < so.length;a1++)
      {
        // Non-solid enemies never block game over, and this enemy already has 0 health at this
        // point.
        if(so[a1].health > 0 && so[a1].solid) 
        {
          gameOver = false;
          break;
        }
      }
      if(gameOver)//no solid enemy left standing: open the exit and show the message
      {
        l.triggers[0].active = true;
        HudRenderer.getInstance().setMessage(l.sprites[1].name);
      }
    }
    return d;
  }
  
  public final int getHealth()
  {
    return this.health;
  }
  
  public final boolean getTurnPending()
  {
    return this.turnPending;
  }
  
  public final void clearTurnPending(boolean t)
  {
    this.turnPending = false;
  }
  
  public final boolean getHit()
  {
    return this.hit;
  }
  
  public final void clearHit(boolean h)
  {
    this.hit = false;
  }
  
  public final WeaponInventory getAi()
  {
    return this.ai;
  }
  
  public final void setHealth(int h)
  {
    this.health = h;
    if(this.health > 100) this.health = 100;
    else if(this.health < 0) this.health = 0;
  }
  
  public final boolean getSolid()
  {
    return this.solid;
  }
  
  public final float getRange()
  {
    return this.range;
  }
  
  public final boolean getDone()
  {
    return this.done;
  }
  
  public final void markDone()
  {
    done = true;
  }
}

/*
 * Simulates one thrown projectile under gravity for its owner. launch stores the start point and a
 * velocity of length 2.5 and shows a camera-facing marker. Each update call then moves the marker
 * one tick along the arc and casts a pick ray toward the next point. When geometry lies nearer
 * than that next step, the projectile lands: the marker hides, an explosion and sound play, and
 * for the player's shots each living enemy is told of the blast. update does nothing before the
 * first launch because landed starts true.
 */
package com.zendeza.projectile;

import com.zendeza.effects.EffectManager;
import com.zendeza.effects.SoundPlayer;
import com.zendeza.engine.actor.Actor;
import com.zendeza.engine.actor.Targetable;
import com.zendeza.engine.actor.scene.CameraActor;
import com.zendeza.engine.menu.MenuResources;
import com.zendeza.engine.script.GameState;
import com.zendeza.scene.Billboard;
import com.zendeza.scene.Overlay;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

public final class Projectile
{
  private static Image2D image;
  
  private        int     tick;
  private        float[] origin;
  private        float[] velocity;
  /**
   * Shared speed factor: the normalized launch direction is multiplied by it, so every launch
   * starts at 2.5 units per tick.
   */
  private static float   scale    = 2.5f;
  private        boolean landed   = true;
  private        int     step     = -1;
  
  private Actor       owner;
  private Overlay     marker;

  public Projectile(Actor owner)
  {
    this.tick    = 0;
    this.owner   = owner;
  }
  
  public final void launch(World world, float[] origin, float[] direction)
  {
    this.landed   = false;
    this.origin   = origin;
    this.step     = 0;
    this.velocity = Billboard.normalize(direction);
    this.velocity[0] *= scale;
    this.velocity[1] *= scale;
    this.velocity[2] *= scale;
    this.tick     =  0;
    
    // The marker is built once, added to the world and excluded from picking so the trajectory ray
    // cannot hit the projectile's own mesh; later launches reuse it.
    if (this.marker == null)
    {
      this.marker = new Overlay(
          null
        , world.getActiveCamera()
        , origin[0]
        , origin[1]
        , origin[2]
        , 0.3f);
      
      ((Group)world).addChild(this.marker.getMesh());
      
      ((Node)this.marker.getMesh()).setPickingEnable(false);
    }

    ((Transformable)this.marker.getMesh()).setTranslation(
        origin[0]
      , origin[1]
      , origin[2]);
    
    ((Node)this.marker.getMesh()).setRenderingEnable(true);
  }
  
  public final void update(World world)
  {
    if (this.landed)
    {
      return;
    }
    
    this.step++;
    
    float[] position  = new float[3];
    position[0] = origin[0] + velocity[0] * this.tick;
    // Height follows y0 + vy*t - 0.1*t*t; with vy = 0 at tick 3 the point sits 0.9 below the
    // start.
    position[1] = origin[1] + velocity[1] * this.tick + ((-0.1f) * this.tick * this.tick);
    position[2] = origin[2] + velocity[2] * this.tick;
    
    ((Transformable)this.marker.getMesh()).setTranslation(
        position[0]
      , position[1]
      , position[2]);

    this.marker.alignToCamera();

    // The tick advances before the ray and the next point are computed, so both describe the step
    // from this tick to the next.
    this.tick++;    
    
    // The extra -0.2*tick on y matches the slope of the -0.1*t*t drop, so the ray follows the
    // bending arc rather than the launch direction.
    float[] direction = Billboard.normalize(new float[]{
        this.velocity[0]
      , this.velocity[1] + (-0.2f) * this.tick
      , this.velocity[2]
    });
    
    RayIntersection hit = new RayIntersection();
    boolean struck = ((Group)world).pick(
        -1
      , position[0]
      , position[1]
      , position[2]
      , direction[0]
      , direction[1]
      , direction[2]
      , hit);
    
    // With a normalized ray the hit distance is in world units and is compared below against the
    // length of the coming step.
    float range = hit.getDistance();
    float[] fallPoint = new float[3];
    fallPoint[0] = this.origin[0] + this.velocity[0] * this.tick;
    fallPoint[1] = this.origin[1] + this.velocity[1] * this.tick + ((-0.1f) * this.tick * this.tick);
    fallPoint[2] = this.origin[2] + this.velocity[2] * this.tick;
    
    float distSq = (fallPoint[0] - position[0]) * (fallPoint[0] - position[0]);
    distSq += (fallPoint[1] - position[1]) * (fallPoint[1] - position[1]);
    distSq += (fallPoint[2] - position[2]) * (fallPoint[2] - position[2]);
    
    // Both sides are squared so no square root is needed; the projectile lands only when the pick
    // hits something nearer than where it would be next tick.
    if (struck && distSq > (range * range))
    {
      ((Node)this.marker.getMesh()).setRenderingEnable(false);
      
      // The blast point is kept at height 4 or above before the explosion is spawned.
      if (position[1] < 4.0f)
      {
        position[1] = 4.0f;
      }

      EffectManager.getInstance()
        .spawnExplosion(position, world, (Camera)CameraActor.getInstance().getModel());
      
      if (MenuResources.getInstance().isSoundOn())
      {
        SoundPlayer.getInstance().play(4);
      }
      
      // Only shots owned by the level's player damage enemies; other owners only show the
      // explosion.
      if (GameState.getInstance().getLevel().player == this.owner)
      {
        Actor[] actorList = GameState.getInstance().getLevel().getScene().enemies;
        
        for (int i = 0; i < actorList.length; i++)
        {
          Actor actor = actorList[i];
          
          if (actor != this.owner && ((Targetable)actor).getHealth() > 0)
          {
            float[] actorPosition = actor.getPosition();
            // The squared distance from enemy to blast goes straight to intersect, together with
            // the shot config at slot3Index.
            float dist = (actorPosition[0] - position[0]) * (actorPosition[0] - position[0])
                       + (actorPosition[1] - position[1]) * (actorPosition[1] - position[1])
                       + (actorPosition[2] - position[2]) * (actorPosition[2] - position[2]);
            ((Targetable)actor).intersect(
                  this.owner
                , (ShotConfig)(ShotSelector.shots.elementAt(ShotSelector.slot3Index))
                , null
                , null
                , dist);
          }
        }
      }
      
      // Landing makes later update calls return at once until the next launch.
      this.landed = true;
      this.step = -1;
    }
  }
  
  public static void reset()
  {
    Projectile.image = null;
  }
}

package com.zendeza.combat.weapon;

import com.zendeza.effects.EffectPool;
import com.zendeza.effects.SoundPlayer;
import com.zendeza.engine.actor.Character;
import com.zendeza.engine.level.LevelManager;
import com.zendeza.engine.role.CameraRig;
import com.zendeza.engine.ui.MenuCanvas;
import com.zendeza.render.sprite.Effect;

import java.util.Vector;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

/**
 * A shell from the player's gun. Each tick it flies one step along its direction, tested against
 * the world's pickable meshes, and shows its sprite where it is. At the first mesh in its way, or
 * at the end of its range, it explodes: a tank it hits takes damage (falling off with the distance
 * flown) and the hit sound plays; anything else gives the miss sound.
 */
public final class Projectile {

  /** Distance a shell flies in one tick. */
  private static final float  STEP   = 1.0f;
  private static final Vector flying = new Vector();

  private final AttackContext context;
  private final float[]       position;
  private final float[]       direction;
  private float               travelled;

  public Projectile(AttackContext context, float[] position, float[] direction) {
    this.context = context;
    this.position = position;
    this.direction = Effect.normalize(direction);
  }

  public static void launch(Projectile shell) {
    flying.addElement(shell);
  }

  public static void updateAll() {
    for (int i = flying.size() - 1; i >= 0; i--) {
      if (!((Projectile) flying.elementAt(i)).fly()) {
        flying.removeElementAt(i);
      }
    }
  }

  public static void reset() {
    flying.removeAllElements();
  }

  /** One tick of flight; false once the shell has exploded. */
  private boolean fly() {
    World world = LevelManager.getInstance().getWorld();
    Camera camera = CameraRig.getInstance().getCamera();
    float step = Math.min(STEP, context.range - travelled);
    RayIntersection hit = new RayIntersection();
    boolean struck = world.pick(-1, position[0], position[1], position[2], direction[0],
        direction[1], direction[2], hit) && hit.getDistance() <= step;
    if (struck) {
      step = hit.getDistance();
    }
    for (int i = 0; i < 3; i++) {
      position[i] += direction[i] * step;
    }
    travelled += step;
    if (!struck && travelled < context.range) {
      EffectPool.getInstance().spawn(6, position, null, world, camera, this, 0);
      return true;
    }

    EffectPool.getInstance().spawn(8, struck ? null : position, struck ? hit : null, world,
        camera, this, 0);
    int sound = 2;
    Object target = struck ? hit.getIntersected().getUserObject() : null;
    if (target instanceof Character) {
      ((Character) target).applyDamage(-1, LevelManager.getInstance().getCurrentLevel().root,
          context, travelled * travelled);
      sound = 3;
    }
    if (MenuCanvas.getInstance().isSoundOn()) {
      SoundPlayer.getInstance().play(sound);
    }
    return false;
  }
}

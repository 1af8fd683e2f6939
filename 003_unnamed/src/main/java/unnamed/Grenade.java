/*
 * Moves one thrown projectile per owner along a gravity arc and detonates it before it would pass
 * through scene geometry. launch sets the origin, a velocity equal to the normalized forward
 * vector times 2.5, and step 0. It also shows a billboard sprite, which is made and added to the
 * world only on the first launch. Each update during flight places the sprite for the current
 * step, then ray-picks ahead. An explosion hides the sprite, spawns an effect and, when the owner
 * is the player, damages nearby actors. age counts updates since launch and is -1 while idle.
 */
package unnamed;

import com.zendeza.engine.CameraManager;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

public final class Grenade {
	private Entity2 owner;
	private static Image2D grenadeImage;
	private static float throwScale = 2.5F;
	private BillboardSprite sprite;
	private float[] origin;
	private float[] velocity;
	private int step = 0;
	/**
	 * Starting as landed makes update do nothing before the first launch.
	 */
	private boolean landed = true;
	private int age = -1;
	
	public Grenade(Entity2 owner) {
		this.owner = owner;
	}
	
	public static void loadImage() {
		grenadeImage = ImageLoader.loadImageSimple("/res/image2d/grenade.png");
	}
	
	public final void launch(World world, float[] origin, float[] forward) {
		this.landed = false;
		this.origin = origin;
		this.age = 0;
		
		velocity = VectorMath.normalize(forward);
		velocity[0] = velocity[0] * throwScale;
		velocity[1] = velocity[1] * throwScale;
		velocity[2] = velocity[2] * throwScale;
		this.step = 0;
		
		if (this.sprite == null) {
			this.sprite = new BillboardSprite(grenadeImage, world.getActiveCamera(), origin[0], origin[1], origin[2], 0.3F);
			((Group) world).addChild(this.sprite.getMesh());
			((Node) this.sprite.getMesh()).setPickingEnable(false);
		}
		
		((Transformable) this.sprite.getMesh()).setTranslation(origin[0], origin[1], origin[2]);
		((Node) this.sprite.getMesh()).setRenderingEnable(true);
	}
	
	public final void update(World world) {
		if (this.landed)
			return;
		
		this.age++;
		
		float[] nextPos = new float[3];
		float gravity = -0.2F;
		
		nextPos[0] = this.origin[0] + this.velocity[0] * this.step;
		
		// Position at step t is origin + v·t + ½·g·t²; for example, origin y 5, vy 1 and t 2 give
		// 5 + 2 − 0.4 = 6.6.
		nextPos[1] = this.origin[1] + this.velocity[1] * this.step + 0.5F * gravity * this.step * this.step;
		
		nextPos[2] = this.origin[2] + this.velocity[2] * this.step;
		
		((Transformable) this.sprite.getMesh()).setTranslation(nextPos[0], nextPos[1], nextPos[2]);
		this.sprite.alignToCamera();
		this.step++;
		
		// Cast a ray along the current flight direction to find the next obstacle
		float[] nextPos1 = new float[3];
		nextPos1[0] = this.velocity[0];
		// Uses the already-advanced step, so the ray follows the path's slope toward the next
		// point.
		nextPos1[1] = this.velocity[1] + gravity * this.step;
		nextPos1[2] = this.velocity[2];
		float[] dir = VectorMath.normalize(nextPos1);
		
		RayIntersection hit = new RayIntersection();
		boolean picked = ((Group) world).pick(-1, nextPos[0], nextPos[1], nextPos[2], dir[0], dir[1], dir[2], hit);
		
		// With no hit, Float.MAX_VALUE squared overflows to infinity, so the distance test below
		// is never true and the flight continues.
		float hitDistance = picked ? hit.getDistance() : Float.MAX_VALUE;
		float[] nextPos2 = new float[3];
		
		nextPos2[0] = this.origin[0] + this.velocity[0] * this.step;
		nextPos2[1] = this.origin[1] + this.velocity[1] * this.step + 0.5F * gravity * this.step * this.step;
		nextPos2[2] = this.origin[2] + this.velocity[2] * this.step;
		float distance = 
			(nextPos2[0] - nextPos[0]) * (nextPos2[0] - nextPos[0]) + 
			(nextPos2[1] - nextPos[1]) * (nextPos2[1] - nextPos[1]) + 
			(nextPos2[2] - nextPos[2]) * (nextPos2[2] - nextPos[2]);
		
		// The next step would pass the obstacle: explode here
		if (distance > hitDistance * hitDistance) {
			((Node) this.sprite.getMesh()).setRenderingEnable(false);
			
			// The effect is spawned no lower than height 3.
			if (nextPos[1] < 3.0F)
				nextPos[1] = 3.0F;
			
			EffectManager.getInstance().spawnEffect(nextPos, world, CameraManager.getInstance().getActiveCamera());
			
			if (MenuCanvas.getInstance().isSoundSaved()) {
				Hud.getInstance().showHint(4);
			}

			Entity2 player = ActorRegistry.getInstance().getPlayer();
			
			if (player == this.owner) {
				Hashtable enemies = ActorRegistry.getInstance().getActors();
				Enumeration ids = enemies.keys();
				
				// Damage every living actor outside team 1 within 6 units of the blast
				while (ids.hasMoreElements()) {
					Integer id = (Integer) ids.nextElement();
					Entity2 enemy = (Entity2) enemies.get(id);
					
					// Skips team 1, the thrower, and actors whose level is 0 or less; every actor
					// must implement Selectable for this cast.
					if (enemy.getTeam() == 1 || enemy == this.owner || ((Selectable) enemy).getLevel() <= 0) {
						continue;
					}
					
					float[] enemyPos = enemy.getPosition();
					
					float dx = enemyPos[0] - nextPos[0];
					float dy = enemyPos[1] - nextPos[1];
					float dz = enemyPos[2] - nextPos[2];
					float d = dx * dx + dy * dy + dz * dz;
					// 36 is 6 squared, so actors closer than 6 units take a kind-4 hit.
					if (d < 36.0F) {
						((Selectable) enemy).pick2(this.owner, 4, null, null);
					}
				}
			}
			
			// Marking landed stops updates until the next launch.
			this.landed = true;
			this.age = -1;
		}
	}
	
	public final void release() {
		this.origin = null;
		this.velocity = null;
		this.sprite = null;
	}
	
	public static void unloadImage() {
		grenadeImage = null;
	}
	
	public final int getAge() {
		return age;
	}
}

/*
 * Moves a shared list of bullets through the 3D world one step per updateAll call. For each bullet
 * it casts a pick ray along the velocity, advances the bullet by velocity times the owner's
 * minRange, and compares squared distances from the start point with the owner's spread. From that
 * it decides whether the bullet hit something, keeps flying with a trail effect, or expires. A
 * bullet is only stepped after register adds it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

public final class Bullet {

	/**
	 * Static list shared by register, clearAll and updateAll.
	 */
	private static Vector active = new Vector();

	private WeaponConfig owner;

	private float[] start;

	private float[] position;

	private float[] velocity;

	private boolean done;

	private Billboard trail;

	public Bullet(WeaponConfig owner, float[] start, float[] velocity) {
		this.position = new float[3];
		this.done = false;
		this.trail = null;
		this.owner = owner;
		this.start = start;
		this.velocity = velocity;
		this.position[0] = start[0];
		this.position[1] = start[1];
		this.position[2] = start[2];
	}

	public static void register(Bullet bullet) {
		active.addElement(bullet);
	}

	public static void clearAll() {
		active.removeAllElements();
		Vector vector = new Vector();
		active = vector;
	}

	public static void updateAll() {
		Vector vector = new Vector();
		for (int i = 0; i < active.size() ; i++) {
			Bullet bullet = (Bullet) active.elementAt(i);
			World world = LevelManager.getInstance().getWorld();
			RayIntersection ray_int = new RayIntersection();

			Camera nCamera = (Camera) CameraNode.getInstance().getChildNode();
			// The pick starts at the position from before this step, so the intersection is found
			// ahead of where the bullet was.
			boolean hit = ((Group) world).pick(-1,
					bullet.position[0], bullet.position[1], bullet.position[2],
					bullet.velocity[0], bullet.velocity[1], bullet.velocity[2],
					ray_int);
			bullet.position[0] += bullet.velocity[0] * bullet.owner.minRange;
			bullet.position[1] += bullet.velocity[1] * bullet.owner.minRange;
			bullet.position[2] += bullet.velocity[2] * bullet.owner.minRange;
			// Squared distance from the start after the step; for example, velocity (1,0,0) and
			// minRange 2 give 36 after three updates.
			float dBullet = (bullet.position[0] - bullet.start[0])
					* (bullet.position[0] - bullet.start[0])
					+ (bullet.position[1] - bullet.start[1])
					* (bullet.position[1] - bullet.start[1])
					+ (bullet.position[2] - bullet.start[2])
					* (bullet.position[2] - bullet.start[2]);
			float[] ray = new float[6];
			ray_int.getRay(ray);
			float nx = ray_int.getNormalX();
			float ny = ray_int.getNormalY();
			float nz = ray_int.getNormalZ();
			// A pick result counts as a hit unless its normal is exactly (0,0,1).
			if (hit && (nx != 0 || ny != 0 || nz != 1)) {
				float distance = ray_int.getDistance();
				// The hit point is rebuilt as the ray origin plus distance times the ray
				// direction.
				float x = ray[0] + distance * ray[3];
				float y = ray[1] + distance * ray[4];
				float z = ray[2] + distance * ray[5];
				float d = (x - bullet.start[0]) * (x - bullet.start[0])
						+ (y - bullet.start[1]) * (y - bullet.start[1])
						+ (z - bullet.start[2]) * (z - bullet.start[2]);
				// Squared distances are compared so no square root is needed; a hit beyond spread
				// ends the bullet at the else branch.
				if (d < bullet.owner.spread * bullet.owner.spread) {
					// The bullet reached or passed the hit point on this step, so the impact is
					// resolved now.
					if (dBullet >= d) {
						Node target = ray_int.getIntersected();
						if (bullet.trail != null) {
							bullet.trail.finish();
						}
						EffectPool.getInstance().spawn(
								bullet.owner.reloadFrames, (float[]) null,
								ray_int, world, (Camera) nCamera, bullet);
						Player player = (Player) LevelManager.getInstance()
								.getCurrentLevel().actor;
						Object userObject;
						if ((userObject = ((Mesh) target).getUserObject()) != null
								&& userObject instanceof Entity) {
							Entity actor = (Entity) userObject;
							// the hit bot's muzzle flash goes out
							((AnimationRig) actor.getPooled()).getSequence()
									.setVisible(false);
							if (actor.getHealth() > 0) {
								// d is reused as the squared distance from the ray origin to the
								// hit point, and this is passed on to applyDamage.
								d = (x - ray[0]) * (x - ray[0]) + (y - ray[1])
										* (y - ray[1]) + (z - ray[2])
										* (z - ray[2]);
								actor.applyDamage(-1, player, player
										.getWeapons().getSelectedWeapon(), ray_int, world, d);
							}
						} else if ((userObject == null || !(userObject instanceof SceneObject))
								&& ((Mesh) target).getAppearance(0)
										.getCompositingMode().getBlending() != CompositingMode.ALPHA) {
							com.zendeza.engine.LevelManager.notifyHit();
						}
						bullet.done = true;
					} else if (bullet.trail == null) {
						bullet.trail = EffectPool.getInstance().spawn(
								bullet.owner.animationIndex, bullet.position,
								ray_int, world, (Camera) nCamera, bullet);
						bullet.trail.stopLooping(-1);
					} else {
						bullet.trail.setPosition(bullet.position[0],
								bullet.position[1], bullet.position[2]);
					}
				} else {
					bullet.done = true;
					if (bullet.trail != null) {
						bullet.trail.finish();
					}
				}
			} else if (dBullet < (bullet.owner.spread / 5.0F)
					* (bullet.owner.spread / 5.0F)) {
				if (bullet.trail == null) {
					bullet.trail = EffectPool.getInstance().spawn(
							bullet.owner.animationIndex, bullet.position,
							ray_int, world, (Camera) nCamera, bullet);
					bullet.trail.stopLooping(-1);
				} else {
					bullet.trail.setPosition(bullet.position[0],
							bullet.position[1], bullet.position[2]);
				}
			} else {
				bullet.done = true;
				if (bullet.trail != null) {
					bullet.trail.finish();
				}
			}

			if (bullet.done) {
				vector.addElement(bullet);
			}
		}

		// Finished bullets are removed only after the index loop, because removing them inside it
		// would shift later elements and skip some.
		for (int i = 0; i < vector.size(); i++) {
			active.removeElement(vector.elementAt(i));
		}

		vector.removeAllElements();
	}
}

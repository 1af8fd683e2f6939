package unnamed;

import java.util.Vector;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;

/**
 * Pools of animated effects in the world: grenade blasts (kind 0), blood on a soldier hit (1)
 * and impacts on walls (2). A sprite is reused once it has played out.
 */
public final class EffectManager {
	private static EffectManager instance;
	private static Image2D[][] frames = new Image2D[3][];
	private static final float[] scales = {8.0F, 3.0F, 2.0F};
	private Vector[] pools = {new Vector(), new Vector(), new Vector()};

	public static EffectManager getInstance() {
		if (instance == null)
			instance = new EffectManager();

		return instance;
	}

	public static void loadImages() {
		frames[0] = ImageLoader.loadSpriteSheet("/res/image2d/blast.png", 4, 32);
		frames[1] = ImageLoader.loadSpriteSheet("/res/image2d/blood.png", 4, 32);
		frames[2] = ImageLoader.loadSpriteSheet("/res/image2d/spark.png", 4, 32);
	}

	/**
	 * Shows effect kind 1 or 2 where the pick hit, pulled back to 95% of the way along the ray so
	 * that it sits in front of the surface.
	 */
	public final void spawnEffect(int kind, RayIntersection hit, World world, Camera camera) {
		float[] ray = new float[6];
		hit.getRay(ray);
		float distance = hit.getDistance() * 0.95F;
		show(kind, new float[]{ray[0] + ray[3] * distance, ray[1] + ray[4] * distance, ray[2] + ray[5] * distance}, world, camera);
	}

	/**
	 * Shows a grenade blast at the position.
	 */
	public final void spawnEffect(float[] position, World world, Camera camera) {
		show(0, position, world, camera);
	}

	private void show(int kind, float[] position, World world, Camera camera) {
		Vector pool = this.pools[kind];
		AnimatedSprite sprite = null;
		for (int i = 0; i < pool.size() && sprite == null; i++) {
			if (!((AnimatedSprite) pool.elementAt(i)).isVisible()) {
				sprite = (AnimatedSprite) pool.elementAt(i);
			}
		}
		if (sprite == null) {
			if (pool.isEmpty()) {
				sprite = new AnimatedSprite(frames[kind], camera, scales[kind]);
			} else {
				AnimatedSprite first = (AnimatedSprite) pool.elementAt(0);
				sprite = new AnimatedSprite(first.getMesh(), first.getFrames(), camera);
			}
			pool.addElement(sprite);
		}
		if (sprite.getMesh().getParent() != world) {
			world.addChild(sprite.getMesh());
		}
		sprite.setPosition(position[0], position[1], position[2]);
		sprite.setVisible(true);
	}

	/**
	 * Advances every effect by one frame.
	 */
	public final void update() {
		for (int k = 0; k < this.pools.length; k++) {
			for (int i = 0; i < this.pools[k].size(); i++) {
				((AnimatedSprite) this.pools[k].elementAt(i)).advanceFrame();
			}
		}
	}

	/**
	 * Drops every effect with the world they were in.
	 */
	public final void clear() {
		this.pools = new Vector[]{new Vector(), new Vector(), new Vector()};
	}
}

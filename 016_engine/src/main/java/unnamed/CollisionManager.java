package unnamed;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;

/**
 * Keeps bodies out of the scene's meshes (walls, items and each other): a body whose move since
 * the last check runs into a mesh, or within 0.3 units of one, goes back to where it was.
 */
public final class CollisionManager {
    private static final float RADIUS = 0.3f;

    private static CollisionManager instance;

    private CollisionManager() {
    }

    public static CollisionManager getInstance() {
        if (instance == null) {
            instance = new CollisionManager();
        }
        return instance;
    }

    public final void update() {
        Level level = SceneManager.getInstance().getLevel();
        check(level.player);
        if (level.enemies != null) {
            for (int i = 0; i < level.enemies.length; i++) {
                check(level.enemies[i]);
            }
        }
        for (int i = 0; i < level.actors.length; i++) {
            check(level.actors[i]);
        }
    }

    private static void check(Entity body) {
        float[] at = body.position;
        float[] from = body.last;
        float dx = at[0] - from[0];
        float dy = at[1] - from[1];
        float dz = at[2] - from[2];
        float length = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length > 0.0f) {
            Node own = (Node) body.node;
            boolean pickable = own != null && own.isPickingEnabled();
            if (own != null) {
                own.setPickingEnable(false);
            }
            RayIntersection hit = new RayIntersection();
            if (SceneManager.getInstance().getWorld().pick(-1, from[0], from[1], from[2], dx / length,
                    dy / length, dz / length, hit) && hit.getDistance() < length + RADIUS) {
                System.arraycopy(from, 0, at, 0, 3);
            }
            if (own != null) {
                own.setPickingEnable(pickable);
            }
        }
        System.arraycopy(at, 0, from, 0, 3);
    }
}

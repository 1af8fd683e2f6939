package unnamed;

import java.util.Vector;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.World;

/**
 * The shots flying: each flies 1 unit a frame the way its shooter faced, up to the level's far
 * clip, and stops at the first mesh in its way, where sparks fly; a body it hits loses 1 health.
 */
public final class ProjectileManager {
    private static final float STEP = 1.0f;

    private static final Vector shots = new Vector();

    private static final class Shot {
        Entity shooter;
        float[] at;
        float[] way;
        float travelled;
        boolean expired;
        Sprite3D sprite;
    }

    private ProjectileManager() {
    }

    /** A shot from where the shooter stands, with a muzzle flash. */
    public static void fire(Entity shooter) {
        Shot shot = new Shot();
        shot.shooter = shooter;
        float[] at = shooter.getPosition();
        shot.at = new float[] {at[0], at[1], at[2]};
        shot.way = shooter.forward();
        shot.sprite = EffectManager.show(shot.at);
        shots.addElement(shot);
        EffectManager.flash(shot.at);
    }

    public static void update() {
        World world = SceneManager.getInstance().getWorld();
        float range = SceneManager.getInstance().getLevel().farClip;
        for (int i = 0; i < shots.size(); i++) {
            Shot shot = (Shot) shots.elementAt(i);
            if (shot.expired) {
                continue;
            }
            Node own = (Node) shot.shooter.node;
            boolean pickable = own != null && own.isPickingEnabled();
            if (own != null) {
                own.setPickingEnable(false);
            }
            RayIntersection hit = new RayIntersection();
            boolean struck = world.pick(-1, shot.at[0], shot.at[1], shot.at[2], shot.way[0], shot.way[1],
                    shot.way[2], hit) && hit.getDistance() <= STEP;
            if (own != null) {
                own.setPickingEnable(pickable);
            }
            float step = struck ? hit.getDistance() : STEP;
            for (int k = 0; k < 3; k++) {
                shot.at[k] += shot.way[k] * step;
            }
            shot.travelled += step;
            shot.sprite.setTranslation(shot.at[0], shot.at[1], shot.at[2]);
            if (struck) {
                Entity body = bodyOf(hit.getIntersected());
                if (body != null) {
                    body.damage(1);
                }
                ParticleManager.getInstance().spawn(shot.at);
                shot.expired = true;
            } else if (shot.travelled >= range) {
                shot.expired = true;
            }
        }
    }

    public static void removeExpired() {
        for (int i = shots.size() - 1; i >= 0; i--) {
            Shot shot = (Shot) shots.elementAt(i);
            if (shot.expired) {
                EffectManager.hide(shot.sprite);
                shots.removeElementAt(i);
            }
        }
    }

    /** The body whose node holds the mesh, if any. */
    private static Entity bodyOf(Node mesh) {
        for (Node node = mesh; node != null; node = node.getParent()) {
            if (node.getUserObject() instanceof Entity) {
                return (Entity) node.getUserObject();
            }
        }
        return null;
    }
}

/*
 * Simulates a thrown projectile along a ballistic path and shows it as a billboard marker. launch
 * must come first: finished starts true, so advance returns at once until launch sets it false.
 * launch sets the origin, a direction scaled to a fixed speed, and time zero, and reuses a single
 * marker per instance. Each advance places the marker at the current time step, advances time, and
 * casts a ray along the new tangent. If the next step is longer than the distance to the hit, the
 * projectile ends. When the level's player owns it, every other living pawn is damaged according
 * to its squared distance from the impact.
 */
package unnamed;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

/** Physics-based projectile. Advances along velocity with gravity, detects collisions via raycast. */
public final class Projectile {
    private Entity owner;
    private static Image2D texture;
    /**
     * Multiplies the unit launch direction and is shared by all projectiles.
     */
    private static float speed = 2.5F;
    private BillboardSprite marker;
    /**
     * The array reference the caller passes to launch, stored as given.
     */
    private float[] origin;
    private float[] velocity;
    /**
     * The whole-number step count used as t in the position formula. It restarts at 0 on each
     * launch.
     */
    private int time = 0;
    private boolean finished = true;
    /**
     * Set to -1 while idle and counts advances while in flight.
     */
    private int ticks = -1;

    // Gravity applied each tick.
    private static final float GRAVITY = -0.2f;

    /** Creates a projectile owned by the given entity. */
    public Projectile(Entity entity) {
        this.owner = entity;
    }

    /** Launches the projectile from the given origin along the given direction. */
    public final void launch(World world, float[] origin, float[] velocity) {
        this.finished = false;
        this.origin = origin;
        this.ticks = 0;
        float[] dir = VectorMath.normalize(velocity);
        this.velocity = dir;
        // The direction is scaled to length speed. For example, (3,0,4) normalises to (0.6,0,0.8)
        // and becomes (1.5,0,2.0).
        this.velocity[0] *= speed;
        this.velocity[1] *= speed;
        this.velocity[2] *= speed;
        this.time = 0;
        // The marker is built only on the first launch and is then reused, so later launches just
        // move it and show it again.
        if (this.marker == null) {
            this.marker = new BillboardSprite(null, world.getActiveCamera(),
                    this.origin[0], this.origin[1], this.origin[2], 0.3f);
            ((Group) world).addChild(this.marker.getMesh());
            ((Node) this.marker.getMesh()).setPickingEnable(false);
        }
        ((Transformable) this.marker.getMesh()).setTranslation(
                this.origin[0], this.origin[1], this.origin[2]);
        ((Node) this.marker.getMesh()).setRenderingEnable(true);
    }

    /** Advances the projectile one tick — applies velocity + gravity, raycasts for impact. */
    public final void advance(World world) {
        if (finished) return;
        ticks++;

        // Position at the current time step.
        float[] currentPos = new float[3];
        currentPos[0] = origin[0] + velocity[0] * time;
        // Uses p = origin + v*t + 0.5*g*t*t for the vertical axis. With vy 1 at t 2, this gives y
        // = origin + 2 - 0.4.
        currentPos[1] = origin[1] + velocity[1] * time + 0.5f * GRAVITY * time * time;
        currentPos[2] = origin[2] + velocity[2] * time;
        ((Transformable) marker.getMesh()).setTranslation(
                currentPos[0], currentPos[1], currentPos[2]);
        marker.alignToCamera();

        time++;
        // The heading is the path's tangent at the incremented time, with gravity added to the
        // vertical velocity.
        float[] heading = VectorMath.normalize(new float[] {
                velocity[0],
                velocity[1] + GRAVITY * time,
                velocity[2]
        });
        RayIntersection hit = new RayIntersection();
        boolean picked = ((Group) world).pick(-1,
                currentPos[0], currentPos[1], currentPos[2],
                heading[0], heading[1], heading[2],
                hit);

        // With no hit, reach is Float.MAX_VALUE, and its square overflows to infinity, so no step
        // counts as an impact.
        float reach = picked ? hit.getDistance() : Float.MAX_VALUE;
        // The displacement from the current position to the position one tick later.
        float dx = origin[0] + velocity[0] * time - currentPos[0];
        float dy = origin[1] + velocity[1] * time + 0.5f * GRAVITY * time * time - currentPos[1];
        float dz = origin[2] + velocity[2] * time - currentPos[2];
        float stepDist = dx * dx + dy * dy + dz * dz;

        // An impact is detected when the coming step is longer than the distance to the surface
        // the ray hit.
        if (stepDist > reach * reach) {
            ((Node) marker.getMesh()).setRenderingEnable(false);
            // The impact height is raised to at least 4 before the pawn distances are measured.
            if (currentPos[1] < 4f) currentPos[1] = 4f;

            Entity actor = LevelManager.getInstance().getCurrentLevel().actor;
            // Only a projectile owned by the level's player damages pawns.
            if (actor == owner) {
                Enemy[] pawns = LevelManager.getInstance().getCurrentLevel().pawns;
                for (int i = 0; i < pawns.length; i++) {
                    Entity pawn = pawns[i];
                    // The owner and pawns with zero or less health are skipped. Every other pawn
                    // gets damage, and it receives the squared distance rather than the distance.
                    if (pawn != owner && pawn.getHealth() > 0) {
                        float[] pawnPos = pawn.getPosition();
                        float ddx = pawnPos[0] - currentPos[0],
                              ddy = pawnPos[1] - currentPos[1],
                              ddz = pawnPos[2] - currentPos[2];
                        float distSq = ddx * ddx + ddy * ddy + ddz * ddz;
                        pawn.applyDamage(-1, owner,
                                (WeaponConfig) WeaponInventory.weaponTypes.elementAt(6),
                                null, null, distSq);
                    }
                }
            }
            // Returning to the idle state makes later advances return immediately until the next
            // launch.
            finished = true;
            ticks = -1;
        }
    }

    public static void releaseTexture() {
        texture = null;
    }
}

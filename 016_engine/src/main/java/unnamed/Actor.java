package unnamed;

/**
 * A figure of a level's tutorial. The actors walk to their markers one after another, the one at
 * the level's actorIndex walking now; a marker counts as reached within 0.6 units.
 */
public final class Actor extends Entity {
    private static final float REACH = 0.6f;

    public final Marker marker;

    public Actor(int id, float[] spawn, Marker marker) {
        super(id, spawn, 1, null);
        this.marker = marker;
    }

    public final void reset() {
        super.reset();
        if (marker != null) {
            marker.reached = false;
        }
    }

    /** One frame: the walking actor steps towards its marker, and every actor's node is placed. */
    public static void updateAll() {
        Level level = SceneManager.getInstance().getLevel();
        Actor actor = level.actors[level.actorIndex];
        if (!actor.marker.reached) {
            float dx = actor.marker.position[0] - actor.position[0];
            float dz = actor.marker.position[2] - actor.position[2];
            float distance = (float) Math.sqrt(dx * dx + dz * dz);
            if (distance < REACH) {
                actor.marker.reached = true;
            } else {
                actor.yaw = (float) Math.toDegrees(Math.atan2(-dx, -dz));
                actor.step(Math.min(Enemy.STEP, distance), 0.0f);
            }
        }
        for (int i = 0; i < level.actors.length; i++) {
            level.actors[i].update();
        }
    }
}

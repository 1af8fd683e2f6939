package unnamed;

import com.zendeza.engine.GameState;

/**
 * The creatures' thinking: turn towards the player and, once it stands ahead (within 15 degrees),
 * walk up to it and shoot when near (within 10 units), at most once a second, during play only.
 */
public final class EnemyAi {
    /** Largest turn in one frame, in degrees. */
    private static final float TURN = 8.0f;
    /** How near it walks up to the player. */
    private static final float NEAR = 2.0f;
    private static final float RANGE = 10.0f;
    private static final int COOLDOWN = 20;

    private static EnemyAi instance;

    private EnemyAi() {
    }

    public static EnemyAi getInstance() {
        if (instance == null) {
            instance = new EnemyAi();
        }
        return instance;
    }

    public final void think(Enemy enemy) {
        float[] target = SceneManager.getInstance().getLevel().player.getPosition();
        float[] at = enemy.getPosition();
        float dx = target[0] - at[0];
        float dz = target[2] - at[2];
        float off = (float) Math.toDegrees(Math.atan2(-dx, -dz)) - enemy.yaw;
        off -= 360.0f * (float) Math.floor((off + 180.0f) / 360.0f);
        float turn = Math.max(-TURN, Math.min(TURN, off));
        enemy.turn(turn);
        float distance2 = dx * dx + dz * dz;
        boolean facing = Math.abs(off - turn) < 15.0f;
        enemy.walking = facing && distance2 > NEAR * NEAR;
        if (GameState.getInstance().getState() == 2 && enemy.cooldown == 0 && facing
                && distance2 < RANGE * RANGE) {
            ProjectileManager.fire(enemy);
            enemy.cooldown = COOLDOWN;
        }
    }
}

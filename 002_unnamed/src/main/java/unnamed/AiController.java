/*
 * Runs the per-tick behaviour of one enemy. When the enemy's animation has finished and it is
 * alive in state 1, update rolls a six-sided value and either moves it through chooseMove, turns
 * it toward the level's player through turnToward, acts, or yaws it by a random amount. Several
 * branches act only while GameStateManager reports state 2. After the decision, update moves the
 * enemy by its velocity during animations 1 to 4 and advances its frame, but the early returns
 * skip both steps. Both helpers read the player and obstacles from LevelManager's current level.
 */
package unnamed;

import com.zendeza.engine.GameStateManager;

/** AI tick controller singleton. */
public final class AiController {

    private static AiController instance;

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static AiController getInstance() {
        if (instance == null) instance = new AiController();
        return instance;
    }

    /** Drives the state machine for a single enemy. */
    public final void update(Entity entity) {
        // Callers must pass an Enemy; any other Entity fails this cast with a ClassCastException.
        Enemy enemy = (Enemy) entity;
        if (enemy.isAnimationDone()) {
            int hp = enemy.getHealth();
            // A dead enemy returns here, so its frame is not advanced and it is not moved on this
            // tick.
            if (hp <= 0) {
                return;
            } else if (enemy.getState() == 1) {
                // roll is in 0..5 and is shared by all the branches below.
                int roll = Rng.random.nextInt(6);
                // A pending turn is consumed first. Rolls 0 to 4 (five chances in six) try a move.
                // A roll of 5 turns toward the player only in state 2.
                if (enemy.getTurnPending()) {
                    enemy.clearTurnPending(false);
                    if (roll <= 4) {
                        chooseMove(enemy);
                    } else if (roll > 4 && GameStateManager.getInstance().getState() == 2) {
                        turnToward(entity);
                        return;
                    }
                } else if (enemy.getHit()) {
                    enemy.clearHit(false);
                    // Outside state 2 this branch does nothing more and falls through to the frame
                    // advance. In state 2 it acts on rolls 0 and 1 (a chance of two in six), then
                    // returns early.
                    if (GameStateManager.getInstance().getState() == 2) {
                        if (roll < 2) enemy.act();
                        return;
                    }
                } else if (roll <= 1) {
                    Entity actor = LevelManager.getInstance().getCurrentLevel().actor;
                    // For rolls 0 and 1, the enemy turns toward the player only when the player
                    // cannot see it.
                    if (!actor.isVisibleTo(entity) && GameStateManager.getInstance().getState() == 2) {
                        turnToward(entity);
                        return;
                    }
                } else if (roll >= 2 && roll <= 3) {
                    WeaponModel wm = (WeaponModel) entity;
                    // seed is in 0..24, and its parity picks the direction, so seed 8 yaws right
                    // by 8 and seed 7 yaws left by 7.
                    int seed = Rng.random.nextInt(25);
                    if (seed % 2 == 0) wm.yawRight(seed);
                    else wm.yawLeft(seed);
                } else if (roll > 3) {
                    chooseMove(enemy);
                }
            }
        }

        int code = enemy.getAnimation();
        // Velocity is applied only while an animation is still playing, and only for animation
        // codes 1 to 4.
        if (!enemy.isAnimationDone() && (code == 1 || code == 2 || code == 3 || code == 4)) {
            enemy.moveByVelocity();
        }
        enemy.advanceFrame();
    }

    /** Rotate `actor` toward the player, then call act(). */
    private boolean turnToward(Entity actor) {
        Entity self = actor;
        Entity player = LevelManager.getInstance().getCurrentLevel().actor;
        float[] selfPos = self.getPosition();
        float[] playerPos = player.getPosition();
        // The y component is zeroed, so the aim considers only the horizontal direction to the
        // player.
        float[] toPlayer = { playerPos[0] - selfPos[0], 0f, playerPos[2] - selfPos[2] };
        float[] forward = self.computeStep(1, 0.5f);

        double dot = VectorMath.dot(forward, toPlayer);
        double lenA = Math.sqrt(forward[0] * forward[0] + forward[1] * forward[1] + forward[2] * forward[2]);
        double lenB = Math.sqrt(toPlayer[0] * toPlayer[0] + toPlayer[1] * toPlayer[1] + toPlayer[2] * toPlayer[2]);
        // The angle comes from the dot product divided by both lengths, then acos. For forward
        // (1,0,0) and toPlayer (0,0,2), dot is 0, acos gives pi/2 and deg is 90.
        float angle = (float) Trig.acos(dot / (lenA * lenB));
        float deg = (float) Math.toDegrees(angle);
        float[] cross = VectorMath.cross(forward, toPlayer);

        // The sign of the cross product's y component picks the turn direction, and the turn
        // covers the full angle.
        if (cross[1] < 0f) self.yawLeft(deg);
        else self.yawRight(deg);
        ((Enemy) actor).act();
        return true;
    }

    /** Turns away when blocked; otherwise steps forward while staying within range of the target position. */
    private static void chooseMove(Enemy enemy) {
        float[] forward = enemy.computeStep(1, 0.5f);
        BoundingSphere ray = enemy.offsetOf(forward);
        // delta is the step that probe allows. A move happens only if delta equals the full
        // forward step.
        float[] delta = enemy.probe(forward);

        // Moving requires no ray hit and probe returning the forward vector exactly, compared
        // as floats.
        if (enemy.findTarget(ray) == null
                && delta[0] == forward[0] && delta[1] == forward[1] && delta[2] == forward[2]) {
            // Free space ahead, AI walks forward a short step.
            AxisTrack[] obs = LevelManager.getInstance().getCurrentLevel().obstacles;
            float[] tgt = enemy.getNode();
            float[] pos = enemy.getPosition();
            // nx is the position the enemy would reach after this step, and the obstacle test uses
            // it.
            float[] nx = { pos[0] + delta[0], pos[1] + delta[1], pos[2] + delta[2] };
            boolean blocked = false;
            if (obs != null) {
                for (int i = 0; i < obs.length; i++) {
                    // The scan stops at the first obstacle track that contains the candidate
                    // point.
                    if (obs[i].containsPoint(nx[0], nx[1], nx[2])) { blocked = true; break; }
                }
            }
            if (blocked) {
                // A blocked step turns the enemy 70 degrees, with even odds for each direction.
                int roll = Rng.random.nextInt(2);
                if (roll == 0) enemy.yawRight(70f);
                else enemy.yawLeft(70f);
            } else {
                float dx = tgt[0] - nx[0], dy = tgt[1] - nx[1], dz = tgt[2] - nx[2];
                // The squared distance is compared with the squared range to avoid a square root.
                // With range 5, a squared distance of 16 fires, because 16 is less than 25, while
                // 25 does not fire.
                if (dx * dx + dy * dy + dz * dz < enemy.getRange() * enemy.getRange()) {
                    enemy.fire(1, delta);
                }
            }
        } else {
            // When the ray hits something or probe shortens the step, the enemy turns 70 degrees,
            // with the direction picked at random.
            int roll = Rng.random.nextInt(2);
            if (roll == 0) enemy.yawRight(70f);
            else enemy.yawLeft(70f);
        }
    }
}

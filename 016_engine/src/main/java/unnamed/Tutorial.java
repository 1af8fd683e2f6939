package unnamed;

import com.zendeza.engine.GameState;

/**
 * A level's tutorial: during play, while the last of its actors has not reached its marker. The
 * player watches meanwhile; the right soft key marks every marker reached, which ends it.
 */
public final class Tutorial {
    private static Tutorial instance;

    private Tutorial() {
    }

    public static Tutorial getInstance() {
        if (instance == null) {
            instance = new Tutorial();
        }
        return instance;
    }

    public final boolean isActive() {
        Level level = SceneManager.getInstance().getLevel();
        return GameState.getInstance().getState() == 2 && level.actors.length > 0
                && !level.actors[level.actors.length - 1].marker.reached;
    }

    /** Once the walking actor has reached its marker, the next one walks. */
    public final void update() {
        Level level = SceneManager.getInstance().getLevel();
        if (level.actors[level.actorIndex].marker.reached && level.actorIndex < level.actors.length - 1) {
            level.actorIndex++;
        }
    }
}

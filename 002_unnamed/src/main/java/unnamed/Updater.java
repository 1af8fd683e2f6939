package unnamed;

/** Singleton that queries the current level. */
public final class Updater {
    private static Updater instance;

    public static Updater getInstance() {
        if (instance == null) instance = new Updater();
        return instance;
    }

    /** Looks up the current level; the results are not used. */
    public final void update() {
        // Return values are discarded. Reading flags throws NullPointerException when there is no
        // current level.
        LevelManager.getInstance().getCurrentLevel();
        if (LevelManager.getInstance().getCurrentLevel().flags != 0) {
            LevelManager.getInstance().getCurrentLevel();
            LevelManager.getInstance().getCurrentLevel();
        }
        LevelManager.getInstance().getCurrentLevel();
    }
}

package unnamed;

/**
 * Schedules the rounds of a remote-run match. Only RoundController's remote branch calls it, and
 * this build runs no remote matches (WeaponCatalog.isRemote() is false), so it starts nothing.
 */
public final class Scheduler {
    private static Scheduler instance;

    public static Scheduler getInstance() {
        if (instance == null) {
            instance = new Scheduler();
        }
        return instance;
    }

    public final void start(final int mapIndex) {
    }
}

package unnamed;

/** Nothing is tracked in it: the game screen's key handlers only make sure it exists. */
public final class KeyTracker {
    private static KeyTracker instance;

    private KeyTracker() {
    }

    public static KeyTracker getInstance() {
        if (instance == null) {
            instance = new KeyTracker();
        }
        return instance;
    }
}

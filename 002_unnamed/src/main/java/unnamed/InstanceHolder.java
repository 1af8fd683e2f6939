/*
 * Lazily creates one shared InstanceHolder on the first getInstance call; it holds no other state.
 */
package unnamed;

public final class InstanceHolder {

    private static InstanceHolder instance = null;

    public static InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }
}

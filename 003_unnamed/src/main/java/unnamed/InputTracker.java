package unnamed;

/**
 * Told of every key press and release during play; nothing in this build reads it.
 */
public final class InputTracker {
	public static void update() {
	}
}

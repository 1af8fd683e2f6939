/*
 * Bare record of public fields with no behaviour of its own.
 */
package unnamed;

public final class ConfigData {
	public int[] indices;
	public String[] titles;
	public String name;
	public boolean available;
	public float[] spawnPoints;
}

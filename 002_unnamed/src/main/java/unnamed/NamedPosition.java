/*
 * Pairs a name with a position array, which is kept by reference.
 */
package unnamed;

public final class NamedPosition {
	public String name;
	public float[] position;

	public NamedPosition(String string, float[] fArray, Stage stage) {
		this.name = string;
		this.position = fArray;
	}
}

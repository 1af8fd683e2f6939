/*
 * Unit snapshot: position, health from 100, two nine-float rotations, target id from −1.
 */
package unnamed;

public final class UnitState {
	float[] position;
	int health;
	float[] rotation;
	float[] prevRotation;
	int targetId;
	
	public UnitState() {
		position = new float[3];
		health = 100;
		rotation = new float[9];
		prevRotation = new float[9];
		targetId = -1;
	}
}

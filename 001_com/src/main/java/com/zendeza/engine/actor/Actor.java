package com.zendeza.engine.actor;

import com.zendeza.scene.Billboard;
import com.zendeza.scene.BoundingSphere;
import com.zendeza.scene.Ray;
import com.zendeza.engine.actor.scene.SceneActor;
import com.zendeza.engine.script.GameState;

import java.util.Vector;

/**
 * The base class of all actors.
 */

public abstract class Actor {
	protected int type;
	private float[] origin;
	protected float[] position 			= new float[3];	
	public static float weight			= 0.5f;
	public static float maxSpeed		= 8f;
	public int state					= 0;
	protected SceneActor sector;

	// Create the actor's bounding sphere
	private BoundingSphere velocity = new BoundingSphere ();
	public abstract void update ();
	public abstract float[] slide (float[] iVelocity);
	public abstract float pitchUp (float angle);
	public abstract float pitchDown (float angle);
	public abstract float turnRight (float angle);
	public abstract float turnLeft (float angle);
	public abstract void applyTransform ();
	
	// Configure the orientation
	protected float pitch = 0;
	protected float yaw = 0;
		
	public boolean active = true;
	
	public Actor () {}

	public Actor (int id, String iName, int type, float[] origin) {
		this.type = type;
		this.origin = origin;
	}
	
	/**
	 * Puts the actor back at its origin with zero pitch and yaw. The origin must have been set by
	 * the four-argument constructor. The bounding sphere gets radius 1 and is centred on the
	 * origin's x and z.
	 */
	public void reset () {
		pitch = 0;
		yaw = 0;
		position[0] = origin[0];
		position[1] = origin[1];
		position[2] = origin[2];
		velocity.setRadius (1);
		// The sphere's y is pinned to 0 while position keeps the origin's y. Later offsets move
		// both by the same amount, so that gap stays constant.
		velocity.setCenter (origin[0], 0, origin[2]);
	}

	/**
	 * Moves only the bounding sphere. Callers that also need position updated go through move,
	 * which shifts both.
	 */
	protected final void addOffset (float[] iPosition) {
		float[] centerPoint = velocity.getCenter ();		
		centerPoint[0] += iPosition[0];
		centerPoint[1] += iPosition[1];
		centerPoint[2] += iPosition[2];
	}
	
	/**
	 * Returns a copy of this actor's bounding sphere moved by iPosition.
	 */
	public final BoundingSphere predictPosition (float[] iPosition) {
		// The result is a new sphere with the same radius, so the actor's own sphere is left where
		// it is.
		float[] position = velocity.getCenter ();
		BoundingSphere bs = new BoundingSphere (new float[3], 0);
		
		bs.getCenter ()[0] = position[0] + iPosition[0];
		bs.getCenter ()[1] = position[1] + iPosition[1];
		bs.getCenter ()[2] = position[2] + iPosition[2];
		
		bs.setRadius (velocity.getRadius ());
		
		return bs;
	}
	
	/**
	 * Returns the first actor whose bounding sphere intersects the given one:
	 * the player, then live targets of the current scene, then its live enemies.
	 */
	
	public Actor findTarget (BoundingSphere velocity) {
		Actor target = null;
		// The player is checked even when not alive, and must be non-null. Only scene targets and
		// enemies are filtered by health.
		Actor player = GameState.getInstance ().getLevel ().player;

		// Is the player within range?
		if (player != this && player.velocity.intersects (velocity)) {
			target = player;
		}
		if (target != null) {
			return target;
		}
		
		// Are we within range of the scene's targets?
		Actor[] targets;
		if ((targets = GameState.getInstance ().getLevel ().getScene ().actors) != null) {
			for (int i = 0; i < targets.length; ++i) {

				// Every entry in targets, and likewise in enemies, must implement Targetable, or
				// this cast throws. The first live, intersecting entry in array order wins.
				if (((Targetable) (targets[i])).getHealth () > 0) {

					if (targets[i] != this && targets[i].velocity.intersects (velocity)) {
						target = targets[i];
						break;
					}
				}
			}
		}
		if (target != null) {
			return target;
		}

		// Are we within range of the scene's enemies?
		Actor[] enemies;
		if ((enemies = GameState.getInstance ().getLevel ().getScene ().enemies) != null) {
			for (int i = 0; i < enemies.length; ++i) {

				if (((Targetable) (enemies[i])).getHealth () > 0) {

					if (enemies[i] != this && enemies[i].velocity.intersects (velocity)) {
						return enemies[i];
					}
				}
			}
		}

		return target;
	}

	/**
	 * Walks the collision grid from this actor towards iActor and returns true
	 * if a wall segment in a visited cell intersects the line between them.
	 */
	public final boolean hasLineOfSight (Actor iActor) {
		// Copy both positions
		float[] end = new float[3];
		end[0] = iActor.position[0];
		end[1] = iActor.position[1];
		end[2] = iActor.position[2];

		float [] start = new float[3];
		start[0] = position[0];
		start[1] = position[1];
		start[2] = position[2];

		float[] direction = new float[] { end[0] - start[0], 0, end[2] - start[2] };
		// Distance and direction use only x and z, so height differences never affect the test.
		float distance = (float) Math.sqrt ((end[0] - start[0]) * (end[0] - start[0]) + (end[2] - start[2]) * (end[2] - start[2]));

		float[] gridCenter = GameState.getInstance ().getWorldBounds ();
		float d;
		// Cells are 20 units wide, counted from the world bounds. Anything under one cell,
		// including negative offsets, maps to cell 0. For example, an offset of 45 gives 2.25,
		// which is cell 2, and an offset of -30 gives cell 0.
		int y2 = (d = (end[2] - gridCenter[1]) / 20f) < 1 ? 0 : (int) Math.floor (d);
		int x2 = (d = (end[0] - gridCenter[0]) / 20f) < 1 ? 0 : (int) Math.floor (d);
		int y1 = (d = (start[2] - gridCenter[1]) / 20f) < 1 ? 0 : (int) Math.floor (d);
		int x1 = (d = (start[0] - gridCenter[0]) / 20f) < 1 ? 0 : (int) Math.floor (d);
		float[] cellDelta = new float[] { x2 - x1, 0, y2 - y1 };
		float[] rayDirection = Billboard.normalize (cellDelta);
		// Each step covers half a cell, 10 units, along the direction between the two cells rather
		// than the exact world direction.
		float[] cellMotion = new float[] { (rayDirection[0] * 20f) / 2f, 0, (rayDirection[2] * 20f) / 2f };

		int myX = -1, myY = -1;

		// Only the return statements, or the break when both ends share a cell, end this loop.
		for (int i = 0;; ++i) {
			int cellX, cellY;
			if (i == 0) {
				cellX = x1;
				cellY = y1;
			} else {
				// Step half a cell further along the line
				float stepX = start[0] + i * cellMotion[0];
				float stepZ = start[2] + i * cellMotion[2];

				// Stop once we have stepped past the target's position
				if ((direction[0] >= 0 ? stepX > end[0] : stepX < end[0])
						|| (direction[2] >= 0 ? stepZ > end[2] : stepZ < end[2])) {
					return false;
				}

				cellY = (d = (stepZ - gridCenter[1]) / 20f) < 1 ? 0 : (int) Math.floor (d);
				cellX = (d = (stepX - gridCenter[0]) / 20f) < 1 ? 0 : (int) Math.floor (d);
			}

			// Just trying to stop redundant intersection tests
			if (cellX == myX && cellY == myY) {
				continue;
			}

			Vector[][] grid = GameState.getInstance ().getGrid ();
			// Rows come from z and columns from x. Both actors must lie inside the grid, as these
			// indices are used unchecked.
			Vector zone = grid[cellY][cellX];
			// Each wall segment is tested against the whole start-to-end line, not only the part
			// inside this cell.
			Ray mapRay = new Ray (start, direction, distance);

			// Cycle through the linked list and test for intersections
			if (zone != null) {
				for (int j = 0; j < zone.size (); ++j) {
					Ray r = ((Ray) zone.elementAt (j));

					if (r.intersects (mapRay)) {
						return true;
					}
				}
			}

			// If both ends share a cell, a single test is enough
			if (cellDelta[0] == 0 && cellDelta[2] == 0) {
				break;
			}

			// Remember the last tested cell
			myX = cellX;
			myY = cellY;
		}

		return false;
	}

	/**
	 * True if iActor is within 40 degrees of the direction this actor faces.
	 */
	public final boolean isInFieldOfView (Actor iActor) {
		float[] cPos = iActor.position;
		float targetX = cPos[0];
		float targetZ = cPos[2];
		
		float[] toTarget = new float[] { targetX - position[0], 0, targetZ - position[2] };
		// Direction 1 is yaw + 180, so at yaw 0 the actor faces (0, 0, -1).
		float[] facing = directionOffset (1, 1f);
		double cosine = Billboard.dot (facing, toTarget) / (Math.sqrt (facing[0] * facing[0] + facing[1] * facing[1] + facing[2] * facing[2]) * Math.sqrt (toTarget[0] * toTarget[0] + toTarget[1] * toTarget[1] + toTarget[2] * toTarget[2]));
		float radians = (float) Ray.fastAcos (cosine);
		float degrees = (float) Math.toDegrees (radians);
		// This is a half-angle, so the visible cone is 80 degrees wide.
		float angle = 40f;
		
		if (degrees > angle) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Directions 1 to 4 map to yaw + 180, yaw, yaw - 90 and yaw + 90. Any other value uses angle 0
	 * whatever the yaw. The result lies in the x/z plane: x = distance·sin and z = distance·cos.
	 */
	public final float[] directionOffset (int direction, float distance) {
		float angle = 0f;
		
		switch (direction) {
		case 1:
			angle = yaw + 180;
			break;
			
		case 2:
			angle = yaw;
			break;
			
		case 3:
			angle = yaw - 90;
			break;
			
		case 4:
			angle = yaw + 90;
			break;
		}
		
		float[] offset = new float[3];
		double s = (double) Math.sin (Math.toRadians (angle));
		double c = (double) Math.cos (Math.toRadians (angle));
		
		// These branches force exact zeros, because the sine and cosine of 90 or 180 degrees in
		// doubles come out around 1e-16 rather than 0. For example, yaw 90 with direction 2 gives
		// (distance, 0, 0).
		if (Math.abs (c) == 1.0) {
			offset[0] = 0;
			offset[2] = (float) (distance * c);
			offset[1] = 0;
		}
		else if (Math.abs (s) == 1.0) {
			offset[2] = 0;
			offset[0] = (float) (distance * s);
			offset[1] = 0;
		}
		else {
			offset[0] = (float) (distance * s);
			offset[2] = (float) (distance * c);
			offset[1] = 0;
		}
		
		return offset;
	}
	
	/**
	 * Scans every cell under the movement's x/z bounding box, row by row, and returns the first
	 * wall segment hit, or null.
	 */
	protected final Ray raycast (float[] iVelocity) {
		float[] cPosition = new float[3];
		cPosition[0] = velocity.getCenter ()[0];
		cPosition[1] = velocity.getCenter ()[1];
		cPosition[2] = velocity.getCenter ()[2];
		Ray indMax = new Ray (cPosition, iVelocity, -1);
		
		// Bounding box of the movement
		float xMin = indMax.getBoxMin ()[0];
		float zMin = indMax.getBoxMin ()[2]; 
		float xMax = indMax.getBoxMax ()[0]; 
		float zMax = indMax.getBoxMax ()[2];
		
		float[] gridCenter = GameState.getInstance ().getWorldBounds ();
		
		float d;
		int y1 = 0, x1 = 0, y2 = 0, x2 = 0;
		
		y1 = (d = (zMin - gridCenter[1]) / 20f) < 1 ? 0 : (int) Math.floor (d);
		x1 = (d = (xMin - gridCenter[0]) / 20f) < 1 ? 0 : (int) Math.floor (d);
		y2 = (d = (zMax - gridCenter[1]) / 20f) < 1 ? 0 : (int) Math.floor (d);
		x2 = (d = (xMax - gridCenter[0]) / 20f) < 1 ? 0 : (int) Math.floor (d);
	
		Vector[][] grid = GameState.getInstance ().getGrid ();
		
		for (int y = y1; y <= y2; ++y) {
			for (int x = x1; x <= x2; ++x) {
				if (y >= grid.length) {
					// Reaching a row beyond the grid ends the whole scan with null, as every
					// later row is beyond it too.
					return null;
				}
				if (x >= grid[y].length) {
					// A column beyond the grid ends only this row.
					break;
				}
				
				if (grid[y][x] != null) {
					Vector collisionZone = grid[y][x];
					
					// Cycle through the linked list and test for intersections
					for (int k = 0; k < collisionZone.size (); ++k) {
						Ray r = ((Ray) collisionZone.elementAt (k));

						if (r.intersects (indMax)) {
							return r;
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * This returns the live array, so writing to it moves the actor.
	 */
	public final float[] getPosition () {
		return position;
	}

	public final BoundingSphere getVelocity () {
		return velocity;
	}

	public final SceneActor getSector() {
		return sector;
	}

	public final void setSector(SceneActor sector) {
		this.sector = sector;
	}
	
	public final void setActive (boolean active) {
		this.active = active;
	}
	
	public final float[] getOrigin () {
		return origin;
	}
	
	public final int getType () {
		return type;
	}
}

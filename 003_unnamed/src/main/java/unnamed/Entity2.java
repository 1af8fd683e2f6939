package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

import com.zendeza.engine.GameFlow;
import com.zendeza.util.MathUtil;

/**
 * Abstract business entity.
 * 
 *
 */
public abstract class Entity2 {
	
	/*
	 * Unique game id.
	 */
	private int id;
	
	/*
	 * Name.
	 */
	private String name;
	
	/*
	 * Team ID.
	 */
	private int team;
	
	public static float turnSpeed = 0.5f;
	
	public static float maxSpeed = 8f;

	/**
	 * Current health.
	 */
	public int health = 0;

	/*
	 * Dynamic model.
	 */
	protected NodeComponent model;
	
	/*
	 * Bounding sphere.
	 */
	private BoundingSphere bounds = new BoundingSphere();
	
	/**
	 * Scratch sphere returned by predictBounds; each call overwrites it, so callers must not keep
	 * it.
	 */
	private BoundingSphere tempBounds = 
		new BoundingSphere(new float[3], 0f);
	
	/*
	 * Current pitch.
	 */
	protected float pitch = 0;
	
	/*
	 * Current heading.
	 */
	protected float heading = 0;
	
	protected boolean enabled = true;
	
	/**
	 * Creates a new instance.
	 */
	public Entity2(int id, String name, int team) {
		this.id = id;
		this.name = name;
		this.team = team;
	}

	/**
	 * Attached entity to map.
	 */
	public abstract void attach(World world);

	/**
	 * Component cleanup.
	 */
	public void dispose() {
		// Requires a model. Afterwards the bounds are gone, so methods that use them must not be
		// called.
		model.reset();
		
		model = null;
		bounds = null;
		tempBounds = null;
	}

	protected abstract float getHeight();

	/**
	 * Looks up by the given degrees.
	 * 
	 * @return the angle applied, 0 at the limit
	 */
	public abstract float pitchUp(float turn);

	/**
	 * Looks down by the given degrees.
	 * 
	 * @return the angle applied, 0 at the limit
	 */
	public abstract float pitchDown(float turn);

	/**
	 * Turns left by the given degrees.
	 * 
	 * @return the angle applied
	 */
	public abstract float yawLeft(float turn);

	/**
	 * Turns right by the given degrees.
	 * 
	 * @return the angle applied
	 */
	public abstract float yawRight(float turn);

	/**
	 * Updates the per frame component state.
	 */
	public abstract void update();

	/**
	 * Resets the angles and places the model at its spawn point. values holds x, y, z per entity,
	 * starting at id 1, so id 3 reads values[6..8]. Other exit modes leave the translation
	 * unchanged.
	 */
	public void syncPose() {
		pitch = 0;
		heading = 0;
		float[] blah = MapManager.getInstance().getCurrentMapDef().spawnPoints;
		switch (GameFlow.getInstance().getExitMode()) {
		case 0:
			((Transformable) model.getNode()).setTranslation(blah[(id - 1) * 3],
					blah[(id - 1) * 3 + 1], blah[(id - 1) * 3 + 2]);
			break;
		case 1:
			((Transformable) model.getNode()).setTranslation(blah[(id - 1) * 3],
					blah[(id - 1) * 3 + 1], blah[(id - 1) * 3 + 2]);
			break;
		case 2:
			// Mode 2 swaps the horizontal spawn positions of the first two entities.
			if (id == 1) {
				((Transformable) model.getNode()).setTranslation(blah[3],
						blah[1], blah[5]);
			} else if (id == 2) {
				((Transformable) model.getNode()).setTranslation(blah[0],
						blah[4], blah[2]);
			} 
			break;
		}
		
		final float[] positions = 
			MapManager.getInstance().getCurrentMapDef().spawnPoints;

		final int i = (id-1)*3;
		// The bounds are a ground circle with radius getHeight and y always 0. Mode 2 swaps the
		// centers in the same way as the translation.
		bounds.setRadius(getHeight());
		if (GameFlow.getInstance().getExitMode() == 2) {
			if (id == 1) {
				bounds.setCenter(positions[3], 0, positions[5]);
			} else if (id == 2) {
				bounds.setCenter(positions[0], 0, positions[2]);
			}
		} else {
			bounds.setCenter(positions[i], 0, positions[i+2]);
		}
	}
	
	/**
	 * Moves the entity along the specified vector.
	 * 
	 * @param vector the direction and amount to apply
	 */
	protected final void move(float[] vector) {
		// Moves only the bounds, not the model node, so getPosition is unchanged. Unlike
		// setCenter, y is added here too.
		final float[] center = bounds.getCenter();
		center[0] += vector[0];
		center[1] += vector[1];
		center[2] += vector[2];
	}
	
	/**
	 * Predicts the bounds given the specified translation vector.
	 * 
	 * @param vector the translation vector
	 * @return bounds
	 */
	public final BoundingSphere predictBounds(float[] vector) {
		final float[] center = bounds.getCenter();
		tempBounds.getCenter()[0] = center[0] + vector[0];
		tempBounds.getCenter()[1] = center[1] + vector[1];
		tempBounds.getCenter()[2] = center[2] + vector[2];
		tempBounds.setRadius(bounds.getRadius());
		
		return tempBounds;
	}

	/**
	 * Finds any players colliding with the other in the game.
	 * @param other the other
	 * @return an entity or null
	 */
	public Entity2 findCollidingEntity(BoundingSphere other) {
		// Hashtable order is unspecified, so when several entities overlap, any one of them may be
		// returned. This entity is skipped by identity.
		Hashtable actors = ActorRegistry.getInstance().getActors();
		final Enumeration ids = actors.keys();
		
	    while(ids.hasMoreElements()) { 
	    	final Integer id = (Integer)ids.nextElement();
	    	final Entity2 versus = (Entity2)actors.get(id);
	    	if (versus == this) {
	    		continue;
	    	} else if (versus.getBounds().intersects(other)) {
	    		return versus;
	    	}
	    }

	    return null;
	}

	/**
	 * Walks the map grid from this entity towards another one and checks
	 * for obstacles on the way.
	 * 
	 * @param other the other
	 * @return true if an obstacle intersects the line to the other entity
	 */
	public final boolean canSee(Entity2 other) {
		// Returns true when a box blocks the segment, and false when the walk passes the target or
		// ends in the start sector unblocked.
		float[] otherPosition = other.getPosition();
		float[] myPosition = getPosition();
		
		final float[] vector = new float[] { 
						otherPosition[0]-myPosition[0], 
						0,
						otherPosition[2]-myPosition[2] };
		
		final float[] mapBounds = 
			MapManager.getInstance().getBounds();
				  
		// Grid sectors are 20 units wide.
		final int targetX, targetY, ourX, ourY;
		// X comes from z and Y from x, so grid[X][Y] is grid[zSector][xSector]. Values below 1
		// clamp to 0. Example: z = -75 with a minimum of -100 gives 1.25, which is sector 1.
		float blah = (otherPosition[2] - mapBounds[1]) / 
			20.0F;
		targetX = blah >= 1 ? (int)Math.floor(blah) : 0;
		blah = (otherPosition[0] - mapBounds[0]) / 
			20.0F;
		targetY = blah >= 1 ? (int)Math.floor(blah) : 0;		  		  
		
		blah = (myPosition[2] - mapBounds[1]) / 
			20.0F;
		ourX = blah >= 1 ? (int)Math.floor(blah) : 0;
		blah = (myPosition[0] - mapBounds[0]) / 
			20.0F;
		ourY = blah >= 1 ? (int)Math.floor(blah) : 0;		  		  
		
		final float[] sectorDelta = new float[] { 
				targetY - ourY, 0, targetX - ourX };
		final float[] sectorVector = VectorMath.normalize(sectorDelta);
		
		// Each step is half a sector (10 units) along the sector direction, so sectors repeat and
		// the repeats are skipped below.
		float[] stepVector = new float[] {
				(sectorVector[0] * 20.0F) / 2,
				0,
				(sectorVector[2] * 20.0F) / 2
		};
		
		int previousX = -1;
		int previousY = -1;

		int sector = 0;
		while(true) {
			final float[] ray = new float[] {
					myPosition[0], 
					bounds.getRadius()/2, 
					myPosition[2] 
		        };
			
			int currentX = 0;
			int currentY = 0;
			
			if (sector == 0) {
				currentX = ourX;
				currentY = ourY;
			} else {
				float testX = myPosition[0] + (stepVector[0] * sector);
				float testY = myPosition[2] + (stepVector[2] * sector);
				
				// Stops once the sample passes the target on either axis.
				if (((vector[0] >= 0) ? testX > otherPosition[0] : testX < otherPosition[0]) ||
				  ((vector[2] >= 0) ? testY > otherPosition[2] : testY < otherPosition[2])) {
					return false;
				}

				blah = (testY - mapBounds[1]) / 20.0F;
				currentX = blah >= 1 ? (int)Math.floor(blah) : 0;
				blah = (testX - mapBounds[0]) / 20.0F;
				currentY = blah >= 1 ? (int)Math.floor(blah) : 0;
			}
			sector++;
			
			if (currentX == previousX && currentY == previousY) {
				continue;
			}

			final Vector[][] grid = MapManager.getInstance().getGrid();
			final Vector boxes = grid[currentX][currentY];
			if (boxes != null) {
				for (int j = 0; j < boxes.size(); j++) {
					BoundingBox box = (BoundingBox)boxes.elementAt(j);
					if (box.intersectsSegment(myPosition, vector)) {
						return true;
					}
				}
			}
			
			// When start and target share a sector, the single check is enough.
			if (sectorDelta[0] == 0 && sectorDelta[2] == 0) {
				return false;
			}
			
			previousX = currentX;
			previousY = currentY;
		}
	}

	/**
	 * Determines if another entity is within this entity's field of view.  
	 * 
	 * @param other the other
	 */
	public final boolean inFieldOfView(Entity2 other) {
		float[] otherPosition = other.getPosition();
		float otherX = otherPosition[0];
		float otherZ = otherPosition[2];

		float fx = otherX;		
		float fz = otherZ;
		
		Entity2 npc = this;
		float[] npcPosition = npc.getPosition();
		
		final float[] vector = new float[]{ fx - npcPosition[0], 
				0, fz - npcPosition[2] };
		// Direction 1 (heading + 180) is treated as facing. Anything more than 40 degrees off it,
		// which makes an 80 degree cone, is out of view.
		final float[] npcLook = 
			npc.directionVector(1, 1);						

		final double dot = VectorMath.dot(npcLook, vector);
		
		final double magnatudesProduct = 
			(Math.sqrt((npcLook[0]*npcLook[0]) + 
					(npcLook[1]*npcLook[1]) + (npcLook[2]*npcLook[2])) *  
			(Math.sqrt((vector[0]*vector[0]) + 
					(vector[1]*vector[1]) + (vector[2]*vector[2]))));
		
		final float angle = (float)MathUtil.clampedAcos(dot / magnatudesProduct);
		
		if ((float)Math.toDegrees(angle) > 40) {
			return false;
		}

		return true;
	}

	/**
	 * Gets the direction vector in an absolute direction.
	 * 
	 * @param direction
	 *            the direction
	 * @param magnitude
	 *            the vectors' length
	 * @return the vector
	 */
	public final float[] directionVector(int direction, float magnitude) {
		// Heading is in degrees, with x = sin and z = cos. Unknown directions use an absolute
		// heading of 0.
		float dirHeading = 0;
		switch (direction) {
		case 1:
			dirHeading = heading + 180;
			break;
		case 2:
			dirHeading = heading;
			break;
		case 3:
			dirHeading = heading - 90;
			break;
		case 4:
			dirHeading = heading + 90;
			break;
		}
		
		final float[] result = new float[3];
		double sin = Math.sin(Math.toRadians(dirHeading));
		double cos = Math.cos(Math.toRadians(dirHeading));
		
		// Exact axes zero the other component to drop rounding residue. Direction 1 at heading 0
		// gives 180 degrees, cos -1, so the result is (0, 0, -magnitude).
		if (Math.abs(cos) == 1) {
			result[0] = 0;
			result[2] = (float)(cos * magnitude);
			result[1] = 0;
		} else if (Math.abs(sin) == 1) {
			result[2] = 0;
			result[0] = (float)(sin * magnitude);
			result[1] = 0;
		} else {
			result[0] = (float)(sin * magnitude);
			result[2] = (float)(cos * magnitude);
			result[1] = 0;
		}

		return result;
	}

	/**
	 * Finds a map object near the specified position in our world.
	 * 
	 * @param location the location
	 * @return the object near the specified location, or null
	 */
	protected final BoundingBox findObjectAt(float[] location) {
		final MapManager map = MapManager.getInstance();

		// location is an offset, not a point. The test sphere shares tempBounds' center and has
		// twice its radius, so radius 3 tests 6.
		final BoundingSphere proposed = predictBounds(location);

		final BoundingSphere collidable = 
			new BoundingSphere(proposed.getCenter(), proposed.getRadius()*2);

		// The sector range is centered on the current position, not the predicted one.
		final float[] position = bounds.getCenter();
		final float size = collidable.getRadius();
		final float minX = position[0] - size;		
		final float minZ = position[2] - size;
		final float maxX = position[0] + size;		
		final float maxZ = position[2] + size;						
		
		final float[] mapBounds = map.getBounds();
		
		// Grid sectors are 20 units wide.
		final int minSectorX, minSectorZ, maxSectorX, maxSectorZ;
		final float minMinSectorZ = (minZ - mapBounds[1]) / 20.0F;
		minSectorZ = minMinSectorZ >= 1 ? (int)Math.floor(minMinSectorZ) : 0;
		final float tempMinX = (minX - mapBounds[0]) / 20.0F;
		minSectorX = tempMinX >= 1 ? (int)Math.floor(tempMinX) : 0;
		final float tempMaxZ = (maxZ - mapBounds[1]) / 20.0F;
		maxSectorZ = tempMaxZ >= 1 ? (int)Math.floor(tempMaxZ) : 0;
		final float tempMaxX = (maxX - mapBounds[0]) / 20.0F;
		maxSectorX = tempMaxX >= 1 ? (int)Math.floor(tempMaxX) : 0;
		
		final Vector[][] grid = map.getGrid();  
		for (int z = minSectorZ; z <= maxSectorZ; z++) {		  
			for (int x = minSectorX; x <= maxSectorX; x++) {
				// Any sector past the grid's edge ends the search with null.
				if (z >= grid.length || x >= grid[z].length) {
					return null;
				}
				
				if (grid[z][x] != null) {
					final Vector boxes = grid[z][x];
					for (int j = 0; j < boxes.size(); j++) {
						final BoundingBox box = (BoundingBox)boxes.elementAt(j);
						final float[] center = collidable.getCenter();
						final float radius = collidable.getRadius();
						final float[] closest = box.closestPoint(center);
						final float dist =
							(closest[0] - center[0]) * (closest[0] - center[0])
							+ (closest[1] - center[1]) * (closest[1] - center[1])
							+ (closest[2] - center[2]) * (closest[2] - center[2]);
						// The comparison is strict, so a box that only touches is not returned.
						if (dist < radius * radius) {
							return box;
						}
					}
				}
			}
	  	}
		
		return null;
	}

	// returns the offset when nothing is found there, otherwise a zero vector
	public final float[] clampPosition(float[] vEyePos) {
		BoundingBox bbox = findObjectAt(vEyePos);
		if(bbox == null) {
			float[] vertex = new float[3];
			vertex[0] = vEyePos[0];
			vertex[1] = vEyePos[1];
			vertex[2] = vEyePos[2];
			return vertex;
		}
		else {
			float[] vertex = new float[3];
			return vertex;
		}
	}
	
	/**
	 * Gets the position.
	 */
	public final float[] getPosition() {
		// Read from the model node, not the bounds; a new array is returned each call.
		final float[] location = new float[3];
		((Transformable)model.getNode()).getTranslation(location);
		return location;
	}

	/**
	 * Gets the id.
	 */
	public final int getId() {
		return id;
	}

	/**
	 * Gets the name.
	 * 
	 * @return name
	 */
	public final String getName() {
		return name;
	}
	
	public final int getTeam() {
		return team;
	}
	
	public final BoundingSphere getBounds() {
		return bounds;
	}
	
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public final NodeComponent getModel() {
		return this.model;
	}
}

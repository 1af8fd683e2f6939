/*
 * Moves a mesh along a chain of waypoints, keeping its collision boxes aligned with it.
 * setTarget() sets a target index and state MOVING. Each step() call then moves position at most
 * 0.5 per axis toward waypoints[stepIndex], moving one index at a time until the target is reached
 * and state becomes HALTED. Each step adds the same offset to the mesh transform, to the four
 * segment boxes and to the anchor. checkArrival() records whether the player stands on top of the
 * anchor. sync() puts everything back at the start waypoint. Static helpers build Image2D objects
 * and transform mesh vertices into a group's coordinates.
 */
package com.zendeza.engine.motion;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.VertexArray;

import com.zendeza.scene.collision.BoundingBox;
import com.zendeza.scene.collision.MeshBounds;

public class PathMover
{


	// Fields
	public int kind;
	/**
	 * Each entry holds x, y and z. At least two entries are needed, because reset() starts at
	 * index 1.
	 */
	public float[][] waypoints;
	private int startIndex;
	/**
	 * Index of the waypoint where the mover last halted.
	 */
	public int current;
	/**
	 * Waypoint currently being approached; it moves one index at a time toward target.
	 */
	private int stepIndex;
	/**
	 * Logical position; the difference between successive values is the offset applied to the mesh
	 * and the boxes.
	 */
	private float[] position;
	private int target;
	public boolean atRest;
	public int state;
	public static final int MOVING = 1;
	public static final int HALTED = 2;
	/**
	 * The constructor gives this four slots, and sync() and step() touch all four, so each slot
	 * must be filled first.
	 */
	public BoundingBox segments[];
	public MeshBounds anchor;
	private Transform transform;
	public Mesh mesh;
	/**
	 * Only mode 2 enables the segment boxes while moving and disables them on halting; the
	 * constructor sets 1.
	 */
	private int mode;

	// Constructor
	public PathMover(int kind, float[][] checkpoints, int segmentCount, int startPos)
	{

		// Initialize fields
		segments = new BoundingBox[4];
		startIndex = 0;
		current = 0;
		stepIndex = 0;
		atRest = false;
		transform = new Transform();
		state = HALTED;
		this.kind = 0x135;

		this.waypoints = checkpoints;
		// Movement starts at the second waypoint, not the first.
		this.startIndex = 1;
		mode = 1;
		this.reset();
	}

	// Methods
	public final void reset()
	{

		this.current = startIndex;
		this.stepIndex = startIndex;
		position = new float[3];
		position[0] = this.waypoints[this.current][0];
		position[1] = this.waypoints[this.current][1];
		position[2] = this.waypoints[this.current][2];
		atRest = false;
	}

	public final void sync()
	{

		// reset() allocates a new position array, so this reference still holds the coordinates
		// from before the reset.
		float[] position1 = position;
		reset();

		// The mesh returns to identity, while the boxes shift by the difference. Example: an old
		// position (10,0,0) and a start of (4,0,0) move the boxes by -6 in x.
		transform.setIdentity();
		((Transformable) mesh).setTransform(transform);

		float[] position2 = new float[]
		{
			position[0] - position1[0], position[1] - position1[1], position[2] - position1[2]
		};

		for (int i = 0; i < (segments).length; i++)
		{
			segments[i].center[0] += position2[0];
			segments[i].center[1] += position2[1];
			segments[i].center[2] += position2[2];
			segments[i].getMin()[0] += position2[0];
			segments[i].getMin()[1] += position2[1];
			segments[i].getMin()[2] += position2[2];
			segments[i].getMax()[0] += position2[0];
			segments[i].getMax()[1] += position2[1];
			segments[i].getMax()[2] += position2[2];
			if (mode == 2)
				segments[i].disable();
		}

		anchor.getMin()[0] += position2[0];
		anchor.getMin()[1] += position2[1];
		anchor.getMin()[2] += position2[2];
		anchor.getMax()[0] += position2[0];
		anchor.getMax()[1] += position2[1];
		anchor.getMax()[2] += position2[2];
	}

	public final void setTarget(int waypointIndex)
	{
		// Asking for the current index changes nothing, and state stays HALTED.
		if (waypointIndex == current)
			return;
		state = MOVING;
		target = waypointIndex;
		// The first step heads for the neighbour in the target's direction. Example: current 1 and
		// target 3 give stepIndex 2.
		int direction = (waypointIndex - current) > 0 ? 1 : -1;
		stepIndex = current + direction;
		if (mode == 2)
		{
			for (int i = 0; i < (segments).length; i++)
				segments[i].enable();
		}
	}

	/**
	 * Moves 0.5 units per axis towards the next waypoint and returns the offset applied this step.
	 */
	public final float[] step()
	{
		if (state == MOVING)
		{
			float[] previous = new float[]
			{
				position[0], position[1], position[2]
			};

			// Each axis moves 0.5 on its own and then clamps to the waypoint. Example: x 4.8
			// heading to 5 becomes 5.3, then 5. The clamp is what lets the exact equality test
			// below succeed.
			if (waypoints[stepIndex][0] < position[0])
			{
				position[0] -= 0.5F;
				if (position[0] < waypoints[stepIndex][0])
				{
					position[0] = waypoints[stepIndex][0];
				}
			}
			else if (waypoints[stepIndex][0] > position[0])
			{
				position[0] += 0.5F;
				if (position[0] > waypoints[stepIndex][0])
				{
					position[0] = waypoints[stepIndex][0];
				}
			}

			if (waypoints[stepIndex][1] < position[1])
			{
				position[1] -= 0.5F;
				if (position[1] < waypoints[stepIndex][1])
				{
					position[1] = waypoints[stepIndex][1];
				}
			}
			else if (waypoints[stepIndex][1] > position[1])
			{
				position[1] += 0.5F;
				if (position[1] > waypoints[stepIndex][1])
				{
					position[1] = waypoints[stepIndex][1];
				}
			}

			if (waypoints[stepIndex][2] < position[2])
			{
				position[2] -= 0.5F;
				if (position[2] < waypoints[stepIndex][2])
				{
					position[2] = waypoints[stepIndex][2];
				}
			}
			else if (waypoints[stepIndex][2] > position[2])
			{
				position[2] += 0.5F;
				if (position[2] > waypoints[stepIndex][2])
				{
					position[2] = waypoints[stepIndex][2];
				}
			}

			if ((position[0] == waypoints[stepIndex][0]) && (position[1] == waypoints[stepIndex][1])
				&& (position[2] == waypoints[stepIndex][2]))
			{
				// Only reaching target halts the mover; intermediate waypoints just move stepIndex
				// on.
				if (stepIndex == target)
				{
					current = target;
					state = HALTED;
					if (mode == 2)
					{
						for (int i = 0; i < (segments).length; i++)
							segments[i].disable();
					}
				}
				else if (target > stepIndex)
				{
					stepIndex++;
				}
				else if (target < stepIndex)
				{
					stepIndex--;
				}
			}
			float[] position_delta = new float[]
			{
				position[0] - previous[0], position[1] - previous[1], position[2] - previous[2]
			};

			// The offset is relative, so the mesh and boxes follow position only if every step
			// goes through here.
			transform.postTranslate(position_delta[0], position_delta[1], position_delta[2]);

			((Transformable) mesh).setTransform(transform);

			for (int j = 0; j < (segments).length; j++)
			{
				segments[j].center[0] += position_delta[0];
				segments[j].center[1] += position_delta[1];
				segments[j].center[2] += position_delta[2];
				segments[j].getMin()[0] += position_delta[0];
				segments[j].getMin()[1] += position_delta[1];
				segments[j].getMin()[2] += position_delta[2];
				segments[j].getMax()[0] += position_delta[0];
				segments[j].getMax()[1] += position_delta[1];
				segments[j].getMax()[2] += position_delta[2];
			}

			anchor.getMin()[0] += position_delta[0];
			anchor.getMin()[1] += position_delta[1];
			anchor.getMin()[2] += position_delta[2];
			anchor.getMax()[0] += position_delta[0];
			anchor.getMax()[1] += position_delta[1];
			anchor.getMax()[2] += position_delta[2];

			return position_delta;
		}
		else
		{
			// A fresh zero vector when the mover is not moving.
			return new float[]
			{
				0.0F, 0.0F, 0.0F
			};
		}
	}

	public final void checkArrival(float[] playerPos)
	{

		// The player's x and z are tested at the anchor's top height, and player y minus 7 must be
		// within 0.05 of that top. Example: top 10 and player y 17.02 give 0.02, so atRest is set.
		if ((anchor.contains(playerPos[0], anchor.getMax()[1], playerPos[2]))
			&& (Math.abs(anchor.getMax()[1] - (playerPos[1] - 7F)) < 0.05F))

		{
			atRest = true;
		}
		else
		{
			atRest = false;
		}
	}

	public PathMover()
	{

	}

	public static Image2D toImage2D(Image image)
	{
		Image2D image2d = null;
		image2d = new Image2D(Image2D.RGBA, image);
		return image2d;
	}

	public static Image2D loadImage2D(String path) {
		Image image = null;
		try {
			image = Image.createImage(path);
		} catch (IOException ex) {
			ex.printStackTrace();
			// A load failure is rethrown unchecked, with the path in the message.
			throw new RuntimeException("Cannot load image " + path + ": " + ex.toString());
		}
		Image2D image2d = null;
		image2d = new Image2D(Image2D.RGBA, image);
		return image2d;
	}

	/**
	 * Returns the mesh's vertex positions (x, y, z, w per vertex) in the coordinate space of the group.
	 */
	public static float[] transformedVertices(Mesh mesh, Group group)
	{
		float[] vertices = null;

		// The output holds four floats per vertex: x, y, z and w.
		int vertexCount = mesh.getVertexBuffer().getVertexCount();

		Transform vertexTransform = new Transform();

		vertexTransform.setIdentity();
		float[] buffer = new float[4];
		// getPositions fills buffer with the scale and then the x, y and z bias, which are applied
		// below to turn stored values into model coordinates.
		VertexArray positions = mesh.getVertexBuffer().getPositions(buffer);

		vertices = new float[vertexCount << 2];

		// The identity transform here only expands the VertexArray into floats.
		vertexTransform.transform(positions, vertices, false);

		float scale = buffer[0];
		float biasX = buffer[1];
		float biasY = buffer[2];
		float biasZ = buffer[3];

		for (int j = 0; j < vertices.length; j++)
		{
			vertices[j] *= scale;

			if (j % 4 == 0)
			{
				vertices[j] += biasX;
			}

			if (j % 4 == 1)
			{
				vertices[j] += biasY;
			}

			if (j % 4 == 2)
			{
				vertices[j] += biasZ;
			}
		}

		Transform meshTransform = new Transform();

		meshTransform.setIdentity();
		buffer = new float[16];
		((Node) mesh).getTransformTo(group, meshTransform);
		meshTransform.get(buffer);

		float[] translation = new float[3];
		((Transformable) mesh).getTranslation(translation);

		meshTransform.transform(vertices);

		for (int k = 0; k < vertices.length; k++)
		{
			if (k % 4 == 0)
			{
				vertices[k] += translation[0];
			}

			if (k % 4 == 1)
			{
				vertices[k] += translation[1];
			}

			if (k % 4 == 2)
			{
				vertices[k] += translation[2];
			}
		}

		return vertices;
	}
}

/*
 * Pairs a mesh with the bounding box that owns it. hide() switches off the box and, when there is
 * a mesh, stops rendering it. Sequence stage 3 calls it.
 */
package com.zendeza.engine.motion;

import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;

import com.zendeza.scene.collision.BoundingBox;

/**
 * Scene prop: a mesh that can be hidden together with its bounding box.
 */
public final class Prop
{
	public BoundingBox owner;
	public int slot;

	public Mesh mesh;

	public int layer;

	public float delay;

	public float[] offsets;

	public Prop()
	{
		this.slot = -1;
		this.delay = 0F;
	}

	public Prop(int kind, int layer, float[] params, float index)
	{
		this.slot = 0xA4;
		this.layer = 3;
		this.offsets = null;
		this.delay = 0.0F;
	}

	public final void hide()
	{

		// owner must be set before this call.
		owner.disable();

		if (mesh != null)
		{
			((Node) mesh).setRenderingEnable(false);
		}
	}
}

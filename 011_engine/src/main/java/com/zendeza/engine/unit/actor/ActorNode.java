/*
 * Base for actors that link one M3G node to an owning Unit; activeFlag is 0 while free and 1 once
 * ActorPool.acquire lends the actor out.
 */
package com.zendeza.engine.unit.actor;

import com.zendeza.engine.unit.Unit;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;

public abstract class ActorNode
{
    protected Node       node;
    protected Node       parentNode;
    protected Unit       owner;
    public int           activeFlag   = 0;

    public ActorNode()
    {
    }

    public ActorNode(final Unit owner)
    {
        this.owner = owner;
    }

    /**
     * Leaves parentNode and activeFlag unchanged.
     */
    public void reset()
    {
        owner = null;
        node = null;
    }

    public final Node getNode()
    {
        return node;
    }

    public final Unit getOwner()
    {
        return owner;
    }

    public final void setOwner(final Unit owner)
    {
        this.owner = owner;
    }

    /**
     * parentNode must be set first, as attach or loadModel do.
     */
    public final void setUserData(final Unit unit)
    {
        ((Object3D) parentNode).setUserObject(unit);
    }

}

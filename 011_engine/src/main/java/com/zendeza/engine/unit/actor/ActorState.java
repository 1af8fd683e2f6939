package com.zendeza.engine.unit.actor;

import com.zendeza.engine.unit.Unit;

/**
 * The item actors that show enemy units, handed out each frame like ActorPool's role actors. No
 * level of this game places an enemy unit, so the pool holds none.
 */
public final class ActorState
{
    private static ActorState instance;
    private static ItemActor[] pool = new ItemActor[0];

    public static ActorState getInstance()
    {
        if (instance == null)
        {
            instance = new ActorState();
        }
        return instance;
    }

    /**
     * Frees every actor taken last frame.
     */
    public static void clearAll()
    {
        for (int i = 0; i < pool.length; ++i)
        {
            if (pool[i].getOwner() != null)
            {
                pool[i].getOwner().setVisual((ActorNode) null);
                pool[i].setOwner((Unit) null);
            }
            pool[i].activeFlag = 0;
        }
    }

    /**
     * Hides the free actors; acquire shows them again.
     */
    public static void updateAll()
    {
        for (int i = 0; i < pool.length; ++i)
        {
            pool[i].getNode().setRenderingEnable(pool[i].activeFlag != 0);
        }
    }

    /**
     * Returns null when every actor is in use.
     */
    public static ActorNode acquire(final Unit owner)
    {
        for (int i = 0; i < pool.length; ++i)
        {
            if (pool[i].activeFlag == 0)
            {
                owner.setVisual(pool[i]);
                pool[i].setOwner(owner);
                pool[i].getNode().setRenderingEnable(true);
                pool[i].activeFlag = 1;
                return pool[i];
            }
        }
        return null;
    }
}

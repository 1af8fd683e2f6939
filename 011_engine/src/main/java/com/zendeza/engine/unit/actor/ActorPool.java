/*
 * A fixed pool of three RoleActor visuals held in static state. initPool loads a model into each
 * slot, attachAll adds them to the world, acquire lends the first free one to a unit, and release
 * takes back every lent one. After clearAll empties the slots, initPool must run again before
 * acquire, attachAll or release.
 */
package com.zendeza.engine.unit.actor;

import com.zendeza.engine.unit.Unit;

import javax.microedition.m3g.World;

public final class ActorPool
{
    private static ActorPool instance;
    private static RoleActor[] pool = new RoleActor[3];

    private ActorPool()
    {
    }

    public static ActorPool getInstance()
    {
        if (instance == null)
        {
            instance = new ActorPool();
        }
        return instance;
    }

    public static void initPool(World world)
    {
        for (int i = 0; i < 3; ++i)
        {
            pool[i] = new RoleActor();
            pool[i].loadModel(world);
        }
    }

    public static void attachAll(World world)
    {
        for (int i = 0; i < 3; ++i)
        {
            pool[i].attachTo(world);
        }
    }

    public static void clearAll()
    {
        for (int i = 0; i < 3; ++i)
        {
            if (pool[i] != null)
            {
                pool[i].reset();
                pool[i] = null;
            }
        }
    }

    public static RoleActor acquire(final Unit owner)
    {
        for (int i = 0; i < 3; ++i)
        {
            // Expects initPool to have filled every slot; returns null when all three are in use.
            if (pool[i].activeFlag == 0)
            {
                owner.setVisual(pool[i]);
                pool[i].setOwner(owner);
                pool[i].setUserData(owner);
                pool[i].getNode().setRenderingEnable(true);
                pool[i].getNode().setPickingEnable(true);
                pool[i].activeFlag = 1;
                return pool[i];
            }
        }
        return null;
    }

    public static void release()
    {
        for (int i = 0; i < 3; ++i)
        {
            if (pool[i].activeFlag != 0)
            {
                // Stops the lent actor's HUD sprite, then unlinks owner and user object and hides
                // the node. One call frees all lent actors, not just one.
                pool[i].getHud().finish();
                pool[i].activeFlag = 0;
                if (pool[i].getOwner() != null)
                {
                    pool[i].getOwner().setVisual((ActorNode) null);
                    pool[i].setOwner((Unit) null);
                }
                pool[i].setUserData((Unit) null);
                pool[i].getNode().setRenderingEnable(false);
                pool[i].getNode().setPickingEnable(false);
            }
        }
    }
}

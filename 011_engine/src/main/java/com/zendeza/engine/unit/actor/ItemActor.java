package com.zendeza.engine.unit.actor;

import com.zendeza.toolkit.graphics.Sprite;

public final class ItemActor extends ActorNode
{
    private Sprite cachedHud;

    /**
     * Also drops the cached hud sprite reference.
     */
    public final void reset()
    {
        super.reset();
        cachedHud = null;
    }
}

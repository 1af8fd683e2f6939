/*
 * An actor that also drops its cached sprite when reset.
 */
package com.zendeza.engine.unit.actor;

import com.zendeza.sprite.AnimatedSprite;

public final class ItemActor extends ActorNode
{
    private AnimatedSprite cachedHud;

    public final void reset()
    {
        super.reset();
        cachedHud = null;
    }
}

package com.zendeza.engine.script;

import com.zendeza.engine.GameLoop;

import javax.microedition.m3g.Node;

/**
 * Something TNT can blow up, shown intact until destroy() swaps in its wreck.
 */
public final class Prop {
    public boolean destroyed;
    public Object intactNode;
    public Object brokenNode;

    /**
     * Blowing the prop up completes the stage it belongs to.
     */
    public final void destroy() {
        destroyed = true;
        ((Node) intactNode).setRenderingEnable(false);
        ((Node) intactNode).setPickingEnable(false);
        ((Node) brokenNode).setRenderingEnable(true);
        GameLoop.getInstance().handleSceneUpdate(GameState.getInstance().getLevel().getScene());
    }
}

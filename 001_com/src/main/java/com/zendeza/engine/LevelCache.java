package com.zendeza.engine;

import com.zendeza.effects.EffectManager;

/**
 * Per-level caches dropped before a level is reloaded: the effect sprite pools.
 */
public final class LevelCache {
    public static void clear() {
        EffectManager.getInstance().clear();
    }
}

/*
 * Record with a registry index and a capacity value.
 */
package com.zendeza.engine.combat;

public final class Slot {
    public int index;
    public int capacity;
    private boolean ready = false;
    private boolean active = false;
    private boolean visible = false;
}

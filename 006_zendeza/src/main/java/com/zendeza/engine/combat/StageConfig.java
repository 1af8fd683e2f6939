/*
 * Holds one stage's public settings: stock count and total, a three-level table, the reach radius
 * and step speed that Shot.update reads, and effect ids (phase for the tracer, group for impacts);
 * the constructor starts ids and priority at -1.
 */
package com.zendeza.engine.combat;

public final class StageConfig {
    public int count;
    public int[][][] table;
    public int index;
    public int duration;
    public float radius;
    public boolean looping;
    public int priority;
    public float speed;
    public int kind, phase;
    public int group;
    public int total;
    public boolean registered = true;
    public boolean hidden = false;
    public boolean bounces = false;
    public boolean locked = false;
    public int level = 1;
    public boolean persistent = false;
    public StageConfig() { speed = 2.1474836E09F; looping = true; kind = -1; phase = -1; group = -1; priority = -1; }
}

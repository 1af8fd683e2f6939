package com.zendeza.engine.script;

/**
 * A supply lying in the world. type is its GameStrings.itemNames index: 4 is TNT, 5 to 7 clips.
 */
public final class SceneObject {
    public int type;
    /** Where it lies at the start of the level. */
    public float[] position;
    /** Its node in the world; the node's user object is this supply, so a shot can find TNT. */
    public Object node;
    public boolean collected;
}

/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Submesh indices, kept as a triangle list for picks.
 */
package javax.microedition.m3g;

public abstract class IndexBuffer extends Object3D {
    int[] triangles = new int[0];

    public int getIndexCount() { return triangles.length; }
}

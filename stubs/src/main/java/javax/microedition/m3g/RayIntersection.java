/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * The result of a pick: node, distance along the ray, ray, texture coordinates and normal.
 */
package javax.microedition.m3g;

public class RayIntersection {
    Node intersected;
    float distance;
    int submesh;
    final float[] ray = new float[6];
    final float[] s = new float[2];
    final float[] t = new float[2];
    final float[] normal = {0, 0, 1};

    void set(Node node, float distance, float[] ray, int submesh) {
        this.intersected = node;
        this.distance = distance;
        this.submesh = submesh;
        System.arraycopy(ray, 0, this.ray, 0, 6);
    }

    void copy(RayIntersection o) {
        set(o.intersected, o.distance, o.ray, o.submesh);
        System.arraycopy(o.s, 0, s, 0, 2);
        System.arraycopy(o.t, 0, t, 0, 2);
        System.arraycopy(o.normal, 0, normal, 0, 3);
    }

    public Node getIntersected() { return intersected; }

    public float getDistance() { return distance; }

    public int getSubmeshIndex() { return submesh; }

    public void getRay(float[] out) { System.arraycopy(ray, 0, out, 0, 6); }

    public float getTextureS(int index) { return s[index]; }

    public float getTextureT(int index) { return t[index]; }

    public float getNormalX() { return normal[0]; }

    public float getNormalY() { return normal[1]; }

    public float getNormalZ() { return normal[2]; }
}

/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Vertex data, submeshes and appearances; picks test its triangles for real.
 */
package javax.microedition.m3g;

import java.util.Arrays;
import java.util.List;

public class Mesh extends Node {
    VertexBuffer vertices;
    IndexBuffer[] submeshes;
    Appearance[] appearances;

    public Mesh(VertexBuffer vertices, IndexBuffer submesh, Appearance appearance) {
        this(vertices, new IndexBuffer[] {submesh}, new Appearance[] {appearance});
    }

    public Mesh(VertexBuffer vertices, IndexBuffer[] submeshes, Appearance[] appearances) {
        if (vertices == null || submeshes == null) {
            throw new NullPointerException();
        }
        this.vertices = vertices;
        this.submeshes = submeshes.clone();
        this.appearances = appearances == null ? new Appearance[submeshes.length] : appearances.clone();
    }

    public VertexBuffer getVertexBuffer() { return vertices; }

    public IndexBuffer getIndexBuffer(int index) { return submeshes[index]; }

    public int getSubmeshCount() { return submeshes.length; }

    public Appearance getAppearance(int index) { return appearances[index]; }

    public void setAppearance(int index, Appearance appearance) { appearances[index] = appearance; }

    @Override
    void collectReferences(List<Object3D> out) {
        out.add(vertices);
        out.addAll(Arrays.asList(submeshes));
        for (Appearance a : appearances) {
            if (a != null) {
                out.add(a);
            }
        }
    }

    @Override
    void afterDuplicate() {
        super.afterDuplicate();
        appearances = appearances.clone();
    }

    /** Tests the ray (in the picking group's space) against this mesh, whose transform from that group is t. */
    void pick(Transform t, float[] ray, RayIntersection best) {
        Transform inverse = new Transform(t);
        try {
            inverse.invert();
        } catch (ArithmeticException e) {
            return;
        }
        float[] o = {ray[0], ray[1], ray[2], 1, ray[3], ray[4], ray[5], 0};
        inverse.transform(o);
        float[] origin = {o[0], o[1], o[2]};
        float[] dir = {o[4], o[5], o[6]};
        float[] p = vertices.positionsArray();
        if (p == null) {
            return;
        }
        for (int sub = 0; sub < submeshes.length; sub++) {
            int[] tri = submeshes[sub].triangles;
            for (int i = 0; i + 2 < tri.length; i += 3) {
                float[] hit = intersect(origin, dir, p, tri[i], tri[i + 1], tri[i + 2]);
                if (hit != null && hit[0] < best.distance) {
                    best.set(this, hit[0], ray, sub);
                    vertices.fillHit(best, tri[i], tri[i + 1], tri[i + 2], hit[1], hit[2], t);
                }
            }
        }
    }

    /** Moeller-Trumbore: returns {t, u, v} or null; both faces count. */
    private static float[] intersect(float[] o, float[] d, float[] p, int a, int b, int c) {
        float[] e1 = new float[3], e2 = new float[3], s = new float[3];
        for (int k = 0; k < 3; k++) {
            e1[k] = p[b * 3 + k] - p[a * 3 + k];
            e2[k] = p[c * 3 + k] - p[a * 3 + k];
            s[k] = o[k] - p[a * 3 + k];
        }
        float[] h = cross(d, e2);
        float det = dot(e1, h);
        if (Math.abs(det) < 1e-9f) {
            return null;
        }
        float u = dot(s, h) / det;
        if (u < 0 || u > 1) {
            return null;
        }
        float[] q = cross(s, e1);
        float v = dot(d, q) / det;
        if (v < 0 || u + v > 1) {
            return null;
        }
        float t = dot(e2, q) / det;
        return t < 0 ? null : new float[] {t, u, v};
    }

    static float[] cross(float[] a, float[] b) {
        return new float[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private static float dot(float[] a, float[] b) { return a[0] * b[0] + a[1] * b[1] + a[2] * b[2]; }
}

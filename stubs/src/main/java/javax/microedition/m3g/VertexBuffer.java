/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Positions, texture coordinates and normals with their scale and bias.
 */
package javax.microedition.m3g;

import java.util.List;

public class VertexBuffer extends Object3D {
    private VertexArray positions;
    private float positionScale = 1;
    private float[] positionBias = new float[3];
    private final VertexArray[] texCoords = new VertexArray[2];
    private final float[] texScale = {1, 1};
    private final float[][] texBias = new float[2][3];
    private VertexArray normals;

    public int getVertexCount() { return positions != null ? positions.getVertexCount() : 0; }

    public void setPositions(VertexArray positions, float scale, float[] bias) {
        this.positions = positions;
        this.positionScale = scale;
        this.positionBias = bias == null ? new float[3] : bias.clone();
    }

    public VertexArray getPositions(float[] scaleBias) {
        if (scaleBias != null) {
            scaleBias[0] = positionScale;
            System.arraycopy(positionBias, 0, scaleBias, 1, 3);
        }
        return positions;
    }

    public void setTexCoords(int index, VertexArray coords, float scale, float[] bias) {
        texCoords[index] = coords;
        texScale[index] = scale;
        texBias[index] = new float[3];
        if (bias != null) {
            System.arraycopy(bias, 0, texBias[index], 0, Math.min(3, bias.length));
        }
    }

    public VertexArray getTexCoords(int index, float[] scaleBias) {
        if (scaleBias != null && texCoords[index] != null) {
            scaleBias[0] = texScale[index];
            for (int k = 0; k < texCoords[index].getComponentCount(); k++) {
                scaleBias[1 + k] = texBias[index][k];
            }
        }
        return texCoords[index];
    }

    public void setNormals(VertexArray normals) { this.normals = normals; }

    public VertexArray getNormals() { return normals; }

    @Override
    void collectReferences(List<Object3D> out) {
        if (positions != null) {
            out.add(positions);
        }
        for (VertexArray a : texCoords) {
            if (a != null) {
                out.add(a);
            }
        }
        if (normals != null) {
            out.add(normals);
        }
    }

    /** Scaled and biased positions, three floats a vertex. */
    float[] positionsArray() {
        if (positions == null) {
            return null;
        }
        int n = positions.getVertexCount();
        float[] p = new float[n * 3];
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < 3; k++) {
                p[i * 3 + k] = positionScale * (k < positions.getComponentCount() ? positions.value(i, k) : 0) + positionBias[k];
            }
        }
        return p;
    }

    /** Interpolates texture coordinates and the normal at barycentric (u, v) of triangle a, b, c. */
    void fillHit(RayIntersection ri, int a, int b, int c, float u, float v, Transform toGroup) {
        float w = 1 - u - v;
        for (int unit = 0; unit < 2; unit++) {
            VertexArray tc = texCoords[unit];
            if (tc == null) {
                ri.s[unit] = 0;
                ri.t[unit] = 0;
                continue;
            }
            ri.s[unit] = texScale[unit] * (w * tc.value(a, 0) + u * tc.value(b, 0) + v * tc.value(c, 0)) + texBias[unit][0];
            ri.t[unit] = texScale[unit] * (w * tc.value(a, 1) + u * tc.value(b, 1) + v * tc.value(c, 1)) + texBias[unit][1];
        }
        float[] n = new float[4];
        if (normals != null) {
            for (int k = 0; k < 3; k++) {
                n[k] = w * normals.value(a, k) + u * normals.value(b, k) + v * normals.value(c, k);
            }
        } else {
            float[] p = positionsArray();
            float[] e1 = new float[3], e2 = new float[3];
            for (int k = 0; k < 3; k++) {
                e1[k] = p[b * 3 + k] - p[a * 3 + k];
                e2[k] = p[c * 3 + k] - p[a * 3 + k];
            }
            System.arraycopy(Mesh.cross(e1, e2), 0, n, 0, 3);
        }
        toGroup.transform(n);
        float len = (float) Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
        for (int k = 0; k < 3; k++) {
            ri.normal[k] = len == 0 ? 0 : n[k] / len;
        }
    }
}

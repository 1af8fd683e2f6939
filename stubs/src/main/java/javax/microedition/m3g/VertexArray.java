/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Vertex components kept as given, for picks and for callers that read them back.
 */
package javax.microedition.m3g;

public class VertexArray extends Object3D {
    private final int count;
    private final int components;
    private final int componentSize;
    private final short[] values;

    public VertexArray(int numVertices, int numComponents, int componentSize) {
        if (numVertices < 1 || numComponents < 2 || numComponents > 4 || componentSize < 1 || componentSize > 2) {
            throw new IllegalArgumentException();
        }
        this.count = numVertices;
        this.components = numComponents;
        this.componentSize = componentSize;
        this.values = new short[numVertices * numComponents];
    }

    public int getVertexCount() { return count; }

    public int getComponentCount() { return components; }

    public int getComponentType() { return componentSize; }

    public void set(int firstVertex, int numVertices, short[] values) {
        System.arraycopy(values, 0, this.values, firstVertex * components, numVertices * components);
    }

    public void set(int firstVertex, int numVertices, byte[] values) {
        for (int i = 0; i < numVertices * components; i++) {
            this.values[firstVertex * components + i] = values[i];
        }
    }

    public void get(int firstVertex, int numVertices, short[] out) {
        System.arraycopy(values, firstVertex * components, out, 0, numVertices * components);
    }

    float value(int vertex, int component) { return values[vertex * components + component]; }
}

/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Triangle strips, unrolled into triangles.
 */
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
    public TriangleStripArray(int[] indices, int[] stripLengths) {
        int count = 0;
        for (int len : stripLengths) {
            count += Math.max(0, len - 2);
        }
        triangles = new int[count * 3];
        int at = 0, base = 0;
        for (int len : stripLengths) {
            for (int i = 0; i + 2 < len; i++) {
                triangles[at++] = indices[base + i];
                triangles[at++] = indices[base + i + 1];
                triangles[at++] = indices[base + i + 2];
            }
            base += len;
        }
    }

    public TriangleStripArray(int firstIndex, int[] stripLengths) {
        this(sequence(firstIndex, stripLengths), stripLengths);
    }

    private static int[] sequence(int first, int[] stripLengths) {
        int total = 0;
        for (int len : stripLengths) {
            total += len;
        }
        int[] indices = new int[total];
        for (int i = 0; i < total; i++) {
            indices[i] = first + i;
        }
        return indices;
    }
}

/*
 * Plain holder for one mesh's raw index, vertex and texture-coordinate arrays. The arrays are
 * stored by reference, and id stays -1 unless the full constructor sets it.
 */
package unnamed;

import javax.microedition.m3g.Mesh;

public final class MeshData {
	public int id = -1;
	public Mesh mesh;
	public int[] vertexIndices;
	public int[] texIndices;
	public float[] vertices;
	public float[] normals;
	public float[] texCoords;

	public MeshData() {
	}

	public MeshData(int n, int[] nArray, int[] nArray2, float[] fArray, float[] fArray2) {
		this.id = n;
		this.vertexIndices = nArray;
		this.texIndices = nArray2;
		this.vertices = fArray;
		this.texCoords = fArray2;
	}
}

/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * A mesh with its skeleton group; picks use the rest pose.
 */
package javax.microedition.m3g;

import java.util.List;

public class SkinnedMesh extends Mesh {
    private Group skeleton;

    public SkinnedMesh(VertexBuffer vertices, IndexBuffer submesh, Appearance appearance, Group skeleton) {
        super(vertices, submesh, appearance);
        this.skeleton = skeleton;
        skeleton.parent = this;
    }

    public Group getSkeleton() { return skeleton; }

    @Override
    void collectReferences(List<Object3D> out) {
        super.collectReferences(out);
        out.add(skeleton);
    }

    @Override
    void afterDuplicate() {
        super.afterDuplicate();
        skeleton = (Group) skeleton.duplicate();
        skeleton.parent = this;
    }
}

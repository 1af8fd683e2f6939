/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Children and picks are kept for real: a pick tests the ray against every pickable mesh's triangles.
 */
package javax.microedition.m3g;

import java.util.ArrayList;
import java.util.List;

public class Group extends Node {
    List<Node> children = new ArrayList<>();

    public void addChild(Node child) {
        if (child == null) {
            throw new NullPointerException();
        }
        if (child == this || child instanceof World) {
            throw new IllegalArgumentException();
        }
        if (child.parent == this) {
            return;
        }
        if (child.parent instanceof Group) {
            ((Group) child.parent).removeChild(child);
        }
        child.parent = this;
        children.add(child);
    }

    public void removeChild(Node child) {
        if (child != null && children.remove(child)) {
            child.parent = null;
        }
    }

    public int getChildCount() { return children.size(); }

    public Node getChild(int index) { return children.get(index); }

    @Override
    void collectReferences(List<Object3D> out) { out.addAll(children); }

    @Override
    void afterDuplicate() {
        super.afterDuplicate();
        List<Node> old = children;
        children = new ArrayList<>();
        for (Node n : old) {
            Node copy = (Node) n.duplicate();
            copy.parent = this;
            children.add(copy);
        }
    }

    public boolean pick(int scope, float ox, float oy, float oz, float dx, float dy, float dz, RayIntersection ri) {
        float[] ray = {ox, oy, oz, dx, dy, dz};
        RayIntersection best = new RayIntersection();
        best.distance = Float.MAX_VALUE;
        visit(this, new Transform(), scope, ray, best);
        if (best.intersected == null) {
            return false;
        }
        if (ri != null) {
            ri.copy(best);
        }
        return true;
    }

    /** x and y are viewport coordinates in 0..1; the ray runs from the near to the far plane. */
    public boolean pick(int scope, float x, float y, Camera camera, RayIntersection ri) {
        Transform toGroup = new Transform();
        if (!camera.getTransformTo(this, toGroup)) {
            return false;
        }
        float h = (float) Math.tan(Math.toRadians(camera.fovy / 2));
        float nx = (2 * x - 1) * h * camera.aspect;
        float ny = (1 - 2 * y) * h;
        float[] p = {nx * camera.near, ny * camera.near, -camera.near, 1, nx * camera.far, ny * camera.far, -camera.far, 1};
        toGroup.transform(p);
        return pick(scope, p[0], p[1], p[2], p[4] - p[0], p[5] - p[1], p[6] - p[2], ri);
    }

    private static void visit(Group group, Transform groupToHere, int scope, float[] ray, RayIntersection best) {
        for (Node child : group.children) {
            if (!child.isPickingEnabled()) {
                continue;
            }
            Transform t = new Transform(groupToHere);
            Transform local = new Transform();
            child.getCompositeTransform(local);
            t.postMultiply(local);
            if (child instanceof Group) {
                visit((Group) child, t, scope, ray, best);
            } else if (child instanceof Mesh && (child.getScope() & scope) != 0) {
                ((Mesh) child).pick(t, ray, best);
            }
        }
    }
}

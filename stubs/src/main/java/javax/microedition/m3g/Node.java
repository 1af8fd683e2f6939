/*
 * Stand-in for JSR-184 (M3G), javax.microedition.m3g: a renderer the phone lacks here.
 * Parent link, enable flags, alpha factor, scope, alignment and getTransformTo kept for real.
 */
package javax.microedition.m3g;

public abstract class Node extends Transformable {
    public static final int NONE = 144;
    public static final int ORIGIN = 145;
    public static final int X_AXIS = 146;
    public static final int Y_AXIS = 147;
    public static final int Z_AXIS = 148;

    Node parent;
    private boolean renderingEnabled = true;
    private boolean pickingEnabled = true;
    private float alphaFactor = 1f;
    private int scope = -1;
    private Node zReference;
    private int zTarget = NONE;

    public Node getParent() { return parent; }

    public void setRenderingEnable(boolean enable) { renderingEnabled = enable; }

    public boolean isRenderingEnabled() { return renderingEnabled; }

    public void setPickingEnable(boolean enable) { pickingEnabled = enable; }

    public boolean isPickingEnabled() { return pickingEnabled; }

    public void setAlphaFactor(float alpha) { alphaFactor = alpha; }

    public float getAlphaFactor() { return alphaFactor; }

    public void setScope(int scope) { this.scope = scope; }

    public int getScope() { return scope; }

    public void setAlignment(Node zRef, int zTarget, Node yRef, int yTarget) {
        this.zReference = zRef;
        this.zTarget = zTarget;
    }

    /** Turns the orientation so this node's Z axis points along its Z reference's Z axis. */
    public void align(Node reference) {
        Node ref = zReference != null ? zReference : reference;
        if (zTarget != Z_AXIS || ref == null || parent == null) {
            return;
        }
        Transform t = new Transform();
        if (!ref.getTransformTo(parent, t)) {
            return;
        }
        float[] z = {0, 0, 1, 0};
        t.transform(z);
        float len = (float) Math.sqrt(z[0] * z[0] + z[1] * z[1] + z[2] * z[2]);
        if (len == 0) {
            return;
        }
        float dot = z[2] / len;
        float ax = -z[1], ay = z[0];
        float axisLen = (float) Math.sqrt(ax * ax + ay * ay);
        if (axisLen < 1e-6f) {
            orientation.setIdentity();
            if (dot < 0) {
                orientation.postRotate(180, 0, 1, 0);
            }
        } else {
            orientation.set(Transform.rotation((float) Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, dot)))), ax, ay, 0));
        }
    }

    /** This node's transform to the root of its tree. */
    Transform toRoot() {
        Transform t = new Transform();
        Node n = this;
        while (n != null) {
            Transform local = new Transform();
            n.getCompositeTransform(local);
            local.postMultiply(t);
            t = local;
            n = n.parent;
        }
        return t;
    }

    Node root() {
        Node n = this;
        while (n.parent != null) {
            n = n.parent;
        }
        return n;
    }

    public boolean getTransformTo(Node target, Transform transform) {
        if (target == null || root() != target.root()) {
            return false;
        }
        Transform inverse = target.toRoot();
        inverse.invert();
        inverse.postMultiply(toRoot());
        transform.set(inverse);
        return true;
    }

    @Override
    void afterDuplicate() {
        super.afterDuplicate();
        parent = null;
    }
}

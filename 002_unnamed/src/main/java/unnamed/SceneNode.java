/*
 * Abstract link between an owning Entity and its M3G scene-graph Node plus an optional child Node.
 * Subclasses set node and childNode, and clear() nulls all three references.
 */
package unnamed;

import javax.microedition.m3g.Node;

public abstract class SceneNode {
    private Entity owner;

    protected Node node;
    protected Node childNode;

    public int index = 0;

    public SceneNode(Entity owner) {
        this.owner = owner;
    }

    public SceneNode() {
    }

    public void clear() {
        this.owner = null;
        this.node = null;
        this.childNode = null;
    }

    public final Node getNode() {
        return this.node;
    }

    public final Node getChildNode() {
        return this.childNode;
    }

    public final Entity getOwner() {
        return this.owner;
    }

    public final void setOwner(Entity owner) {
        this.owner = owner;
    }
}

/*
 * Abstract holder for a model's scene node, a shadow node and the owning entity, with subclasses
 * building the node in createNode. setVisible needs node to be set first, and reset drops all
 * three references.
 */
package unnamed;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

// used as a base class by model components
public abstract class NodeComponent {
	
	protected Node node;
	protected Node shadowNode;
	private Entity2 owner;
	
	public NodeComponent() {
	}
	
	public NodeComponent(Entity2 owner) {
		this.owner = owner;
	}
	
	public abstract Node createNode(World m3g);
	
	// clears the owner and node references
	public void reset() {
		owner = null;
		node = null;
		shadowNode = null;
	}
	
	public final void setVisible(boolean visible) {
		node.setRenderingEnable(visible);
	}
	
	public final Node getNode() {
		return node;
	}
	
	public final Node getShadowNode() {
		return shadowNode;
	}
	
	public final Entity2 getOwner() {
		return owner;
	}
	
	public final void setOwner(Entity2 owner) {
		this.owner = owner;
	}
}

package unnamed;

import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

import com.zendeza.engine.CameraManager;

/**
 * The first-person player's model: the "MAIN" camera, put into the world the player joins.
 */
public final class CameraNode extends NodeComponent {
	public final Node createNode(World world) {
		node = CameraManager.getInstance().getCamera("MAIN");
		world.addChild(node);
		return node;
	}
}

package unnamed;

import org.jogamp.java3d.Node;

/** The 3D node an item built for a view. */
public class SceneNode {

	public final Node node;

	public SceneNode(Node node) {
		this.node = node;
	}
}

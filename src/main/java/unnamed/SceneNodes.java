package unnamed;

import annotations.Nullable2;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Node;
import org.jogamp.java3d.TransformGroup;

public class SceneNodes {

	public static BranchGroup findChildByName(String id, TransformGroup group) {
		if (group == null)return null;
		for (int i = 0; i < group.numChildren(); ++i) {
			Node node = (group.getChild(i));
			Object object = node.getUserData();
			if (object != null && (object instanceof String)) {
				String strUserData = (String) object;
				if (strUserData.equals(id)) {
					return (BranchGroup) node;
				}
			}
		}
		return null;
	}

	public static Object findUserData(Node node) {
		if (node == null)return null;
		while (true) {
			if (node.getUserData() != null)
				return node.getUserData();
			node = node.getParent();
			if (node == null)break;
		}
		return null;
	}

	/**
	 * Walks up from the given node through its parents and returns the first
	 * user data that is an {@link Ancestor}.
	 *
	 * @param node start node, may be null
	 * @return nearest associated Ancestor instance, or null
	 */
	@Nullable2
	public static Ancestor findGrAncestor(@Nullable2 Node node) {
		while (true) {
			if (node == null)return null;
			Object object = node.getUserData();
			if (object instanceof Ancestor) {
				return (Ancestor) object;
			} else {
				node = node.getParent();
			}
		}
	}

}

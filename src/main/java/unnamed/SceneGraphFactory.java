package unnamed;

import org.jogamp.java3d.Group;
import org.jogamp.java3d.TransformGroup;

/**
 * Makes the groups of the 3D scene graphs.
 */
public final class SceneGraphFactory {

	private SceneGraphFactory() {
	}

	/** A named transform group whose children can be added and removed; {@code writable}: its transform too. */
	public static TransformGroup createGroup(String name, boolean writable) {
		TransformGroup group = new TransformGroup();
		group.setName(name);
		group.setCapability(Group.ALLOW_CHILDREN_EXTEND);
		group.setCapability(Group.ALLOW_CHILDREN_WRITE);
		if (writable)
			group.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		return group;
	}
}

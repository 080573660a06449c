package unnamed;

import gfx.Transform;

import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;

/** Builds the Java3D group nodes of scene objects. */
public final class SceneBuilder {

	private SceneBuilder() {
	}

	/**
	 * A transform group placing its children by the transform.
	 * @param writable the transform can be changed while the scene is live
	 */
	public static TransformGroup buildGroup(Transform transform, boolean writable) {
		TransformGroup group = new TransformGroup(new Transform3D(transform));
		if (writable) {
			group.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		}
		return group;
	}
}

package unnamed;

import java.nio.file.Path;

/**
 * The context a scene object or a layout ({@link AbstractLayout#getContext()}) belongs to:
 * its name, its frame loader, whether it is placed by a world transform, and its export folders.
 */
public interface ContextSource {

	/** The name of this context. */
	String getName();

	/** The loader of the frames of this context. */
	FrameLoader getHandle();

	/** Whether the context is placed in the world by a transform. */
	boolean isTransformed();

	/** The folder last used for output of this context. */
	Path getLastPath();

	/** The default folder for output of this context. */
	Path getDefaultPath();

	/** The model of this context; null if it has none. */
	default Model2 getModel() {
		return null;
	}

	/** The transform from this context into the world (identity unless transformed); a copy. */
	default gfx.Matrix3 getWorldMatrix(boolean inverse) {
		return MatrixMath.identityMatrix();
	}

	/** The transform from the world into this context; a copy. */
	default gfx.Matrix3 getLocalMatrix(boolean inverse) {
		gfx.Matrix3 m = getWorldMatrix(inverse);
		m.invert();
		return m;
	}
}

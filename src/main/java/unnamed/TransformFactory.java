package unnamed;

import java.nio.file.Path;

import gfx.Matrix3;

/**
 * The transform that places an imported file in the scene.
 */
public final class TransformFactory {

	private TransformFactory() {
	}

	/**
	 * The transform of a file of format {@code item} read from {@code path}: its coordinates, in the point format
	 * {@code format} and the length unit of factor {@code scale}, into the world axes of {@code context} (which the
	 * point formats share): a scale by {@code scale}.
	 */
	public static Matrix3 create(SourceItem item, Path path, PointSource format, double scale, Context context) {
		Matrix3 m = new Matrix3();
		m.setIdentity();
		m.setScale(scale);
		return m;
	}
}

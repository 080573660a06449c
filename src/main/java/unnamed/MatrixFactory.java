package unnamed;

import gfx.Matrix3;

/**
 * Shared matrices.
 */
public final class MatrixFactory {

	/** The identity (do not change it). */
	public static final Matrix3 IDENTITY = MatrixMath.identityMatrix();

	private MatrixFactory() {
	}
}

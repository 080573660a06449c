package unnamed;

import gfx.Matrix3;

/**
 * A mesh of a scene object placed in the world by a matrix (e.g. a sphere's scaled placement), applied to a view.
 */
public class Geometry {

	private Matrix3 matrix = new Matrix3();

	public Geometry() {
		matrix.setIdentity();
	}

	public Matrix3 getMatrix() {
		return matrix;
	}

	public void setMatrix(Matrix3 matrix) {
		this.matrix = matrix;
	}
}

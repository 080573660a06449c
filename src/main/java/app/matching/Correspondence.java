package app.matching;

import org.jogamp.vecmath.AxisAngle4d;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Vector3d;

import gfx.Matrix3;

/**
 * A relative pose found by matching a frame against a reference image: a 4x4 transform, the id of the reference,
 * the index of the scale it was found at and the number of inlier matches behind it.
 */
public class Correspondence {

	private final Matrix3 matrix;
	private int id = -1;
	private int index = -1;
	private int inliers;

	public Correspondence(Matrix3 matrix) {
		this.matrix = matrix != null ? new Matrix3(matrix) : null;
	}

	Correspondence(Matrix3 matrix, int id, int index, int inliers) {
		this(matrix);
		this.id = id;
		this.index = index;
		this.inliers = inliers;
	}

	/** The transform from the frame of {@code a} to the frame of {@code b}: inverse(a) * b. */
	public static Matrix3 relative(Matrix3 a, Matrix3 b) {
		Matrix3 m = new Matrix3(a);
		m.invert();
		m.mul(b);
		return m;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * True when there is a transform backed by at least {@code minInliers} matches, found at scale index
	 * {@code scaleIndex} (negative: any).
	 */
	public boolean isValid(int minInliers, int scaleIndex) {
		return matrix != null && inliers >= minInliers && (scaleIndex < 0 || index == scaleIndex);
	}

	/** A copy of the transform. */
	public Matrix3 toMatrix() {
		return new Matrix3(matrix);
	}

	/** The translation, rotation (axis and angle in degrees) and scale of the transform, on one line. */
	public String summary() {
		Matrix3d r = new Matrix3d();
		Vector3d t = new Vector3d();
		double scale = matrix.get(r, t);
		AxisAngle4d a = new AxisAngle4d();
		a.set(r);
		return String.format("t=(%.4f, %.4f, %.4f) axis=(%.4f, %.4f, %.4f) angle=%.3f scale=%.4f",
				t.x, t.y, t.z, a.x, a.y, a.z, Math.toDegrees(a.angle), scale);
	}

	static Vector3d translation(Matrix3 m) {
		Vector3d t = new Vector3d();
		m.get(t);
		return t;
	}
}

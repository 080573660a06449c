package unnamed;

import gfx.Point32;
import gfx.Vector3;

import java.util.List;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

/**
 * Principal-component fit of a point set.
 */
public final class PointSetFitter {

	private PointSetFitter() {
	}

	/**
	 * Centroid and principal axes of the points; axes[0] has the smallest spread, axes[2] the largest,
	 * and axisIndex points at the largest. Null for an empty list.
	 */
	public static FitResult fit(List<Point32> points, double[] weights) {
		if (points == null || points.isEmpty()) {
			return null;
		}
		double sw = 0, cx = 0, cy = 0, cz = 0;
		for (int i = 0; i < points.size(); i++) {
			double w = weights == null ? 1.0 : weights[i];
			Point32 p = points.get(i);
			cx += w * p.x;
			cy += w * p.y;
			cz += w * p.z;
			sw += w;
		}
		cx /= sw;
		cy /= sw;
		cz /= sw;
		double[][] c = new double[3][3];
		for (int i = 0; i < points.size(); i++) {
			double w = weights == null ? 1.0 : weights[i];
			Point32 p = points.get(i);
			double[] d = { p.x - cx, p.y - cy, p.z - cz };
			for (int a = 0; a < 3; a++) {
				for (int b = 0; b < 3; b++) {
					c[a][b] += w * d[a] * d[b];
				}
			}
		}
		EigenvalueDecomposition eig = new Matrix(c).eig();
		double[] values = eig.getRealEigenvalues();
		Matrix v = eig.getV();
		Integer[] order = { 0, 1, 2 };
		java.util.Arrays.sort(order, (a, b) -> Double.compare(values[a], values[b]));
		FitResult result = new FitResult();
		result.center = new Point32(cx, cy, cz);
		result.axes = new Vector3[3];
		for (int k = 0; k < 3; k++) {
			int col = order[k];
			Vector3 axis = new Vector3(v.get(0, col), v.get(1, col), v.get(2, col));
			axis.normalize();
			result.axes[k] = axis;
		}
		result.axisIndex = 2;
		return result;
	}
}

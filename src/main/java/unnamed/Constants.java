package unnamed;

import java.util.Arrays;
import java.util.List;

import Jama.Matrix;

/**
 * Base of the least-squares shape fitters (Levenberg-Marquardt). A model gives the distance of a point to the
 * shape, the residual of that distance and its partial derivatives by each parameter; the fit moves
 * {@link #params} from their start values to the minimum of the (weighted) squared residuals and leaves the
 * rms residual in {@link #error}.
 */
public abstract class Constants {

	private static final int MAX_ITERATIONS = 100;

	public double[] params;

	public double error = Double.NaN;

	/** Model data beside the parameters, handed to the model's functions (null when unused). */
	protected double[] extra;

	public abstract double residual(double x, double y, double z, double[] params, double[] extra, double distance);

	public abstract double distanceTo(double x, double y, double z, double[] params, double[] extra);

	public abstract double partialDerivative(int param, double x, double y, double z, double[] params, double[] extra,
			double distance);

	public abstract int paramCount();

	/** The most points a fit uses (a regular sample is taken from longer lists). */
	public abstract int maxPoints();

	/** Obfuscator guard holder: null keeps the callers on their normal path. */
	public static String[] getFlags() {
		return null;
	}

	/** Obfuscator guard holder (read by the status messages): null keeps their switches on the normal path. */
	public static String[] getTable() {
		return null;
	}

	protected void init(int count) {
		params = new double[count];
	}

	public void setParams(double[] values) {
		params = values.clone();
	}

	public void setCoefficients(double[] values) {
		setParams(values);
	}

	public double[] getParams() {
		return params;
	}

	public double getError() {
		return error;
	}

	/** The loss of the fit (its error): the smaller, the better the model fits. */
	public double getLoss() {
		return error;
	}

	/** Fits the points with a non-zero weight (all when weights is null), starting from the current parameters. */
	public void fit(List<Hit> points, short[] weights) {
		fit(points, weights, null);
	}

	/** As {@link #fit(List, short[])}, and leaves each point's residual in residuals (when not null). */
	public void fit(List<Hit> points, short[] weights, double[] residuals) {
		solve(points, weights);
		if (residuals != null) {
			for (int i = 0; i < points.size() && i < residuals.length; i++) {
				residuals[i] = residualOf(points.get(i), params);
			}
		}
	}

	/**
	 * Fits the model, from its current coefficients, on the points of the point sources {@code layouts} (arranged
	 * with depth {@code n} and {@code flag}) and of the candidate items among {@code constraints} that pass the
	 * {@code solids} and the constraints among {@code constraints} ({@link Finder#find}).
	 */
	public void build(List<AbstractLayout> layouts, List solids, List constraints, boolean flag, int n,
			Context context, java.util.Map<Settings3, Settings3> map, int n2) {
		List<Constraint> all = new java.util.ArrayList<>();
		List<Item> items = new java.util.ArrayList<>();
		for (Object entry : solids) {
			if (entry instanceof Constraint c)
				all.add(c);
		}
		for (Object entry : constraints) {
			if (entry instanceof Constraint c)
				all.add(c);
			else if (entry instanceof Item item)
				items.add(item);
		}
		fit(Finder.find(all, layouts, items, context, n, flag, n2, null, 0, p -> new Hit(p.x, p.y, p.z, 0), map),
				null);
	}

	/** Refines the current parameters on the points (see {@link #fit(List, short[], double[])}). */
	public void refine(List<Hit> points, short[] weights, double[] residuals) {
		fit(points, weights, residuals);
	}

	/** Fits a sample of at most {@link #maxPoints()} of the points. */
	public void fitSamples(List<Hit> points, short[] weights) {
		fit(points, weights, null);
	}

	private double residualOf(Hit h, double[] p) {
		double x = h.getX(), y = h.getY(), z = h.getZ();
		return residual(x, y, z, p, extra, distanceTo(x, y, z, p, extra));
	}

	private double rms(List<Hit> pts, short[] w, int step, double[] p) {
		double sum = 0.0, total = 0.0;
		for (int i = 0; i < pts.size(); i += step) {
			double wi = w == null ? 1.0 : w[i];
			if (wi == 0.0) {
				continue;
			}
			double r = residualOf(pts.get(i), p);
			sum += wi * r * r;
			total += wi;
		}
		return total > 0.0 ? Math.sqrt(sum / total) : Double.NaN;
	}

	private void solve(List<Hit> pts, short[] w) {
		int n = paramCount();
		if (params == null || params.length < n) {
			params = params == null ? new double[n] : Arrays.copyOf(params, n);
		}
		int step = Math.max(1, (pts.size() + maxPoints() - 1) / maxPoints());
		double lambda = 1e-3;
		double current = rms(pts, w, step, params);
		if (Double.isNaN(current)) {
			error = current;
			return;
		}
		for (int iter = 0; iter < MAX_ITERATIONS; iter++) {
			double[][] jtj = new double[n][n];
			double[] jtr = new double[n];
			double[] d = new double[n];
			for (int i = 0; i < pts.size(); i += step) {
				double wi = w == null ? 1.0 : w[i];
				if (wi == 0.0) {
					continue;
				}
				Hit h = pts.get(i);
				double x = h.getX(), y = h.getY(), z = h.getZ();
				double dist = distanceTo(x, y, z, params, extra);
				double r = residual(x, y, z, params, extra, dist);
				for (int a = 0; a < n; a++) {
					d[a] = partialDerivative(a, x, y, z, params, extra, dist);
				}
				for (int a = 0; a < n; a++) {
					jtr[a] += wi * d[a] * r;
					for (int b = 0; b < n; b++) {
						jtj[a][b] += wi * d[a] * d[b];
					}
				}
			}
			boolean improved = false;
			while (lambda < 1e12) {
				Matrix m = new Matrix(jtj);
				for (int a = 0; a < n; a++) {
					m.set(a, a, jtj[a][a] * (1.0 + lambda) + 1e-12);
				}
				double[] trial;
				try {
					double[] delta = m.solve(new Matrix(jtr, n)).getColumnPackedCopy();
					trial = params.clone();
					for (int a = 0; a < n; a++) {
						trial[a] -= delta[a];
					}
				} catch (RuntimeException e) {
					lambda *= 10.0;
					continue;
				}
				double next = rms(pts, w, step, trial);
				if (!Double.isNaN(next) && next <= current) {
					boolean converged = current - next <= 1e-12 * Math.max(1.0, current);
					params = trial;
					current = next;
					lambda = Math.max(lambda / 10.0, 1e-12);
					improved = !converged;
					break;
				}
				lambda *= 10.0;
			}
			if (!improved) {
				break;
			}
		}
		error = current;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + Arrays.toString(params) + " error " + error;
	}
}

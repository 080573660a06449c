package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * SphereFitter's self-test runs through, and both fits find a sphere of radius 2 around the origin from its
 * surface points.
 */
class SphereFitterTest {

	@Test
	void fitsASphereAtTheOrigin() {
		SphereFitter.main(new String[0]);
		Random random = new Random(1);
		int n = 200;
		double[] xyz = new double[3 * n];
		for (int i = 0; i < n; i++) {
			double t = Math.acos(2 * random.nextDouble() - 1), p = 2 * Math.PI * random.nextDouble();
			xyz[3 * i] = 2 * Math.sin(t) * Math.cos(p);
			xyz[3 * i + 1] = 2 * Math.sin(t) * Math.sin(p);
			xyz[3 * i + 2] = 2 * Math.cos(t);
		}
		ConfigStore2 geometric = SphereFitter.fitSphere(xyz, n);
		assertEquals(2.0, geometric.getDouble("radius", 0), 1e-6);
		ConfigStore2 algebraic = SphereFitter.fitSphereAlgebraic(xyz, n);
		assertEquals(2.0, algebraic.getDouble("radius", 0), 1e-6);
		geometry.Geometry2 center = (geometry.Geometry2) algebraic.get("center");
		assertEquals(0.0, center.x, 1e-6);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import gfx.Point32;

/** Polyline analysis: a straight run becomes one segment, a circular run becomes an arc of its radius. */
class CurveFitterTest {

	@Test
	void findsSegmentAndArc() {
		List<Point32> points = new ArrayList<>();
		for (int i = 0; i < 12; i++) {
			points.add(new Point32(i * 0.1, 0.0, 0.0));
		}
		double r = 2.0;
		for (int i = 1; i <= 30; i++) {
			double a = -Math.PI / 2 + i * 0.05;
			points.add(new Point32(1.1 + r * Math.cos(a), r + r * Math.sin(a), 0.0));
		}
		CurveFitter fitter = new CurveFitter(points, 0.01);
		int first = fitter.segmentIds[0];
		assertTrue(first >= 0);
		for (int i = 1; i < 11; i++) {
			assertEquals(first, fitter.segmentIds[i]);
		}
		assertEquals(points.size() - 2, fitter.curvatures.size());
		assertFalse(fitter.arcList.isEmpty());
		PointCluster arc = fitter.arcList.get(fitter.arcList.size() - 1);
		assertEquals(r, arc.radius, 1e-3);
		assertEquals(1.1, arc.getX(), 1e-3);
		assertEquals(r, arc.getY(), 1e-3);
	}
}

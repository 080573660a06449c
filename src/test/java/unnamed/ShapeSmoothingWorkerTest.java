package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.jogamp.vecmath.Point3f;
import org.junit.jupiter.api.Test;

/** The smoothing worker smooths its faces and merges two touching squares in one plane into one outline. */
class ShapeSmoothingWorkerTest {

	private static Face square(float x0) {
		Face face = new Face(null, null);
		face.setPoints(List.of(new Point3f(x0, 0, 0), new Point3f(x0 + 1, 0, 0), new Point3f(x0 + 1, 1, 0),
				new Point3f(x0, 1, 0)));
		return face;
	}

	@Test
	void mergesTouchingCoplanarFaces() throws Exception {
		Face left = square(0f);
		Face right = square(1f);
		Face far = square(10f);
		new HeadlessApp();
		ShapeSmoothingWorker worker = new ShapeSmoothingWorker(new ProgressPanel(), List.of(left, right, far));
		worker.execute();
		while (!worker.isDone()) {
			Thread.sleep(20);
		}
		float maxX = 0;
		for (Object p : left.getPoints(false)) {
			maxX = Math.max(maxX, ((Point3f) p).x);
		}
		// the left square took in the right one (smoothed, its outline now reaches past x = 1.5)
		assertEquals(true, maxX > 1.5f);
		float farMin = Float.MAX_VALUE;
		for (Object p : far.getPoints(false)) {
			farMin = Math.min(farMin, ((Point3f) p).x);
		}
		assertEquals(true, farMin >= 10f);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The sphere tool fits a sphere to the picked points and adds it to the opened project's document. */
class OffsetRouteToolTest {

	@Test
	void fitsASphereToPickedPoints(@TempDir Path dir) {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Document2 document = Workspace.getActiveDocument();
		OffsetRouteTool tool = new OffsetRouteTool();
		double[][] picks = { { 1.5, 0, 0 }, { -0.5, 0, 0 }, { 0.5, 1, 0 }, { 0.5, -1, 0 }, { 0.5, 0, 1 },
				{ 0.5, 0, -1 }, { 0.5 + Math.sqrt(0.5), Math.sqrt(0.5), 0 } };
		for (double[] p : picks) {
			tool.addItem(new PlacedItem(new Hit(p[0], p[1], p[2], 0)));
		}
		Sphere2 sphere = (Sphere2) tool.computeResult();
		assertNotNull(sphere);
		assertEquals(1.0, sphere.getRadius(false), 1e-3);
		assertEquals(1, document.constraintCount());
		session.shutdown();
	}
}

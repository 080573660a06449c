package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import gfx.Point33;

/**
 * A prism from a 2 x 2 outline extruded by 3: its base area and volume, a new height, and a vertex deleted
 * (the outline becomes a triangle of half the area).
 */
class ExtrudedPolygonTest {

	@Test
	void extrudeMeasureAndEdit() {
		List<Point33> square = new ArrayList<>();
		square.add(new Point33(0, 0, 0));
		square.add(new Point33(2, 0, 0));
		square.add(new Point33(2, 2, 0));
		square.add(new Point33(0, 2, 0));
		ExtrudedPolygon prism = new ExtrudedPolygon();
		prism.splitAlongPlane(square, null, null, 3, false);
		assertEquals(4, prism.getVertexCount());
		assertEquals(4, prism.getBaseArea(), 1e-4);
		assertEquals(12, prism.getVolume(), 1e-4);

		prism.setThickness(1, false);
		assertEquals(4, prism.getVolume(), 1e-4);

		prism.deleteVertex(GeometryOverlay.getInstance(), 0, false);
		assertEquals(3, prism.getVertexCount());
		assertEquals(2, prism.getBaseArea(), 1e-4);
	}
}

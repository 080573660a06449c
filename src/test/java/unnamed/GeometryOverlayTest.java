package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gfx.Point32;
import gfx.Point33;

import org.junit.jupiter.api.Test;

/** Snapping a dragged point to a reference point: along the x snap it takes the reference's x, the rest stays. */
class GeometryOverlayTest {

	@Test
	void snapsAlongTheChosenAxis() {
		Point33 dragged = new Point33(1, 2, 3);
		Point33 reference = new Point33(5, 0, 0);
		Point32 snapped = GeometryOverlay.computeIntersectionPoint(dragged, reference, new Axes(), true, false, false, false);
		assertEquals(new Point32(5, 2, 3), snapped);
		// locked (an edit in progress): no snap
		Point32 free = GeometryOverlay.computeIntersectionPoint(dragged, reference, new Axes(), true, false, false, true);
		assertEquals(new Point32(1, 2, 3), free);
		// with the overlay's own flags
		GeometryOverlay overlay = GeometryOverlay.getInstance();
		overlay.setActive(false);
		overlay.setShowNormals(false);
		overlay.setShowAxes(false);
		overlay.setShowTangents(true);
		assertEquals(new Point32(1, 2, 0), overlay.computeIntersection(dragged, reference, null));
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A plate loaded from its lines (its kind, source frame, size, placed corners and the four input points as
 * "-x z y"): it fits its own frame to its corners, checks its size against the input points, reports its size
 * and orientation, and writes itself back in lines that load into the same plate.
 */
class RectangularPlateTest {

	private static final List<String> LINES = List.of("type=tile", "label=P1",
			"axes=0 0 0 1 0 0 0 0 -1 0 1 0", "width=0.4", "height=0.2", "depth=0.02",
			"points=-0.19 0 0.1;0.21 0 0.1;0.21 0 -0.1;-0.19 0 -0.1",
			"inputPoints=0.2 0.1 0 -0.2 0.1 0 -0.2 -0.1 0 0.2 -0.1 0", "MULTIPLIER=2");

	@Test
	void plateFromLines() {
		RectangularPlate plate = new RectangularPlate();
		plate.loadFromLines(LINES, new Model2(null));

		assertEquals("P1", plate.getLabel());
		assertEquals("min. 200", plate.getSizeLabel());
		assertEquals("Up", plate.getOrientationLabel());
		assertEquals(1, plate.getValidity());
		assertEquals(0.01, plate.getFrame(1).getOrigin().x, 1e-6);
		assertEquals(0.4, ((Number) plate.describe().get(ResourceName.buildKey("width", -1, -1, false, false, false, false, false))).doubleValue(), 1e-6);

		org.jogamp.java3d.BranchGroup scene = new org.jogamp.java3d.BranchGroup();
		plate.addToBranchGroup(scene, new Constraint3(), null);
		assertTrue(scene.numChildren() > 0);
		plate.paintOverlay(new Constraint3(), new java.awt.image.BufferedImage(64, 64,
				java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics());

		List<String> written = plate.getInfoLines();
		assertTrue(written.contains("MULTIPLIER=2"), written.toString());
		RectangularPlate again = new RectangularPlate();
		again.loadFromLines(written, new Model2(null));
		assertEquals("min. 200", again.getSizeLabel());
		assertEquals(0.01, again.getFrame(1).getOrigin().x, 1e-6);
	}
}

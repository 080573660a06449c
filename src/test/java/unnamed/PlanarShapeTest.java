package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import javafx.util.Pair;

/**
 * A planar shape loaded from its lines: a circle through three picked points on its source frame, a rectangle through
 * its four corners. It reports its kind, label, centre and size, adds its nodes to a 3-D scene, and writes itself back
 * in lines that load the same shape again.
 */
class PlanarShapeTest {

	@Test
	void shapeFromLines() {
		PlanarShape shape = new PlanarShape(null, new Context(null, new HashMap<>()));
		shape.loadFromLines(List.of("shape=circle", "label=P1", "axes=1 2 0 1 0 0 0 1 0 0 0 1", "width=0.2",
				"height=0.2", "depth=0.01", "points=1.1 2 0;0.95 2.0866025 0;0.95 1.9133975 0"), new Model2(null));

		assertEquals("Circle", shape.getKind());
		assertEquals("P1", shape.getLabel());
		assertEquals("1,00000", shape.getFieldValues().get(FieldKey.CENTER_X));
		assertEquals("0,20000", shape.getFieldValues().get(FieldKey.LENGTH_U));
		assertTrue(shape.getPropertyPairs("").contains(new Pair<>("Size (mm)", "10 x 200")));

		org.jogamp.java3d.BranchGroup scene = new org.jogamp.java3d.BranchGroup();
		shape.addToBranchGroup(scene, new Constraint3(), null);
		assertTrue(scene.numChildren() > 0);

		PlanarShape copy = new PlanarShape(null, new Context(null, new HashMap<>()));
		copy.loadFromLines(shape.getInfoLines(), new Model2(null));
		assertEquals(shape.getInfoLines(), copy.getInfoLines());
		assertEquals("2,00000", copy.getFieldValues().get(FieldKey.CENTER_Y));

		// a rectangle (the shape name in any case) reports its two sides, not its diagonal
		PlanarShape rectangle = new PlanarShape(null, new Context(null, new HashMap<>()));
		rectangle.loadFromLines(List.of("shape=rectangle", "label=R1", "axes=1 2 0 1 0 0 0 1 0 0 0 1", "width=0.5",
				"height=0.3", "depth=0.01", "points=0.75 1.85 0;1.25 1.85 0;1.25 2.15 0;0.75 2.15 0"), new Model2(null));
		assertEquals("Rectangle", rectangle.getKind());
		assertEquals("0,50000", rectangle.getFieldValues().get(FieldKey.LENGTH_U));
		assertEquals("0,30000", rectangle.getFieldValues().get(FieldKey.LENGTH_V));
	}
}

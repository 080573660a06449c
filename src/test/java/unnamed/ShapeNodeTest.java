package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import geometry.Position2;

/** A tree node with a shape: filling it moves the shape, and its place and attribute text follow. */
class ShapeNodeTest {

	@Test
	void fillMovesTheShape() {
		ShapeNode node = new ShapeNode();
		assertTrue(node.fillShape(1.0, 2.0, 3.0, false));
		assertTrue(node.fillShape(0.5f, 0f, 0f, true));
		Position2 place = node.getBounds();
		assertEquals(1.5f, place.x, 1e-6);
		assertEquals(2.0f, place.y, 1e-6);
		assertEquals(3.0f, place.z, 1e-6);
		assertTrue(node.attributesString().contains(" shape="));
	}
}

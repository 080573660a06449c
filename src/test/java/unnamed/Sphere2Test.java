package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A sphere from its stored properties (legacy "center" is "x z y" with x mirrored) and from its line file: it holds
 * the points within its radius, and describes itself by its radius.
 */
class Sphere2Test {

	@Test
	void sphereFromPropertiesAndLines() {
		Sphere2 sphere = new Sphere2();
		assertTrue(sphere.applyProperties("center=-1 3 2;radius=0.5"));
		assertTrue(sphere.containsPoint(1, 2, 3.4));
		assertFalse(sphere.containsPoint(1, 2, 3.6));

		Sphere2 loaded = new Sphere2();
		loaded.loadFromLines(List.of("RADIUS=2", "CENTER=0 0 0"), new Model2(null));
		assertEquals(2.0, loaded.getRadius(false), 1e-6);
		assertTrue(loaded.containsPoint(0, 1.9, 0));
	}
}

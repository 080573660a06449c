package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.Material;
import org.jogamp.vecmath.Color3f;
import org.junit.jupiter.api.Test;

/** The render presets: an appearance per style, state and colour, built once and then taken from the cache. */
class RenderStylesTest {

	@Test
	void appearancesAreCachedPerStyleAndState() {
		RenderStyles.loadSettings(null);
		RenderStyles styles = new RenderStyles();
		Appearance prism = styles.getAppearance(SelectionState.UNSELECTED, "prismEdge", null, null, Color.RED, null, false);
		assertNotNull(prism);
		assertSame(prism, styles.getAppearance(SelectionState.UNSELECTED, "prismEdge", null, null, Color.RED, null, false));
		assertNotSame(prism, styles.getAppearance(SelectionState.HOVERED, "prismEdge", null, null, Color.RED, null, false));
		Material material = prism.getMaterial();
		Color3f diffuse = new Color3f();
		material.getDiffuseColor(diffuse);
		assertEquals(1.0f, diffuse.x, 1e-6);
		assertEquals(0.0f, diffuse.y, 1e-6);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gfx.Point32;

/** A cached page takes altitudes in any length unit, a new image and calibration points; it stores and restores. */
class CachedPageTest {

	@Test
	void editsStoresAndRestores(@TempDir Path dir) throws Exception {
		PageNode node = new PageNode();
		node.setName("Level 1");
		node.setBaseDir(dir);
		CachedPage page = new CachedPage(node);
		assertTrue(page.validate());
		assertThrows(UnsupportedOperationException.class, () -> page.setName("other", true));

		assertTrue(page.setAttribute(PageAttribute.DEFAULT_ALTITUDE, new Measure<>(HorizontalAxis.CENTIMETER, 250.0), true));
		assertEquals(2.5, page.getDefaultAltitude(), 1e-9);
		assertFalse(page.validate());
		assertTrue(page.storeState());
		assertTrue(page.validate());

		page.setAttribute(PageAttribute.DEFAULT_ALTITUDE, new Measure<>(HorizontalAxis.METRE, 4.0), true);
		assertTrue(page.restoreState());
		assertEquals(2.5, page.getDefaultAltitude(), 1e-9);

		Path image = dir.resolve("plan.png");
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", image.toFile());
		page.setAttribute(PageAttribute.IMAGE_PATH, image, true);
		assertEquals(image, page.calibration.getPath());
		assertEquals(799.0, page.calibration.getPrimaryCornerD().x, 1e-9);

		page.setAttribute(PageAttribute.MOTOR_COORD_ONE, new Point32(10, 0, 20), true);
		page.setAttribute(PageAttribute.PIXEL_COORD_ONE, new Point32(5, 7, 0), true);
		page.setAttribute(PageAttribute.APPLY, null, true);
		assertEquals(10f, page.calibration.getPrimaryCornerA().x, 1e-6);
		assertEquals(7.0, page.calibration.getPrimaryCornerB().y, 1e-9);
		Point32 world = page.calibration.toWorld(5, 7);
		assertEquals(10, world.x, 1e-6);
		assertEquals(20, world.z, 1e-6);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.image.BufferedImage;
import java.nio.file.Paths;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/**
 * Icons and resources (issue 5): IconLoader finds an icon through Resources and scales it, reads an image
 * through the image cache, and draws a badge rendered from SVG (Batik) over an icon.
 */
class IconLoaderTest {

	@Test
	void loadsScalesAndBadgesIcons() {
		ImageIcon icon = IconLoader.loadIconFromParts("icons", "missing.png", 24);
		assertNotNull(icon);
		assertEquals(24, icon.getIconWidth());

		BufferedImage image = IconLoader.readImage(Paths.get("images/app.png"));
		assertNotNull(image);
		assertEquals(image, IconLoader.readImage(Paths.get("images/app.png")), "the second read comes from the cache");

		BufferedImage badged = IconLoader.drawOverlays("starred", image);
		assertEquals(image.getWidth(), badged.getWidth());
		assertEquals(image.getHeight(), badged.getHeight());
	}
}

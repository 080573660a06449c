package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SVG rendering through Batik: an SVG file scaled into a square image; the bundled element sheet by id. */
class SvgRendererTest {

	@Test
	void rendersAnSvgFileScaledToFit(@TempDir Path dir) throws Exception {
		Path svg = dir.resolve("square.svg");
		Files.writeString(svg, "<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10'>"
				+ "<rect x='0' y='0' width='5' height='10' fill='#ff0000'/><text x='6' y='8'>1.5</text></svg>");
		BufferedImage image = SvgRenderer.renderUrlSquare(svg.toUri().toURL(), 40);
		assertNotNull(image);
		assertEquals(40, image.getWidth());
		assertEquals(0xffff0000, image.getRGB(5, 20));
		assertEquals(0, image.getRGB(35, 2) >>> 24);

		BufferedImage element = SvgRenderer.renderElementSized("missing", null, null, 16, 16);
		assertNotNull(element);
		assertEquals(16, element.getHeight());
	}
}

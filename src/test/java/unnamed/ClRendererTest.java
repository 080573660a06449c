package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import app.cache.ImageSize;
import gfx.Matrix3;

/** The panorama renderer traces its rays with OpenCL: seen straight on, the image is the panorama; turned half round, its halves swap. */
class ClRendererTest {

	@Test
	void rendersThePanorama() {
		BufferedImage texture = new BufferedImage(256, 128, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = texture.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 128, 128);
		g.setColor(Color.BLUE);
		g.fillRect(128, 0, 128, 128);
		g.dispose();
		Panorama panorama = new Panorama(texture, texture, 256);

		ClRenderer renderer = new ClRenderer(null, panorama);
		assertEquals(ExportResult.SUCCESS, renderer.render(null, new ImageSize(256, 128), (progress, message) -> { }));
		assertEquals(Color.RED.getRGB(), renderer.getImage().getRGB(40, 64));
		assertEquals(Color.BLUE.getRGB(), renderer.getImage().getRGB(200, 64));

		Matrix3 turned = new Matrix3();
		turned.rotY(Math.PI);
		assertEquals(ExportResult.SUCCESS, renderer.render(turned, new ImageSize(256, 128), (progress, message) -> { }));
		assertEquals(Color.BLUE.getRGB(), renderer.getImage().getRGB(40, 64));
		assertEquals(Color.RED.getRGB(), renderer.getImage().getRGB(200, 64));
	}
}

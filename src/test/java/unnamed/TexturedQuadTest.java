package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A tile of an image grid is shown: its own image is read into texture unit 1 and it fades in; hidden, it goes. */
class TexturedQuadTest {

	@TempDir
	Path folder;

	@Test
	void tileShowsItsImageAndHides() throws Exception {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 16, 16);
		g.dispose();
		ImageIO.write(image, "png", folder.resolve("1_0.png").toFile());

		TileGrid grid = new TileGrid(new Units(), folder, 2, 1, 10.0, 16);
		TexturedQuad tile = grid.createTile(1, 0);
		assertEquals(15.0, tile.getCenter().x, 1e-9);
		assertEquals(5.0, tile.getCenter().y, 1e-9);
		assertFalse(tile.visible);

		tile.setState(VisibilityState.SHOWN);
		grid.textureAt(1, 0).future().join();
		// the fade starts right after the tile turns visible
		for (int i = 0; i < 500 && !(tile.visible && tile.startTime > 0); i++)
			Thread.sleep(20);
		assertTrue(tile.visible);
		assertTrue(tile.startTime > 0);
		assertNotNull(tile.appearance.getTextureUnitState(1));
		assertEquals(16, grid.textureAt(1, 0).getImage(0).getWidth());

		tile.setState(VisibilityState.HIDDEN);
		for (int i = 0; i < 500 && tile.visible; i++)
			Thread.sleep(20);
		assertFalse(tile.visible);
		assertNull(tile.appearance.getTextureUnitState(1));
	}
}

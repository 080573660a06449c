package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import app.cache.TextureLoader;

/**
 * The texture that tiles show in the debug state: a checkerboard, so that each tile's extent can be seen.
 */
public final class DebugTextures {

	public static final TextureLoader loader = new TextureLoader(64, DebugTextures::checkerboard);

	private DebugTextures() {
	}

	private static BufferedImage checkerboard() {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		for (int y = 0; y < 8; y++)
			for (int x = 0; x < 8; x++) {
				g.setColor((x + y) % 2 == 0 ? Color.MAGENTA : Color.DARK_GRAY);
				g.fillRect(x * 8, y * 8, 8, 8);
			}
		g.dispose();
		return image;
	}
}

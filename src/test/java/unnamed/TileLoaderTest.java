package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Image tiling: the frame's caches are generated, the tiles below the tile size are built, the permit is given back. */
class TileLoaderTest {

	@Test
	void buildsTilesFromTheFrameCaches(@TempDir Path dir) throws Exception {
		ImageIO.write(new BufferedImage(256, 128, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("color.png").toFile());
		ImageIO.write(new BufferedImage(256, 128, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("depth.png").toFile());
		Path frameFile = dir.resolve("frame.properties");
		Files.writeString(frameFile, "texture=color.png\ngeometry=depth.png\n");

		FrameLoader frame = new FrameLoader(frameFile);
		Semaphore permits = new Semaphore(1);
		List<Object> messages = new ArrayList<>();
		AtomicLong bytes = new AtomicLong();
		TileLoader loader = new TileLoader(frame, new ProcessingConfig(), null, permits, messages::add,
				new AtomicInteger(1), bytes, new ArrayList<>());

		loader.load();
		assertEquals(0, permits.availablePermits());
		assertTrue(frame.getPanorama().getCache(ImageChannel.MAIN).getMemoryUsage() > 0);

		List<Tile> tiles = loader.buildTiles(List.of(new Rect(0, 64), new Rect(200, 300)));
		assertEquals(1, tiles.size());
		assertTrue(tiles.get(0).isCached());
		assertEquals(64 * 64 * 4, bytes.get());
		assertEquals(1, permits.availablePermits());
		assertEquals(0, frame.getPanorama().getCache(ImageChannel.MAIN).getMemoryUsage());
		assertTrue(messages.stream().anyMatch(m -> m.toString().startsWith("Built 1 tiles of ")), messages.toString());
	}
}

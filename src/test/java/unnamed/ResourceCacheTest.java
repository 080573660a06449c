package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.image.BufferedImage;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import app.cache.CacheEvent;
import app.cache.CacheRegistry;
import app.cache.DataResource;
import app.cache.FilePage;
import app.cache.ImageBuffer;
import app.cache.ImageWrapper;
import app.cache.PathResult;
import app.cache.Settings2;
import app.cache.PageLoader;
import app.cache.PathKind;
import app.cache.ResourceCache;

/**
 * The resource cache: a file read through the registry is cached once, listed and purged; the OpenCL cache gives
 * one value per file; an image entry (CachedImage, package-private) tells its size from the header and decodes
 * the image, a file entry (FilePage) holds the file's pixels; the cleaner threads do not keep the program alive.
 */
class ResourceCacheTest {

	@Test
	void cachesListsAndPurges(@TempDir Path folder) throws Exception {
		Path file = folder.resolve("data.txt");
		Files.writeString(file, "cached text");
		ResourceCache.registry.purge();
		for (int i = 0; i < 2; i++) {
			try (InputStream in = PageLoader.openStream(PathKind.GENERIC, file)) {
				assertEquals("cached text", new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		}
		List<String> table = ResourceCache.describeCache(DataResource.class);
		assertEquals("Cached entries: 1\n", table.get(0));
		assertTrue(table.get(1).contains(file.toString()), table.toString());

		ResourceCache.registry.purge();
		assertEquals("Cached entries: 0\n", ResourceCache.describeCache(DataResource.class).get(0));

		assertSame(ResourceCache.clCache.getOrCreate(new Settings3(file)), ResourceCache.clCache.getOrCreate(new Settings3(file)));
		assertEquals("Resources", ResourceCache.registry.toString());

		Path png = folder.resolve("image.png");
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png.toFile());
		Constructor<?> cachedImage = Class.forName("app.cache.CachedImage").getDeclaredConstructor(ImageWrapper.class,
				Settings2.class, CacheRegistry.class);
		cachedImage.setAccessible(true);
		Object entry = cachedImage.newInstance(new ImageWrapper(new PathResult<>(PathKind.GENERIC, png), null), null,
				ResourceCache.registry);
		assertEquals(30, ((app.cache.Cache) entry).getImageWidth());
		BufferedImage image = (BufferedImage) ((CacheEvent<?>) entry).loadResource();
		assertEquals(20, image.getHeight());
		assertEquals(png, ((app.cache.Cache) entry).getFilePath());

		Method forFile = FilePage.class.getDeclaredMethod("forFile", Settings3.class);
		forFile.setAccessible(true);
		FilePage page = (FilePage) forFile.invoke(null, new Settings3(png));
		assertEquals(30, ((ImageBuffer) page.loadResource()).toImage().getWidth());
		assertEquals(30 * 20 * 4, page.getByteSize(true));

		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("Resources") || thread.getName().equals("OpenCL")) {
				assertTrue(thread.isDaemon(), thread.getName());
			}
		}
	}
}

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

import app.cache.DataResource;
import app.cache.PageLoader;
import app.cache.PathKind;
import app.cache.ResourceCache;

/**
 * The resource cache: a file read through the registry is cached once, listed and purged; the OpenCL cache gives
 * one value per file; the cleaner threads do not keep the program alive.
 */
class ResourceCacheTest {

	@Test
	void cachesListsAndPurges(@TempDir Path folder) throws Exception {
		Path file = folder.resolve("data.txt");
		Files.writeString(file, "cached text");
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

		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("Resources") || thread.getName().equals("OpenCL")) {
				assertTrue(thread.isDaemon(), thread.getName());
			}
		}
	}
}

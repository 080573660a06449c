package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** AbstractLayout writes its page index ("name = index" lines, sorted by name) into a folder it creates. */
class AbstractLayoutTest {

	@TempDir
	Path tmp;

	@Test
	void writesSortedPageIndex() throws Exception {
		Map<String, PageInfo> pages = new HashMap<>();
		pages.put("side", new PageInfo(2, "side"));
		pages.put("front", new PageInfo(1, "front"));
		Path dir = tmp.resolve("out");
		assertTrue(AbstractLayout.writeIndex(dir, pages));
		List<String> lines = Files.readAllLines(dir.resolve("layouts.index"));
		assertEquals(List.of("front = 1", "side = 2"), lines);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** MainFrame2's export switch writes the feature-by-edition table, without a window. */
class MainFrame2Test {

	@TempDir
	Path dir;

	@Test
	void exportSwitchWritesTheTable() throws Exception {
		Path out = dir.resolve("features.txt");
		MainFrame2.main(new String[] { "--export", out.toString(), "expert", "discover+" });
		List<String> lines = Files.readAllLines(out);
		assertEquals("Name;Title;Expert;Discover+;", lines.get(0));
		assertEquals(1 + Feature.values().length, lines.size());
		assertEquals("PLATINE_DETECTION;Plate detection;yes;;", lines.get(1 + Feature.PLATINE_DETECTION.ordinal()));
	}
}

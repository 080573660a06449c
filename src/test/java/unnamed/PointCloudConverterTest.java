package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


/** PointCloudConverter.main on the octree of a small point file: one file per level, the deepest holding every point,
 * in the output folder given, which it makes if it is missing; a conversion that cannot write its levels fails. */
class PointCloudConverterTest {

	@Test
	void convertsOctreeIntoLevels(@TempDir Path dir) throws Exception {
		Path input = dir.resolve("in");
		Files.createDirectories(input);
		List<String> lines = new ArrayList<>();
		Random random = new Random(2);
		int count = 1200;
		lines.add(String.valueOf(count));
		for (int i = 0; i < count; i++) {
			lines.add(random.nextDouble() + " " + random.nextDouble() + " " + random.nextDouble() + " 0 200 100 50");
		}
		Files.write(input.resolve("cloud.pts"), lines);
		Path octree = dir.resolve("octree");
		ProcessingConfig settings = PointCloudProcessorTest.settings(input, octree);
		assertNull(new PointCloudProcessor(settings).runProcess(new ProgressTracker2(), m -> { }));

		Path output = dir.resolve("levels"); // a folder not made yet: the conversion makes it
		PointCloudConverter.main(new String[] {octree.toString(), output.toString()});

		String header = Files.readString(output.resolve(Dataset.HEADER_FILE));
		int levels = Integer.parseInt(header.lines().filter(l -> l.startsWith("levels=")).findFirst().get().substring(7));
		assertTrue(levels > 1, header);
		assertTrue(header.contains("level" + (levels - 1) + "=" + count), header);
		try (DataInputStream in = new DataInputStream(Files.newInputStream(output.resolve("level0.bin")))) {
			assertEquals(1, in.readInt());
			assertEquals(1L, in.readLong());
			assertEquals(200, in.readInt());
		}

		// a conversion whose output folder is gone before it runs fails, and says so
		Dataset<IndexBuilder> source = new Dataset<>(IndexBuilder.class, octree);
		source.load();
		Path gone = dir.resolve("gone");
		PointCloudConverter converter = new PointCloudConverter(source, gone);
		Files.delete(gone);
		assertFalse(converter.executeDefault());
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gfx.Range;

/** The octree conversion of a small PTS point file, started as the README says: main reads input and output folder. */
class PointCloudProcessorTest {

	@Test
	void convertsPointFileIntoOctree(@TempDir Path dir) throws Exception {
		List<String> lines = new ArrayList<>();
		Random random = new Random(1);
		int count = 1600; // 1000 spread over the unit cube, 600 more in one corner: one big node, small ones
		lines.add(String.valueOf(count));
		for (int i = 0; i < count; i++) {
			double s = i < 1000 ? 1.0 : 0.4;
			lines.add(s * random.nextDouble() + " " + s * random.nextDouble() + " " + s * random.nextDouble() + " 0 255 128 0");
		}
		Path input = dir.resolve("cloud.pts");
		Files.write(input, lines);
		Path output = dir.resolve("out");

		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Process process = new ProcessBuilder(java, "-XX:ActiveProcessorCount=4", "-cp", System.getProperty("java.class.path"),
				PointCloudProcessor.class.getName()).redirectErrorStream(true).redirectOutput(dir.resolve("log.txt").toFile()).start();
		process.getOutputStream().write((input + "\n" + output + "\n\n").getBytes(StandardCharsets.UTF_8));
		process.getOutputStream().close();
		boolean ended = process.waitFor(60, TimeUnit.SECONDS);
		process.destroyForcibly();
		String messages = Files.readString(dir.resolve("log.txt"));
		assertTrue(ended, messages);
		assertTrue(messages.contains("Points: " + count) && messages.contains("Points written: " + count), messages);

		String header = Files.readString(output.resolve(Dataset.HEADER_FILE));
		assertTrue(header.contains("leafSize=200"), header);
		assertTrue(header.contains("source=cloud.pts"), header);
		assertTrue(Files.readString(output.resolve(FileIndex.FILE_NAME)).contains("cloud.pts"));

		long packed;
		try (DataInputStream in = new DataInputStream(Files.newInputStream(output.resolve("nodes.bin")))) {
			assertEquals(Dataset.ae, in.readInt());
			in.readInt();
			packed = in.readLong();
		}
		long own = 0;
		for (File f : output.toFile().listFiles((d, name) -> name.endsWith(".node"))) {
			own += f.length();
		}
		assertTrue(packed > 0 && own > 0, packed + " " + own);
		assertEquals(count * 16L, packed + own);
	}

	/** The options of a run from the PTS files in {@code input} into {@code output}: small leaves, two sources. */
	static ProcessingConfig settings(Path input, Path output) {
		ProcessingConfig settings = new ProcessingConfig();
		settings.d = output;
		settings.x = input;
		settings.h = "";
		settings.i = new Range(0.0, 0.0);
		settings.a(50);
		settings.p = 0.003f;
		settings.y = 200;
		settings.A = 200;
		settings.v = 2;
		settings.F = IndexMode.PTS;
		settings.G = new Date();
		return settings;
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import app.oblevo.OpenClBenchmark;

/**
 * OpenClBenchmark.main in the partial-sum mode: the work-group sums of 2048 ones add up to 2048 (OpenCL on pocl); the
 * percent row shows no NaN or Infinity when the first kernel takes under a millisecond. An unknown mode prints no table.
 */
class OpenClBenchmarkTest {

	@Test
	void partialSumsAddUpToTheCount() {
		String text = run("partial");
		assertTrue(text.contains("Sum: 2048"), text);
		assertTrue(text.contains("Done."));
		assertFalse(text.contains("NaN") || text.contains("Infinity"), text);

		assertFalse(run("unknown").contains("Done."));
	}

	private static String run(String mode) {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setProperty("benchmark.mode", mode);
		System.setOut(new PrintStream(text, true));
		try {
			OpenClBenchmark.main(new String[0]);
		} finally {
			System.setOut(out);
			System.clearProperty("benchmark.mode");
		}
		return text.toString();
	}
}

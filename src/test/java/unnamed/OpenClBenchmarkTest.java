package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import app.oblevo.OpenClBenchmark;

/** OpenClBenchmark.main in the partial-sum mode: the work-group sums of 2048 ones add up to 2048 (OpenCL on pocl). */
class OpenClBenchmarkTest {

	@Test
	void partialSumsAddUpToTheCount() {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setProperty("benchmark.mode", "partial");
		System.setOut(new PrintStream(text, true));
		try {
			OpenClBenchmark.main(new String[0]);
		} finally {
			System.setOut(out);
			System.clearProperty("benchmark.mode");
		}
		assertTrue(text.toString().contains("Sum: 2048"), text.toString());
		assertTrue(text.toString().contains("Done."));
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import app.oblevo.PointSphereBenchmark;

/** PointSphereBenchmark.main: the kernel (on pocl) flags the same points as the Java test. */
class PointSphereBenchmarkTest {

	@Test
	void kernelAgreesWithJava() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text, true));
		try {
			PointSphereBenchmark.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		List<String> flags = text.toString().lines().filter(l -> l.matches("([01] ){1000}")).collect(Collectors.toList());
		assertEquals(2, flags.size(), text.toString());
		assertEquals(flags.get(0), flags.get(1));
		assertTrue(flags.get(0).contains("1"));
	}
}

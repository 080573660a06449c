package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The filter self-check runs and shows its results at the DEBUG log level; its "x <= 0.5 AND y >= 0.5" filter holds
 * for (0.4, 0.8) only.
 */
class CompositeFilterTest {

	@Test
	void selfCheckAndPointFilter() throws Exception {
		// started as the README says: the results are logged at DEBUG, shown with the log level option
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Process process = new ProcessBuilder(java, "-Dscanviewer.log.level=DEBUG", "-cp",
				System.getProperty("java.class.path"), CompositeFilter.class.getName()).redirectErrorStream(true).start();
		String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertTrue(text.contains("Point match: true") && text.contains("String match: true"), text);

		CompositeFilter f = new CompositeFilter(new Criterion("x", Operand.O_LESS_OR_EQUAL, 0.5, Comparator2.V_DECIMAL));
		f.combine(new CompositeFilter(new Criterion("y", Operand.O_HIGHER_OR_EQUAL, 0.5, Comparator2.V_DECIMAL)),
				LogicalOperator.L_AND);
		assertTrue(f.matches(new Point2D.Double(0.4, 0.8)));
		assertFalse(f.matches(new Point2D.Double(0.6, 0.8)));
		assertFalse(f.matches(new Point2D.Double(0.4, 0.2)));
	}
}

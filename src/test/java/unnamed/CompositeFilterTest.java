package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;

import org.junit.jupiter.api.Test;

/** The filter self-check runs, and its "x <= 0.5 AND y >= 0.5" filter holds for (0.4, 0.8) only. */
class CompositeFilterTest {

	@Test
	void selfCheckAndPointFilter() {
		CompositeFilter.main(new String[0]);

		CompositeFilter f = new CompositeFilter(new Criterion("x", Operand.O_LESS_OR_EQUAL, 0.5, Comparator2.V_DECIMAL));
		f.combine(new CompositeFilter(new Criterion("y", Operand.O_HIGHER_OR_EQUAL, 0.5, Comparator2.V_DECIMAL)),
				LogicalOperator.L_AND);
		assertTrue(f.matches(new Point2D.Double(0.4, 0.8)));
		assertFalse(f.matches(new Point2D.Double(0.6, 0.8)));
		assertFalse(f.matches(new Point2D.Double(0.4, 0.2)));
	}
}

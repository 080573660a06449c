package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gfx.Point32;
import org.junit.jupiter.api.Test;

/** MatchPredicate: a hit passes when the constraint's matcher accepts its measure against the expected value. */
class MatchPredicateTest {

	@Test
	void keepsHitsNearTheExpectedPoint() {
		Constraint near = new Constraint();
		near.expected = new Point32(1, 2, 3);
		near.matcher = (measure, expected) -> measure.distance(expected) < 0.5;
		MatchPredicate predicate = new MatchPredicate(near);

		assertTrue(predicate.test(new PointHit(1.1, 2, 3)));
		assertFalse(predicate.test(new PointHit(4, 2, 3)));
	}
}

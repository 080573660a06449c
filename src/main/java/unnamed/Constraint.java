package unnamed;

import gfx.Point32;

/**
 * A constraint on hits: the value a hit's measure is expected to match, and how the two are compared.
 */
class Constraint {

	/** Compares a hit's measure with the expected value. */
	interface Matcher {
		boolean matches(Point32 measure, Point32 expected);
	}

	/** How a measure is compared with {@link #expected}. */
	Matcher matcher;
	/** The value a matching hit's measure has. */
	Point32 expected;

	Matcher getMatcher() {
		return matcher;
	}
}

package unnamed;

import gfx.Point32;

/**
 * A constraint on hits: the value a hit's measure is expected to match, and how the two are compared; or, for
 * a fit, a solid whose inside keeps the points (include) or leaves them out (exclude).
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
	/** The solid of a fit's constraint (null for a measure constraint). */
	Constraint2 shape;
	/** Whether the solid's points are kept or left out. */
	ConstraintMode mode = ConstraintMode.INCLUDE;

	Constraint() {
	}

	/** The points inside the solid are kept. */
	Constraint(Constraint2 shape) {
		this(shape, ConstraintMode.INCLUDE);
	}

	Constraint(Constraint2 shape, ConstraintMode mode) {
		this.shape = shape;
		this.mode = mode;
	}

	Matcher getMatcher() {
		return matcher;
	}

	/** Whether the point lies inside the solid. */
	boolean contains(double x, double y, double z) {
		return shape != null && shape.containsPoint(x, y, z);
	}

	/** Whether a found point passes: inside the solid (include) or outside it (exclude); no solid passes all. */
	boolean accepts(double x, double y, double z) {
		if (shape == null) {
			return true;
		}
		return mode == ConstraintMode.EXCLUDE ? !contains(x, y, z) : contains(x, y, z);
	}
}

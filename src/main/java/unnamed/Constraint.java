package unnamed;

import gfx.Point32;

/**
 * A constraint on hits: the value a hit's measure is expected to match, and how the two are compared; or, for
 * a fit, a solid whose inside keeps the points (include) or leaves them out (exclude).
 */
class Constraint {

	/** The solid whose inside a found point must be in (or, excluding, outside); null for a hit matcher. */
	Constraint2 solid;
	/** Whether the points inside the solid are kept or left out. */
	ConstraintMode mode = ConstraintMode.INCLUDE;

	Constraint() {
	}

	/** Keeps the points inside the solid. */
	Constraint(Constraint2 solid) {
		this(solid, ConstraintMode.INCLUDE);
	}

	/** Keeps the points inside the solid (include) or outside it (exclude). */
	Constraint(Constraint2 solid, ConstraintMode mode) {
		this.solid = solid;
		this.mode = mode;
	}

	/**
	 * A clip shape, as a workspace takes one ({@link Workspace#addShape}): with {@link Mode#ISOLATE} the points
	 * inside are kept, with EXCLUDE they are left out.
	 *
	 * @param context, margin not needed by the constraint (the solid has its context)
	 */
	Constraint(Constraint2 solid, Context context, Mode mode, float margin) {
		this(solid, mode == Mode.EXCLUDE ? ConstraintMode.EXCLUDE : ConstraintMode.INCLUDE);
	}

	/** Whether a point passes the constraint: inside the solid (its signed distance at most 0), or outside it. */
	boolean accepts(double x, double y, double z) {
		if (solid == null) {
			return true;
		}
		boolean inside = solid.distanceTo(x, y, z) <= 0.0;
		return mode == ConstraintMode.EXCLUDE ? !inside : inside;
	}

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

	/** Whether the point lies inside the solid. */
	boolean contains(double x, double y, double z) {
		return solid != null && solid.containsPoint(x, y, z);
	}
}

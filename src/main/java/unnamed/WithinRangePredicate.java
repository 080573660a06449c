package unnamed;

import java.util.function.Predicate;

/**
 * Tests whether the absolute delta of a value lies below the lower bound without exceeding the upper bound.
 *
 */
class WithinRangePredicate implements Predicate<Hit> {
	/** Measure to compare/constraint to evaluate */
 	private final Constraint2 measure;
 	private final double upperBound;
 	private final double lowerBound;

 	WithinRangePredicate(final Constraint2 measure, final double upperBound, final double lowerBound) {
 		this.measure = measure;
 		this.upperBound = upperBound;
 		this.lowerBound = lowerBound;
 	}

	@Override
	public boolean test(final Hit predicate) {
	    final double dxy = measure.evaluateDelta(predicate.getMeasure());

	    if (Math.abs(dxy) > upperBound) {
	        return false;
	    }

	    if (Math.abs(dxy) < lowerBound) {
	        return true;
	    }

	    return false;
	}

}

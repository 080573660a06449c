package unnamed;

import java.util.function.Predicate;

/**
 * Tests whether value is below threshold.
 *
 */
class BelowThresholdPredicate implements Predicate<Hit> {
	/** Measure to use / constraint used */
	private final Constraint2 measure;
 	private final double threshold;

 	BelowThresholdPredicate(final Constraint2 measure, final double threshold) {
 		this.measure = measure;
 		this.threshold = threshold;
 	}

	@Override
	public boolean test(Hit pred) {
		return (measure.evaluate(pred.getMeasure()) < threshold);
	}
}

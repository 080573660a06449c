package unnamed;

import java.util.function.Predicate;

/**
 * Filters hits based on a given constraint.
 *
 */
class MatchPredicate implements Predicate<Hit> {
	/** Filter constraint */
    final Constraint filter;

    MatchPredicate(final Constraint filter) {
        this.filter = filter;
    }

	@Override
	public boolean test(Hit hit) {
		return filter.getMatcher().matches(hit.getMeasure(), filter.expected);
	}

}

package unnamed;

/**
 * An entry of a window's item cache: the scene item (constraint) it stands for.
 */
public class CacheEntry {

	private final Constraint2 constraint;

	public CacheEntry(Constraint2 constraint) {
		this.constraint = constraint;
	}

	public Constraint2 getConstraint() {
		return constraint;
	}
}

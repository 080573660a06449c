package unnamed;

/**
 * Where a saved document stands in the validation workflow, as written into its status: sent (pending) or validated.
 */
public enum DocumentY {
	Pending, Validated
}

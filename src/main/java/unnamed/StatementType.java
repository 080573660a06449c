package unnamed;

/**
 * The statements that {@link ConnectionManager} keeps per database:
 * the plain statement every query runs on, and the prepared update of a registry row.
 */
public enum StatementType implements StatementKey {
	SIMPLE,
	UPDATE_DE
}

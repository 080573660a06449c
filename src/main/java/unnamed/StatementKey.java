package unnamed;

/**
 * Key under which {@link ConnectionManager} caches a statement of a database.
 */
public interface StatementKey {
}

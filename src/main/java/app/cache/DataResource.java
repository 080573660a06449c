package app.cache;

/** The type under which the data resources (see {@link PageLoader}) are cached. */
public final class DataResource {

	private DataResource() {
	}
}

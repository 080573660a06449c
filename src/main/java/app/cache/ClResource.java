package app.cache;

/** The type under which the OpenCL resources are cached (see {@link OpenClCache}). */
public final class ClResource {

	private ClResource() {
	}
}

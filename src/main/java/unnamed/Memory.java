package unnamed;

/**
 * Frees memory between the steps of a job that holds large images.
 */
public final class Memory {

	private Memory() {
	}

	/** Lets the images that are no longer used go; with {@code collect} the garbage collector runs now. */
	public static void release(boolean collect) {
		if (collect) {
			System.gc();
		}
	}
}

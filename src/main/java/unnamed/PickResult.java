package unnamed;

/**
 * What a pick in a view found: the handle of the picked object and the point that was hit.
 */
public class PickResult {

	private final FrameLoader handle;
	private final Hit hit;

	public PickResult(FrameLoader handle, Hit hit) {
		this.handle = handle;
		this.hit = hit;
	}

	/** @return the picked object's handle, or null */
	public FrameLoader getHandle() {
		return handle;
	}

	/** @return the point hit, or null */
	public Hit getHit() {
		return hit;
	}

	/** @return the point hit (the picked node's position), or null */
	public Hit getNode() {
		return hit;
	}

	/**
	 * Opaque predicate left by the obfuscator: non-null, under which its caller (DirectoryScanner) takes its normal
	 * path (bounds checked before each entry, folders not listed as models).
	 */
	public static String[] fetchNames() {
		return new String[0];
	}
}

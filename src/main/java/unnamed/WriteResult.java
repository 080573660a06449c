package unnamed;

/**
 * Result of writing the node table: bytes of node data, and number of table entries.
 */
public class WriteResult {

	public final long a;

	public final long b;

	public WriteResult(long bytes, int count) {
		this.a = bytes;
		this.b = count;
	}
}

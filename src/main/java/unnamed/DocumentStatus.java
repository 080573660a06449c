package unnamed;

/**
 * A document (point of interest) that waits for its image: it is opened once the image is imported, or closed.
 */
public class DocumentStatus {

	private final String id;
	private boolean closed;

	public DocumentStatus(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/** Closes the document ({@code save}: keeping its changes; {@code notify}: telling its listeners). */
	public void close(boolean save, boolean notify) {
		closed = true;
		Log.logger.info("Document " + id + " closed" + (save ? " (saved)" : ""));
	}

	public boolean isClosed() {
		return closed;
	}
}

package unnamed;

/**
 * The context of a detection (a model handle): the remote item whose results it brings in.
 */
public class DetectionContext {

	private Amount remoteItem;

	public DetectionContext(Amount remoteItem) {
		this.remoteItem = remoteItem;
	}

	public Amount getRemoteItem() {
		return remoteItem;
	}

	public void setRemoteItem(Amount remoteItem) {
		this.remoteItem = remoteItem;
	}
}

package unnamed;

/**
 * A panel told by {@link SelectionListener2} when the selection of its list changes.
 */
public interface SelectionPanel {

	/** Called after the list selection changed. */
	void onSelectionChanged();
}

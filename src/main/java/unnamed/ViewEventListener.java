package unnamed;

/**
 * Told when something changed in the views (the selection).
 */
public interface ViewEventListener {

	void viewChanged(ViewEvent event);
}

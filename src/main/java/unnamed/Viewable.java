package unnamed;

/**
 * A view that can be hidden and shown again, and follows the state changes of what it shows.
 */
public interface Viewable {

	void hideView();

	void showView();

	/** Called by the shown panel when its image, loading or history changes. */
	void onStateChanged(StateEvent e);
}

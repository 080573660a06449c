package unnamed;

/**
 * Follows the life of a view ({@link ViewEvent}).
 */
public interface ViewListener {

	void onAttach(ViewEvent event);

	void onDetach(ViewEvent event);

	void onSelect(ViewEvent event);

	void onDeselect(ViewEvent event);

	void onRefresh(ViewEvent event);
}

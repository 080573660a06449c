package unnamed;

import java.util.EventListener;

/**
 * A table that follows a quick-search bar ({@link FilterSearchPanel}): it filters its rows with the search's
 * {@link CompositeFilter}, and shows all rows again when the search is cleared.
 */
public interface ActionHandler extends EventListener {

	/** A search was typed: the event's values hold the filter. */
	void handleAction(ActionEvent2 event);

	/** The search was cleared. */
	void handleCancel(ActionEvent2 event);
}

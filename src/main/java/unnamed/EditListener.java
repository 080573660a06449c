package unnamed;

import java.util.EventListener;

/**
 * Follows the edits of a sequence dialog (its markers and the origin of the sequence).
 */
public interface EditListener extends EventListener {

	void onMarkerAdded(EditEvent event);

	void onMarkerRemoved(EditEvent event);

	void onMarkerMoved(EditEvent event);

	void onMarkerVisibility(EditEvent event);

	void onMarkerChanged(EditEvent event);

	/** The origin of the sequence moved: the event holds the new origin. */
	void onOffsetChanged(EditEvent event);
}

package unnamed;

import java.util.EventListener;

/** Follows the changes of a page of items. */
public interface ChangeListener extends EventListener {
	/** A change begins. */
	void onStart(ChangeEvent2 event);

	/** The source of the page changed. */
	void onChange(SourceEvent event);

	/** A change ended. */
	void onStop(ChangeEvent2 event);
}

package unnamed;

import java.util.EventListener;

/**
 * Receives the progress of a staged run ({@link SearchResult}).
 */
public interface ProgressListener extends EventListener {

	void progressChanged(EventInfo event);
}

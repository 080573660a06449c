package unnamed;

import java.util.EventListener;

/** Follows the events of the scene tree. */
public interface TreeListener extends EventListener {
	void handleEvent(TreeEvent event);
}

/*
 * Implements a property change listener that ignores every event and only stores the host passed
 * to its constructor.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NoOpPropertyListener implements PropertyChangeListener {

	NoOpPropertyListener(final ListenerHost target) {

		this.target = target;
	}

	final ListenerHost target;

	/**
	 * The body is empty, so any event passed in, null included, is dropped without error.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent event) {

	}
}

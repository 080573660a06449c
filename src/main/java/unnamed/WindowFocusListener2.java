/*
 * Reports focus changes of the RecordDialog window to the shared DialogRegistry instance, which is
 * fetched afresh on every gained or lost focus event.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowFocusListener2 extends WindowAdapter {

	final RecordDialog owner;

	WindowFocusListener2(RecordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowGainedFocus(WindowEvent evt) {
		DialogRegistry.getInstance().onFocusGained();
	}

	@Override
	public void windowLostFocus(WindowEvent evt) {
		DialogRegistry.getInstance().onFocusLost();
	}

}

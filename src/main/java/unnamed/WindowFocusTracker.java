/*
 * Sets the given main frame's locked flag to true when its window gains focus, and to false when
 * it loses focus.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusTracker implements WindowFocusListener {
	final MainFrame4 mf2;
	WindowFocusTracker(MainFrame4 mf3) {
		mf2 = mf3;
	}
	
	@Override
	public void windowGainedFocus(WindowEvent we) {
		mf2.locked = true;
	}
	
	@Override
	public void windowLostFocus(WindowEvent we) {
		mf2.locked = false;
	}
	
}

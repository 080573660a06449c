/*
 * Mirrors a window's focus into the owner's focused flag, true on gaining focus and false on
 * losing it.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusTracker2 implements WindowFocusListener {
	@Override
	public void windowGainedFocus(WindowEvent e) {
		owner.focused			=			true;
	}
	@Override
	public void windowLostFocus(WindowEvent e) {
		owner.focused		=		false;
	}
	final FocusHolder owner;
	WindowFocusTracker2(FocusHolder owner) {
		this.owner=owner;
	}
}

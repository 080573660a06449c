package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Hands the key events to a window while it has the focus: a window that filters keys ({@link KeyFilter}) is
 * registered with the session when it gains the focus and unregistered when it loses it.
 */
class WindowFocusHandler implements WindowFocusListener {

	final Window owner;

	WindowFocusHandler(Window owner) {
		this.owner = owner;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		Session session = Session.current();
		if (session != null && owner instanceof KeyFilter)
			session.addKeyFilter((KeyFilter) owner);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		Session session = Session.current();
		if (session != null && owner instanceof KeyFilter)
			session.removeKeyFilter((KeyFilter) owner);
	}
}

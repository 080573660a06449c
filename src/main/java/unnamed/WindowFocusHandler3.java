package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Tells the application controller's window tracker when a picker window gains or loses the focus.
 */
public class WindowFocusHandler3 implements WindowFocusListener {

	private final Window owner;

	public WindowFocusHandler3(Window owner) {
		this.owner = owner;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		AppController.getInstance().getWindowTracker().focusGained(owner);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		AppController.getInstance().getWindowTracker().focusLost(owner);
	}
}

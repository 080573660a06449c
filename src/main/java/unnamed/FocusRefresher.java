package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Tells the application controller's window tracker when an editor window gains or loses the focus.
 */
public class FocusRefresher implements WindowFocusListener {

	private final Window owner;
	private final AppController controller;

	public FocusRefresher(Window owner, AppController controller) {
		this.owner = owner;
		this.controller = controller;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		if (controller != null)
			controller.getWindowTracker().focusGained(owner);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		if (controller != null)
			controller.getWindowTracker().focusLost(owner);
	}
}

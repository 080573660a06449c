package unnamed;

import java.awt.Window;

/**
 * Tells the application controller's window tracker when a picker window gains or loses the focus.
 */
public class WindowFocusHandler3 extends FocusHandler {

	public WindowFocusHandler3(Window owner) {
		super(owner);
	}
}

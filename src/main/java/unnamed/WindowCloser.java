package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the point entry dialog by its window frame cancels it, as Escape does not (Escape applies).
 */
public class WindowCloser extends WindowAdapter {

	private final PointEntryDialog dialog;

	public WindowCloser(PointEntryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		dialog.cancelAndClose();
	}
}

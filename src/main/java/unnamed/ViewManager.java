package unnamed;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Lays out the windows of the session again when one of their views changed its size (e.g. a notification card
 * shown in a hover window opened its details).
 */
public class ViewManager {

	/** Lays out the view and fits its window to it. */
	public void updateView(Component view) {
		view.revalidate();
		Window window = SwingUtilities.getWindowAncestor(view);
		if (window != null)
			window.pack();
		view.repaint();
	}
}

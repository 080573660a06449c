package unnamed;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Keeps the debug overlay panel in step with the views: its rows are brought up to date when it gains the focus,
 * and the views are redrawn when it loses it.
 */
public class OverlayFocusListener implements FocusListener {

	private final Window owner;
	private final Runnable refreshView;
	private final Runnable update;

	public OverlayFocusListener(Window owner, Runnable refreshView, Runnable update) {
		this.owner = owner;
		this.refreshView = refreshView;
		this.update = update;
	}

	@Override
	public void focusGained(FocusEvent e) {
		update.run();
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (owner.isShowing()) {
			refreshView.run();
		}
	}
}

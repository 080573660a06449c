package unnamed;

import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The debug overlay tab of the view settings dialog: a panel whose rows (viewport offsets, scale, zoom, tilt)
 * are stacked in the given orientation; collapsing it hides it and applies the values.
 */
public class OverlayPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Window owner;
	private final Runnable update;

	public OverlayPanel(Window owner, int orientation, Runnable update) {
		this.owner = owner;
		this.update = update;
		setLayout(new BoxLayout(this, orientation == SwingConstants.VERTICAL ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
	}

	public Window getOwnerWindow() {
		return owner;
	}

	/** Hides the panel after bringing its rows up to date. */
	public void collapse() {
		update.run();
		setVisible(false);
	}
}

package unnamed;

import javax.swing.JPanel;

/**
 * The extended controls of the module window (its modes, flags and property mapping), shown by its "Extended
 * options" check box.
 */
class ExtendedControlsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final ModulePanel panel;

	ExtendedControlsPanel(ModulePanel panel) {
		this.panel = panel;
		setVisible(false);
	}
}

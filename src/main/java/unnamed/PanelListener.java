package unnamed;

/**
 * A click anywhere on a collapsed view control bar expands it, as its expand button does.
 */
class PanelListener extends ExpandListener {

	PanelListener(ViewControlPanel panel) {
		super(panel);
	}
}

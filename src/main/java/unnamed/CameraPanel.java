package unnamed;

import javax.swing.JPanel;

/**
 * The camera part of a sequence dialog (position and playback mode), shown or hidden by its "standard options" box.
 */
class CameraPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final SequenceEditDialog dialog;

	CameraPanel(SequenceEditDialog dialog) {
		this.dialog = dialog;
	}
}

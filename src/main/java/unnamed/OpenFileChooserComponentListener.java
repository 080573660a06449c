package unnamed;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the size the user gave the open-file chooser, so that the next one opens with the same size.
 */
class OpenFileChooserComponentListener extends ComponentAdapter {

	private static Dimension lastSize;

	final OpenFileChooser owner;

	OpenFileChooserComponentListener(OpenFileChooser owner) {
		this.owner = owner;
		if (lastSize != null) {
			owner.setPreferredSize(new Dimension(lastSize));
		}
	}

	@Override
	public void componentResized(ComponentEvent e) {
		lastSize = owner.getSize();
	}
}

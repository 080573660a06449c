package unnamed;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps the size the user gave a file chooser, so that the next chooser opens with the same size.
 */
class ResizeListener extends ComponentAdapter {

	private static Dimension lastSize;

	final ExtendedFileChooser owner;

	ResizeListener(ExtendedFileChooser owner) {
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

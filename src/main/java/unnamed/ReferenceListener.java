package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "relative to the sequence origin" check box of an {@link ItemPropertiesPanel}: when it changes, the panel
 * places its items again.
 */
class ReferenceListener implements ActionListener {

	final ItemPropertiesPanel owner;

	ReferenceListener(ItemPropertiesPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.updateTransforms();
		owner.repaint();
	}
}

package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timeline window's layout button: switches the time line between the day view (mode 0) and the week view (mode 1).
 */
class LayoutAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final MainWindow2 owner;

	LayoutAction(MainWindow2 owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ContentPanel.mode = ContentPanel.mode == 0 ? 1 : 0;
		owner.getController().refreshView(ContentPanel.startTime, ContentPanel.endTime, ContentPanel.scale, ContentPanel.offset, ContentPanel.rowHeight, ContentPanel.mode);
		owner.repaint();
	}
}

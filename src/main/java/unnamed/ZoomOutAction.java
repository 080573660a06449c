package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timeline window's zoom out: half as many pixels per hour.
 */
class ZoomOutAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final MainWindow2 owner;
	final MainWindow2 window;

	ZoomOutAction(MainWindow2 owner, String name, MainWindow2 window) {
		super(name);
		this.owner = owner;
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ContentPanel.scale = ContentPanel.scale / 2.0;
		window.getController().refreshView(ContentPanel.startTime, ContentPanel.endTime, ContentPanel.scale, ContentPanel.offset, ContentPanel.rowHeight, ContentPanel.mode);
		window.repaint();
	}
}

/*
 * Handles mouse presses on a tree table. It finds the CheckNode under the pointer and that node's
 * CacheEntry, then acts according to the button pressed. A left click in column 1 flips the node's
 * check box and submits a task to the TreeDialog. That task adds the entry to the Group2 model or
 * removes it, then reports the change to the AppController. A right click opens a popup menu built
 * around a DockableDrag for the entry. The other listener methods do nothing.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import org.jdesktop.swingx.JXTreeTable;

import gfx.Segment;

class TreeTableMouseListener implements MouseListener {
	final PlaylistsTable owner;
	private final JXTreeTable table;
	private final Group2 treeModel;
	private final AppController updater;
	private final TreeDialog dispatcher;

	TreeTableMouseListener(PlaylistsTable owner, JXTreeTable table, Group2 treeModel, AppController updater, TreeDialog dispatcher) {
		super();
		this.owner = owner;
		this.table = table;
		this.treeModel = treeModel;
		this.updater = updater;
		this.dispatcher = dispatcher;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
	}

	@Override
	public void mousePressed(MouseEvent event) {
		var point = new Segment(event.getX(), event.getY());
		String[] flags = RootItem.getFlags();
		var row = table.rowAtPoint(event.getPoint());
		var column = table.columnAtPoint(event.getPoint());
		var path = table.getPathForRow(row);
		// A press outside any row gives a null path and is ignored, and so is a node that has no
		// entry.
		if (path == null)
			return;
		var lastComponent = path.getLastPathComponent();
		var node = (CheckNode) lastComponent;
		var entry = (CacheEntry) node.getEntry();
		if (entry == null)
			return;
		int button = event.getButton();
		switch (button) {
		case MouseEvent.BUTTON1:
			new ArrayList<>();
			if (column == 1) {
				// The old check value is captured before the toggle, so the deferred task knows
				// whether to add the entry or remove it.
				var bChecked = ((Boolean) table.getValueAt(row, column)).booleanValue();
				node.setChecked(!bChecked);
				var group = this.treeModel;
				var controller = this.updater;
				var toggle = new Runnable() {
					@Override
					public void run() {
						String[] runFlags = RootItem.getFlags();
						if (!bChecked) {
							group.addEntry(entry);
							entry.addToGroup(group, true);
							if (runFlags != null) {
								group.removeEntry(entry);
								entry.removeFromGroup(group, true);
							}
						} else {
							group.removeEntry(entry);
							entry.removeFromGroup(group, true);
						}
						controller.entryChanged(entry);
					}
				};
				dispatcher.submit(toggle);
				if (flags != null)
					break;
			}
			return;
		case MouseEvent.BUTTON3:
			break;
		default:
			return;
		}
		var drag = new DockableDrag(event.getComponent(), entry, (int) point.x, (int) point.y);
		var popup = new PopupMenuController(drag);
		popup.show();
	}

	@Override
	public void mouseReleased(MouseEvent event) {
	}

	@Override
	public void mouseEntered(MouseEvent event) {
	}

	@Override
	public void mouseExited(MouseEvent event) {
	}

}

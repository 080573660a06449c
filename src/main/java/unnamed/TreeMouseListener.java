package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.jdesktop.swingx.JXTreeTable;

/**
 * The target picker of a folder ({@link NodeActions#showTargetPicker}): checking a group's box moves the folder into
 * that group (out of the group it was in); unchecking takes it out.
 */
class TreeMouseListener extends MouseAdapter {

	final JXTreeTable table;
	final Folder folder;
	final AppController controller;
	Group2 target;
	final TreeDialog dialog;

	TreeMouseListener(JXTreeTable table, Folder folder, AppController controller, Group2 target, TreeDialog dialog) {
		this.table = table;
		this.folder = folder;
		this.controller = controller;
		this.target = target;
		this.dialog = dialog;
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		int row = table.rowAtPoint(event.getPoint());
		int column = table.columnAtPoint(event.getPoint());
		if (row < 0 || column != 1)
			return;
		CheckNode node = (CheckNode) table.getPathForRow(row).getLastPathComponent();
		if (!(node.getEntry() instanceof Group2) || !node.isEditable())
			return;
		Group2 group = (Group2) node.getEntry();
		boolean checked = !group.getFolders().contains(folder);
		dialog.submit(() -> {
			if (target != null && target != group)
				target.getFolders().remove(folder);
			if (checked) {
				if (!group.getFolders().contains(folder))
					group.getFolders().add(folder);
				target = group;
			} else {
				group.getFolders().remove(folder);
				target = null;
			}
			controller.entryChanged(folder);
		});
		node.setChecked(checked);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The project-node picker, opened from the main window's Windows menu: a double click on a node of the session's
 * project tree chooses it, and the row size is remembered.
 */
class PathSelectionDialogTest {

	@Test
	void doubleClickChoosesTheNode() throws Exception {
		DialogRegistry registry = new HeadlessApp();
		ProjectNode2 root = new ProjectNode2(null);
		root.setName("site");
		ProjectNode2 plan = new ProjectNode2(null);
		plan.setName("plan");
		root.addChild(plan);
		registry.setProjectSession(new ProjectSession(root, null));

		ProjectNode2[] chosen = new ProjectNode2[1];
		boolean[] done = new boolean[1];
		SwingUtilities.invokeLater(() -> {
			chosen[0] = new WindowsMenu().openProjectNodes();
			done[0] = true;
		});
		PathSelectionDialog dialog = null;
		for (int i = 0; i < 600 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof PathSelectionDialog && window.isShowing())
					dialog = (PathSelectionDialog) window;
			}
		}
		PathSelectionDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			NodeTreePanel table = shown.treeTable;
			table.expandAll();
			for (int row = 0; row < table.getRowCount(); row++) {
				Object node = table.getPathForRow(row).getLastPathComponent();
				if (node instanceof DataNode && ((DataNode) node).getNodeData().getAction() == plan) {
					table.setRowSelectionInterval(row, row);
					table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
							5, table.getRowHeight() * row + 5, 2, false, MouseEvent.BUTTON1));
				}
			}
		});
		for (int i = 0; i < 400 && !done[0]; i++)
			Thread.sleep(50);
		assertSame(plan, chosen[0]);
		assertEquals("medium", Settings.getInstance().getSizeKey());
	}
}

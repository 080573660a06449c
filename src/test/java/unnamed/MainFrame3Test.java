package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The plate-detection window (MainFrame3), opened from the main window's Windows menu for the open project: its
 * five object tables, its overview and property sheet, and its scene view with its toolbar.
 */
class MainFrame3Test {

	@Test
	void opensFromWindowsMenu() throws Exception {
		new DialogRegistry();
		Context context = new Context(null, Map.of());
		Workspace.activate(new Workspace(null, null, false, null), null, context, null, null);

		MainFrame3[] frame = new MainFrame3[1];
		SwingUtilities.invokeAndWait(() -> {
			WindowsMenu menu = new WindowsMenu();
			JMenuItem item = null;
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && "Plate detection".equals(menu.getItem(i).getText()))
					item = menu.getItem(i);
			assertNotNull(item);
			item.doClick();
			frame[0] = MainFrame3.getInstance();
		});
		try {
			assertNotNull(frame[0]);
			assertTrue(frame[0].isShowing());
			assertTrue(frame[0].getTitle().startsWith("Plate detection"), frame[0].getTitle());
			assertNotNull(frame[0].mainView);
			assertNotNull(frame[0].sideView);
			List<JTabbedPane> tabs = findAll(frame[0], JTabbedPane.class);
			assertEquals(2, tabs.size());
			assertEquals(List.of(2, 5), List.of(tabs.get(0).getTabCount(), tabs.get(1).getTabCount()).stream().sorted().toList());
			assertEquals(5, findAll(frame[0], SearchTreeTable.class).size());
			assertSame(frame[0].mainView, findAll(frame[0], SceneView.class).get(0));
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}

	static <T> List<T> findAll(Component component, Class<T> type) {
		List<T> found = new java.util.ArrayList<T>();
		if (type.isInstance(component))
			found.add(type.cast(component));
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				found.addAll(findAll(child, type));
		return found;
	}
}

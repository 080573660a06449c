package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

/** Opens the settings dialog and checks that its tabs are built. */
class SettingsDialog2Test {

	@Test
	void opensWithTabs() throws Exception {
		Application app = new Application(new DialogRegistry());
		Workspace.getInstance().setModel(new Model2(null));
		AtomicInteger tabs = new AtomicInteger();
		EventQueue.invokeAndWait(() -> {
			SettingsDialog2 dialog = new SettingsDialog2(null, app);
			dialog.loadSettings();
			JTabbedPane pane = find(dialog.getContentPane());
			tabs.set(pane == null ? 0 : pane.getTabCount());
			dialog.dispose();
		});
		assertTrue(tabs.get() >= 4, "tabs: " + tabs.get());
	}

	private static JTabbedPane find(Component c) {
		if (c instanceof JTabbedPane pane)
			return pane;
		if (c instanceof Container box)
			for (Component child : box.getComponents()) {
				JTabbedPane found = find(child);
				if (found != null)
					return found;
			}
		return null;
	}
}

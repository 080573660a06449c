package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bench.BenchMode;

/**
 * The file list docked in the main window: "open files" loads the chosen file into the session (its table shows it),
 * "save" writes the session's files to the chosen file, and the demolition toggle switches the demolition tool on and
 * off.
 */
class FileDockableTest {

	@TempDir
	Path dir;

	@Test
	void opensSavesAndTogglesDemolition() throws Exception {
		File data = Files.writeString(dir.resolve("scan.txt"), "data").toFile();
		File saved = dir.resolve("session.txt").toFile();
		DialogRegistry registry = OpenedProject.open(dir.resolve("site"));
		try {
			FileDockable dockable = registry.getApplication().getDock().files;
			SwingUtilities.invokeAndWait(() -> assertTrue(dockable.isShowing()));
			Session session = AppController.getInstance().getSession();

			SwingUtilities.invokeLater(() -> button(dockable, DelegateHAction.class).doClick());
			answer(data);
			for (int i = 0; i < 400 && session.getFileModel().getRowCount() == 0; i++)
				Thread.sleep(50);
			assertEquals(1, session.getFileModel().getRowCount());
			assertEquals("scan.txt", session.getFileModel().getValueAt(0, 0));

			SwingUtilities.invokeLater(() -> button(dockable, DelegateIAction.class).doClick());
			answer(saved);
			for (int i = 0; i < 400 && !saved.exists(); i++)
				Thread.sleep(50);
			assertEquals(List.of(data.getAbsolutePath()), Files.readAllLines(saved.toPath()));

			SwingUtilities.invokeAndWait(() -> {
				dockable.refreshLayout();
				assertEquals(2, dockable.view.getViewComponent().getTabCount());
				button(dockable, DemolitionAction.class).doClick();
				assertTrue(BenchMode.DEMOLITION.isEnabled());
				button(dockable, DemolitionAction.class).doClick();
				assertFalse(BenchMode.DEMOLITION.isEnabled());
			});
		} finally {
			registry.shutdown();
		}
	}

	private static void answer(File file) {
		OpenedProject.choose(file.toPath());
	}

	private static AbstractButton button(FileDockable dockable, Class<?> action) {
		for (Component c : dockable.toolBar.getComponents()) {
			if (c instanceof AbstractButton && action.isInstance(((AbstractButton) c).getAction()))
				return (AbstractButton) c;
		}
		throw new AssertionError("no button of " + action.getSimpleName());
	}

	private static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component))
			return type.cast(component);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}

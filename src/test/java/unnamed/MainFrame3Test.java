package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plate-detection window (MainFrame3), opened from the main window's Windows menu for the open project: its
 * five object tables, its overview and property sheet, and its scene view with its toolbar.
 */
class MainFrame3Test {

	@Test
	void opensFromWindowsMenu(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		OpenedProject.click(session, "Windows", "Plate detection");
		MainFrame3[] frame = { OpenedProject.window(MainFrame3.class, w -> true) };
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
			session.shutdown();
		}
	}

	/**
	 * The export button: the plates of the tables, to one summary file named after the chosen file with the date
	 * (the options dialog, the file chooser and the closing question answered as a user would).
	 */
	@Test
	void exportsTheSelection(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("Site A"));
		RectangularPlate plate = new RectangularPlate();
		plate.loadFromLines(List.of("type=plate", "label=P1"), new Model2(null));
		OpenedProject.click(session, "Windows", "Plate detection");
		MainFrame3[] frame = { OpenedProject.window(MainFrame3.class, w -> true) };
		for (TrackGroup group : AngleUtil.trackGroups)
			group.onEvent(new ModelEvent(ModelEventType.ITEM_ADDED, this, List.of(plate), false, false));
		Thread user = new Thread(() -> {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					Thread.sleep(100);
					SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (!w.isShowing())
								continue;
							if (w instanceof OptionsDialog) {
								findAll(w, JCheckBox.class).get(0).setSelected(true); // the plates
								((OptionsDialog) w).confirm();
							} else if (!findAll(w, JFileChooser.class).isEmpty()) {
								JFileChooser chooser = findAll(w, JFileChooser.class).get(0);
								chooser.setSelectedFile(dir.resolve("plates.csv").toFile());
								chooser.approveSelection();
							} else if (!findAll(w, JOptionPane.class).isEmpty()) {
								findAll(w, JOptionPane.class).get(0).setValue(JOptionPane.NO_OPTION);
							}
						}
					});
				}
			} catch (Exception e) {
				// stopped
			}
		});
		user.start();
		try {
			SwingUtilities.invokeAndWait(() -> {
				for (JButton button : findAll(frame[0].getContentPane().getComponent(0), JButton.class))
					for (ActionListener l : button.getActionListeners())
						if (l instanceof ExportAction)
							l.actionPerformed(null);
			});
		} finally {
			user.interrupt();
			user.join();
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
			session.shutdown();
		}
		File[] written = dir.toFile().listFiles((d, name) -> name.matches("plates_\\d{8}_\\d{6}\\.csv"));
		assertEquals(1, written.length, List.of(dir.toFile().list()).toString());
		assertTrue(Files.readString(written[0].toPath()).contains("P1;plate;"), Files.readString(written[0].toPath()));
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

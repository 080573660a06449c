package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the settings dialog and checks that its tabs are built, and that its Model tab's reset puts the defaults in force. */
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

	/** The Model tab (ExportPanel): a detail level chosen, then the reset button puts the defaults in force again. */
	@Test
	void modelTabResetAppliesTheDefaults(@TempDir Path dir) throws Exception {
		QualityLevel was = GameSettings.getQuality();
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		QualityLevel before = GameSettings.getQuality(); // the level in force when the project opened
		List<File> data = files(session);
		try {
			AnnotationDialogTest.show3dView(session);
			AnnotationDialogTest.press(session.getApplication().getView(0), "view.window");
			SettingsDialog2 settings = OpenedProject.window(SettingsDialog2.class, w -> true);
			QualityLevel[] shown = new QualityLevel[2];
			EventQueue.invokeAndWait(() -> {
				ExportPanel model = OpenedProject.find(settings, ExportPanel.class, p -> true);
				OpenedProject.find(settings, JTabbedPane.class, t -> true).setSelectedComponent(model);
				JComboBox<?> detail = OpenedProject.find(model, JComboBox.class, c -> true);
				int level = detail.getSelectedIndex();
				detail.setSelectedIndex((level + 1) % detail.getItemCount()); // another detail level chosen
				shown[0] = GameSettings.getQuality();
				OpenedProject.button(model, "Reset").doClick();
				shown[1] = GameSettings.getQuality();
				assertEquals(level, detail.getSelectedIndex());
				settings.dispose();
				session.getApplication().setDetached(session.getApplication().getView(0), false); // back into the dock
			});
			assertTrue(shown[0] != before, "the chosen level is in force: " + shown[0]);
			assertEquals(before, shown[1]);
		} finally {
			session.shutdown();
			GameSettings.setQuality(was);
			for (File file : files(session))
				if (!data.contains(file))
					file.delete(); // the settings file the reset wrote
		}
	}

	private static List<File> files(Session session) {
		File[] files = session.getDataDir().toFile().listFiles();
		return files == null ? List.of() : List.of(files);
	}
}

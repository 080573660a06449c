package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Project > Publish...: Compile writes the active project into the temporary folder (after the patch-mode save
 * question), Publish copies it into a chosen folder under the project's name; the dialog takes the end of the export on
 * the event thread.
 */
class PublishDialogTest {

	@TempDir
	Path dir;

	@Test
	void compileThenPublish() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Files.createDirectories(dir.resolve("out"));
		// an item of the project, from a TagElements file
		Files.writeString(Files.createDirectories(dir.resolve("tags")).resolve("tags.txt"), "Bolt;user_defined\n");
		Frame results = MainFrame4Test.importTags(session, dir.resolve("tags"));
		EventQueue.invokeAndWait(() -> {
			results.dispose();
			OpenedProject.window(KeyFilterFrame.class, w -> true).dispose();
		});
		OpenedProject.click(session, "Windows", "Results"); // its preview is a view, not an item of the project
		MainFrame resultsWindow = OpenedProject.window(MainFrame.class, w -> true);
		Thread answerer = new Thread(this::answer);
		answerer.setDaemon(true);
		try {
			ProjectModel model = AppController.getInstance().getActiveModel();
			OpenedProject.click(session, "Project", "Publish...");
			PublishDialog dialog = OpenedProject.window(PublishDialog.class, w -> true);
			answerer.start();
			compileThenPublish(dialog, model);
		} finally {
			answerer.interrupt();
			EventQueue.invokeAndWait(resultsWindow::dispose);
			session.shutdown();
		}
	}

	private void compileThenPublish(PublishDialog publish, ProjectModel model) throws Exception {
		AtomicReference<PublishDialog> dialog = new AtomicReference<>(publish);
		AtomicBoolean offEventThread = new AtomicBoolean(); // the dialog's labels are set on the event thread only
		EventQueue.invokeAndWait(() -> watchLabels(publish.getContentPane(), offEventThread));
		EventQueue.invokeLater(() -> find(dialog.get().getContentPane(), "Compile").doClick());
		waitFor(() -> model.getStage() == ProjectStage.COMPILED);
		Path temp = AppController.getInstance().getTempDirectory();
		assertTrue(Files.readString(temp.resolve("project.properties")).contains("name=" + model.getName()));
		assertEquals(PatchMode.DEMO_HQ_FLATTEN, model.getPatchMode());

		Thread.sleep(500);
		EventQueue.invokeLater(() -> find(dialog.get().getContentPane(), "Publish").doClick());
		waitFor(() -> model.getStage() == ProjectStage.PUBLISHED && model.getPublishPath() != null);
		Path published = dir.resolve("out").resolve(model.getName()).toAbsolutePath().normalize();
		assertEquals(published, model.getPublishPath());
		waitFor(() -> Files.exists(published.resolve("items.txt")));
		assertEquals(java.util.List.of("Bolt"), Files.readAllLines(published.resolve("items.txt")), "the project's item, by its name");
		waitFor(() -> openFolderAnswered);
		EventQueue.invokeAndWait(dialog.get()::dispose);
		assertFalse(offEventThread.get(), "the dialog was updated off the event thread after the export");
	}

	private static void watchLabels(Container container, AtomicBoolean offEventThread) {
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel)
				c.addPropertyChangeListener("text", e -> {
					if (!EventQueue.isDispatchThread())
						offEventThread.set(true);
				});
			if (c instanceof Container)
				watchLabels((Container) c, offEventThread);
		}
	}

	private static volatile boolean openFolderAnswered;

	/** Answers the questions: continue, save as demo, do not publish at once, do not open the folder; picks the folder out. */
	private void answer() {
		while (true) {
			try {
				Thread.sleep(100);
				EventQueue.invokeAndWait(() -> {
					for (Window w : Window.getWindows()) {
						if (!w.isShowing())
							continue;
						JOptionPane pane = findType(w, JOptionPane.class);
						if (pane != null) {
							String text = String.valueOf(pane.getMessage());
							boolean no = text.contains("Publish it now") || text.contains("Open the");
							pane.setValue(no ? JOptionPane.NO_OPTION : JOptionPane.OK_OPTION);
							openFolderAnswered |= text.contains("Open the");
							continue;
						}
						JFileChooser chooser = findType(w, JFileChooser.class);
						if (chooser != null) {
							chooser.setSelectedFile(dir.resolve("out").toFile());
							chooser.approveSelection();
						}
					}
				});
			} catch (Exception e) {
				return;
			}
		}
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}

	private static AbstractButton find(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton found = find((Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static <T> T findType(Container container, Class<T> type) {
		if (type.isInstance(container))
			return type.cast(container);
		for (Component c : container.getComponents())
			if (c instanceof Container) {
				T found = findType((Container) c, type);
				if (found != null)
					return found;
			}
		return null;
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Recording: the stand-in device is offered, Record then Stop writes recording.wav into the recordings folder of
 * the working directory, and the dialog is ready again.
 */
class RecordDialogTest {

	@TempDir
	Path dir;

	@Test
	void recordAndStopWritesAWaveFile() throws Exception {
		new Application(new DialogRegistry());
		Environment.getInstance().setWorkingDirectory(dir.toString());
		Files.createDirectories(dir.resolve("recordings"));

		AtomicReference<RecordDialog> dialog = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> dialog.set(new RecordDialog(null)));
		Container pane = dialog.get().getContentPane();
		JComboBox<?> devices = find(pane, JComboBox.class, null);
		assertEquals(1, devices.getItemCount());

		EventQueue.invokeAndWait(() -> find(pane, AbstractButton.class, "Record").doClick());
		Thread.sleep(300);
		EventQueue.invokeAndWait(() -> find(pane, AbstractButton.class, "Stop").doClick());
		EventQueue.invokeAndWait(() -> {
		});
		Path file = dir.resolve("recordings").resolve("recording.wav");
		assertTrue(Files.exists(file));
		assertTrue(AudioSystem.getAudioFileFormat(file.toFile()).getFrameLength() > 0);
		EventQueue.invokeAndWait(() -> assertTrue(find(pane, AbstractButton.class, "Record").isEnabled()));
		EventQueue.invokeAndWait(dialog.get()::dispose);
	}

	private static <T> T find(Container container, Class<T> type, String tip) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (tip == null || tip.equals(((AbstractButton) c).getToolTipText())))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, tip);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}

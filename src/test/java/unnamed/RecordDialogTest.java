package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tools > Record...: the stand-in device is offered, Record then Stop writes recording.wav into the project's
 * recordings folder (made when the dialog opens), and the dialog is ready again.
 */
class RecordDialogTest {

	@TempDir
	Path dir;

	@Test
	void recordAndStopWritesAWaveFile() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			OpenedProject.click(session, "Tools", "Record...");
			Container pane = OpenedProject.window(RecordDialog.class, w -> true).getContentPane();
			assertEquals(1, OpenedProject.find(pane, JComboBox.class, c -> true).getItemCount());

			EventQueue.invokeAndWait(() -> tip(pane, "Record").doClick());
			Thread.sleep(300);
			EventQueue.invokeAndWait(() -> tip(pane, "Stop").doClick());
			EventQueue.invokeAndWait(() -> {
			});
			Path file = dir.resolve("site").resolve("recordings").resolve("recording.wav");
			assertTrue(Files.exists(file));
			assertTrue(AudioSystem.getAudioFileFormat(file.toFile()).getFrameLength() > 0);
			EventQueue.invokeAndWait(() -> assertTrue(tip(pane, "Record").isEnabled()));
		} finally {
			session.shutdown();
		}
	}

	private static AbstractButton tip(Container pane, String tip) {
		return OpenedProject.find(pane, AbstractButton.class, b -> tip.equals(b.getToolTipText()));
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tools > Record...: the stand-in device is offered, Record then Stop writes recording.wav into the project's
 * recordings folder (made when the dialog opens), and the dialog is ready again; a recording still running when the
 * dialog is closed from its title bar is stopped and written (recording1.wav).
 */
class RecordDialogTest {

	@TempDir
	Path dir;

	@Test
	void recordAndStopWritesAWaveFile() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			OpenedProject.click(session, "Tools", "Record...");
			RecordDialog dialog = OpenedProject.window(RecordDialog.class, w -> true);
			Container pane = dialog.getContentPane();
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

			// a recording running when the dialog is closed from its title bar is stopped and written as well
			EventQueue.invokeAndWait(() -> tip(pane, "Record").doClick());
			EventQueue.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
			Path second = file.resolveSibling("recording1.wav");
			assertTrue(Files.exists(second));
			assertTrue(AudioSystem.getAudioFileFormat(second.toFile()).getFrameLength() > 0);
			assertFalse(dialog.isShowing());
		} finally {
			session.shutdown();
		}
	}

	private static AbstractButton tip(Container pane, String tip) {
		return OpenedProject.find(pane, AbstractButton.class, b -> tip.equals(b.getToolTipText()));
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** MainFrame2's export switch writes the feature-by-edition table, without a window. */
class MainFrame2Test {

	@TempDir
	Path dir;

	@Test
	void exportSwitchWritesTheTable() throws Exception {
		Path out = dir.resolve("features.txt");
		MainFrame2.main(new String[] { "--export", out.toString(), "expert", "discover+" });
		List<String> lines = Files.readAllLines(out);
		assertEquals("Name;Title;Expert;Discover+;", lines.get(0));
		assertEquals(1 + Feature.values().length, lines.size());
		assertEquals("PLATINE_DETECTION;Plate detection;yes;;", lines.get(1 + Feature.PLATINE_DETECTION.ordinal()));
	}

	/** The window's Export, its file chooser's Save on the proposed name: features.txt in the home folder. */
	@Test
	void windowExportSavesUnderTheProposedName() throws Exception {
		String home = System.getProperty("user.home");
		LookAndFeel laf = UIManager.getLookAndFeel();
		System.setProperty("user.home", dir.toString());
		try {
			MainFrame2 frame = exportOnTheProposedName();
			for (int i = 0; i < 100 && !Files.exists(dir.resolve("features.txt")); i++)
				Thread.sleep(50);
			SwingUtilities.invokeAndWait(frame::dispose);
			assertTrue(Files.exists(dir.resolve("features.txt")));
		} finally {
			System.setProperty("user.home", home);
			UIManager.setLookAndFeel(laf);
		}
	}

	/** The window's Export onto an existing file, the overwrite question closed by its window's close button: the file is kept. */
	@Test
	void windowExportClosedQuestionKeepsTheFile() throws Exception {
		String home = System.getProperty("user.home");
		LookAndFeel laf = UIManager.getLookAndFeel();
		System.setProperty("user.home", dir.toString());
		Files.writeString(dir.resolve("features.txt"), "old");
		try {
			MainFrame2 frame = exportOnTheProposedName();
			JDialog question = OpenedProject.window(JDialog.class, d -> OpenedProject.find(d, JOptionPane.class, p -> true) != null);
			SwingUtilities.invokeAndWait(() -> question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING)));
			SwingUtilities.invokeAndWait(frame::dispose);
			assertEquals("old", Files.readString(dir.resolve("features.txt")));
		} finally {
			System.setProperty("user.home", home);
			UIManager.setLookAndFeel(laf);
		}
	}

	/** Opens the table window, presses Export and its file chooser's Save on the proposed name; the window. */
	private static MainFrame2 exportOnTheProposedName() throws Exception {
		MainFrame2.main(new String[0]);
		MainFrame2 frame = OpenedProject.window(MainFrame2.class, f -> true);
		SwingUtilities.invokeLater(OpenedProject.button(frame, "Export")::doClick);
		JDialog chooser = OpenedProject.window(JDialog.class, d -> OpenedProject.find(d, JFileChooser.class, c -> true) != null);
		JFileChooser files = OpenedProject.find(chooser, JFileChooser.class, c -> true);
		SwingUtilities.invokeAndWait(OpenedProject.button(chooser, files.getUI().getApproveButtonText(files))::doClick);
		return frame;
	}
}

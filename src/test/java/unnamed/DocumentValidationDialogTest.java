package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saving the opened project's document from the Windows menu ("Save or send to validation"): in the default validation
 * mode the dialog saves it under the file name and title typed as {@code output/<name>.xml} of the project and
 * adds its entry to the subscription table; the review of the subscriptions then closes and reports it.
 */
class DocumentValidationDialogTest {

	@TempDir
	Path dir;

	@Test
	void savesTheDocumentIntoTheOutputFolder() throws Exception {
		Environment env = Environment.getInstance();
		String oldDir = env.getWorkingDirectory();
		env.setWorkingDirectory(dir.toString());
		try {
			DialogRegistry host = OpenedProject.open(ImportDialogTest.convertedCloud(dir));
			OpenedProject.click(host, "Windows", "Save or send to validation");
			DocumentValidationDialog dialog = null;
			for (int i = 0; i < 100 && dialog == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows())
					if (w instanceof DocumentValidationDialog && w.isShowing())
						dialog = (DocumentValidationDialog) w;
			}
			assertNotNull(dialog);
			DocumentValidationDialog shown = dialog;
			EventQueue.invokeAndWait(() -> {
				JTextField name = (JTextField) find(shown.getContentPane(), "File name of the document");
				name.setText("Site plan");
				((JTextField) find(shown.getContentPane(), "Title of the document")).setText("Ground floor");
				((AbstractButton) find(shown.getContentPane(), "Save the document")).doClick();
			});
			Path saved = dir.resolve("output").resolve("Site plan.xml");
			for (int i = 0; i < 100 && !Files.exists(saved); i++)
				Thread.sleep(50);
			assertTrue(Files.readString(saved).contains("Site plan"));
			Document2 entry = host.getSubscriptionTable().findByPath(saved);
			assertNotNull(entry);
			assertEquals("Ground floor", entry.getTitle());
			// the review of the subscriptions closes with the saved document among its entries
			OpenedProject.click(host, "Windows", "Subscriptions");
			ImportDialog review = OpenedProject.window(ImportDialog.class, d -> true);
			EventQueue.invokeAndWait(() -> review.dispatchEvent(new WindowEvent(review, WindowEvent.WINDOW_CLOSING)));
			EventQueue.invokeAndWait(() -> assertFalse(review.isShowing()));
			assertTrue(Files.readString(dir.resolve("output/subscriptions-report.txt")).contains("Site plan"));
			host.shutdown();
		} finally {
			env.setWorkingDirectory(oldDir);
		}
	}

	/** The component with the tool tip {@code tip}. */
	private static Component find(Container root, String tip) {
		for (Component c : root.getComponents()) {
			if (c instanceof JComponent && tip.equals(((JComponent) c).getToolTipText()))
				return c;
			if (c instanceof Container) {
				Component found = find((Container) c, tip);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}

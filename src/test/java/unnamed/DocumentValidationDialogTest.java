package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saving the workspace's document from the Windows menu ("Save or send to validation"): in the default validation
 * mode the dialog saves it under the file name and title typed as {@code output/<name>.xml} of the project and
 * adds its entry to the subscription table.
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
			new Project() {
				public Settings3 getSettings() {
					return null;
				}

				public BlockStore getStorage(boolean copy) {
					return null;
				}

				public int getLayerSize() {
					return 0;
				}

				public void release() {
				}
			};
			DialogRegistry host = new DialogRegistry();
			Document2 document = new Document2();
			document.setName("Survey", false);
			document.setLastModified(new java.util.Date(), false);
			Workspace.activate(new Workspace(null, null, false, null), null, null, null, document);
			CompletableFuture<DialogResult> result = new CompletableFuture<>();
			EventQueue.invokeLater(() -> result.complete(WindowsMenu.openDocumentValidation()));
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
			assertEquals(ResultCode.FILEOK, result.get(10, TimeUnit.SECONDS).getCode());
			Path saved = dir.resolve("output").resolve("Site plan.xml");
			assertTrue(Files.readString(saved).contains("Site plan"));
			Document2 entry = host.getSubscriptionTable().findByPath(saved);
			assertNotNull(entry);
			assertEquals("Ground floor", entry.getTitle());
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

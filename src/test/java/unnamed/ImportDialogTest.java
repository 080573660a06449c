package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reviewing the subscription import: the dialog counts the new and deleted files of the subscription table; closing
 * it confirms the review, which drops the deleted entries (and writes the report).
 */
class ImportDialogTest {

	@TempDir
	Path dir;

	@Test
	void reviewCountsAndCloseDropsTheDeleted() throws Exception {
		Environment env = Environment.getInstance();
		String oldDir = env.getWorkingDirectory();
		env.setWorkingDirectory(dir.toString());
		try {
			Files.createDirectories(dir.resolve("output"));
			Path subs = Files.createDirectories(dir.resolve("subscriptions"));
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
			Document2 hall = Document2.create(Files.writeString(subs.resolve("hall.msz"), "a"), DocumentCategory.Subscriptions);
			Document2 roof = Document2.create(subs.resolve("roof.msz"), DocumentCategory.Subscriptions);
			hall.setState(DocumentState.NEW);
			roof.setState(DocumentState.DELETED);
			host.getSubscriptionTable().setItems(List.of(hall, roof));
			ImportDialog[] dialog = new ImportDialog[1];
			EventQueue.invokeAndWait(() -> dialog[0] = new ImportDialog(host));
			List<String> labels = new ArrayList<>();
			collect(dialog[0].getContentPane(), labels);
			assertEquals(true, labels.contains("1 new file, 1 deleted file"), labels.toString());
			EventQueue.invokeAndWait(() -> dialog[0].dispatchEvent(new WindowEvent(dialog[0], WindowEvent.WINDOW_CLOSING)));
			assertEquals(1, host.getSubscriptionTable().getCount());
			assertEquals(hall, host.getSubscriptionTable().getItem(0));
			assertFalse(dialog[0].isDisplayable());
		} finally {
			env.setWorkingDirectory(oldDir);
		}
	}

	private static void collect(Container c, List<String> texts) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				texts.add(((JLabel) child).getText());
			if (child instanceof Container)
				collect((Container) child, texts);
		}
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
 * Reviewing the subscriptions: a project whose folder holds the octree the converter wrote opens with that point
 * cloud, and Windows > Subscriptions lists the subscription files of the point cloud (two new ones); closing the
 * review keeps them and writes its report (no output folder before). A document dropped into the watched folder then
 * posts its card in the tool area, and one deleted from it shows as deleted in the review, which drops it when closed.
 */
class ImportDialogTest {

	@TempDir
	Path dir;

	@Test
	void reviewListsTheSubscriptionFiles() throws Exception {
		Environment env = Environment.getInstance();
		String oldDir = env.getWorkingDirectory();
		env.setWorkingDirectory(dir.toString());
		try {
			Path subs = Files.createDirectories(dir.resolve("subscriptions"));
			Files.writeString(subs.resolve("hall.msz"), "a");
			Files.writeString(subs.resolve("roof.msz"), "b");
			Path site = convertedCloud(dir);
			DialogRegistry session = OpenedProject.open(site);
			assertEquals(Project.indexFolder(site), ((IndexBuilder) Project.current()).getConfig().d);

			OpenedProject.click(session, "Windows", "Subscriptions");
			ImportDialog dialog = OpenedProject.window(ImportDialog.class, d -> true);
			List<String> labels = new ArrayList<>();
			EventQueue.invokeAndWait(() -> collect(dialog, labels));
			assertTrue(labels.contains("2 new files"), labels.toString());
			assertEquals(2, session.getSubscriptionTable().table.getRowCount());
			EventQueue.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
			assertEquals(2, session.getSubscriptionTable().getCount());
			assertTrue(Files.isRegularFile(dir.resolve("output").resolve("subscriptions-report.txt")), "the report of the first close");

			// the watched folder: a dropped document posts its card in the tool area, a deleted one leaves the review
			Files.writeString(subs.resolve("stairs.msz"), "c");
			Files.delete(subs.resolve("roof.msz"));
			MainDock dock = session.getApplication().getDock();
			ListItemPanel card = null;
			for (int i = 0; i < 200 && card == null; i++) {
				Thread.sleep(50);
				card = OpenedProject.find(dock.toolArea, ListItemPanel.class, c -> c.getTitle().equals("CREATION") && c.isShowing());
			}
			assertNotNull(card);
			OpenedProject.click(session, "Windows", "Subscriptions");
			ImportDialog again = OpenedProject.window(ImportDialog.class, d -> true);
			labels.clear();
			EventQueue.invokeAndWait(() -> collect(again, labels));
			assertTrue(labels.contains("2 new files, 1 deleted file"), labels.toString());
			EventQueue.invokeAndWait(() -> again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING)));
			assertEquals(2, session.getSubscriptionTable().getCount());
			session.shutdown();
		} finally {
			env.setWorkingDirectory(oldDir);
		}
	}

	/** A project folder {@code site} in {@code dir} into which the point-cloud converter wrote a small octree. */
	static Path convertedCloud(Path dir) throws Exception {
		Path input = Files.createDirectories(dir.resolve("scan"));
		List<String> lines = new ArrayList<>(List.of("400"));
		for (int i = 0; i < 400; i++)
			lines.add(i % 20 * 0.05 + " " + i / 20 * 0.05 + " 0.5 0 255 128 0");
		Files.write(input.resolve("cloud.pts"), lines);
		Path site = dir.resolve("site");
		assertNull(new PointCloudProcessor(PointCloudProcessorTest.settings(input, site)).runProcess(new ProgressTracker2(), m -> {
		}));
		return site;
	}

	private static void collect(java.awt.Container c, List<String> texts) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JLabel)
				texts.add(((JLabel) child).getText());
			if (child instanceof java.awt.Container)
				collect((java.awt.Container) child, texts);
		}
	}
}

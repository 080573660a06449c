package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The panorama import, opened from the main window's Windows menu on the opened project: the panorama chosen with
 * the browse button is named after its file, and Run writes it with its frame file (its profile: the project's page)
 * into the project's image folder with its tiles, then closes the dialog; the log window shows the split's stages and
 * tiles.
 */
class ImageImportDialogTest {

	@TempDir
	Path dir;

	@Test
	void runImportsThePanorama() throws Exception {
		Path scan = dir.resolve("scan.png");
		BufferedImage red = new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB);
		red.getGraphics().fillRect(0, 0, 2048, 1024); // the default colour: white
		ImageIO.write(red, "png", scan.toFile());
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		OpenedProject.click(session, "Tools", "Log");
		LogDialog log = OpenedProject.window(LogDialog.class, w -> true);
		ImageImportDialog dialog = run(session, scan);
		Path frame = dir.resolve("site").resolve("images").resolve("site").resolve("scan" + ImageController.FRAME_EXTENSION);
		Properties properties = new Properties();
		try (var reader = Files.newBufferedReader(frame)) {
			properties.load(reader);
		}
		assertEquals("scan.png", properties.getProperty("texture"));
		assertEquals("site", properties.getProperty("profile"));
		assertEquals(2048, ImageIO.read(frame.resolveSibling("scan.png").toFile()).getWidth());
		assertTrue(Files.isRegularFile(frame.resolveSibling("scan").resolve("tiles").resolve("scan_tile_0_0.jpg")));
		SwingUtilities.invokeAndWait(dialog::dispose);
		SwingUtilities.invokeAndWait(() -> { // the split's stages and tiles, as the log window shows them
			assertTrue(log.textPane.getText().contains("Writing the tiles...")
					&& log.textPane.getText().contains("Image import: 50% Tile 1/2"), log.textPane.getText());
			log.setVisible(false);
		});
		// Windows > Projection export offers the frame file in its folder and projects into its panorama
		OpenedProject.click(session, "Windows", "Projection export");
		JFileChooser frames = OpenedProject.find(OpenedProject.window(JDialog.class,
				d -> OpenedProject.find(d, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
		SwingUtilities.invokeAndWait(() -> frames.setCurrentDirectory(frame.getParent().toFile()));
		javax.swing.JList<?> list = OpenedProject.find(frames, javax.swing.JList.class, l -> true);
		java.util.function.BooleanSupplier listed = () -> java.util.stream.IntStream.range(0, list.getModel().getSize())
				.anyMatch(r -> frame.toFile().equals(list.getModel().getElementAt(r)));
		for (int i = 0; i < 100 && !listed.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(listed.getAsBoolean(), "the chooser lists the frame file");
		SwingUtilities.invokeAndWait(() -> {
			list.setSelectedValue(frame.toFile(), true);
			frames.approveSelection();
		});
		JDialog exported = OpenedProject.window(JDialog.class, d -> OpenedProject.find(d, JOptionPane.class, p -> true) != null);
		String message = OpenedProject.find(exported, JOptionPane.class, p -> true).getMessage().toString();
		assertTrue(message.startsWith("Projection export: SUCCESS"), message);
		ReaderFormatTest.press(OpenedProject.button(exported, "OK"));
		// the page got the image (its snapshot stored into it): the page view and the project's node show it
		EditorPane view = session.getApplication().getDock().page.getDocument().getEditorView();
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(frame.resolveSibling("scan.png").toString(), view.getPage().getFileName());
			BufferedImage shown = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
			view.paint(shown.getGraphics());
			assertEquals(0xFFFFFF, shown.getRGB(view.getWidth() / 2, view.getHeight() / 2) & 0xFFFFFF);
		});
		OpenedProject.click(session, "Windows", "Project nodes");
		PathSelectionDialog nodes = OpenedProject.window(PathSelectionDialog.class, d -> true);
		DataNode node = (DataNode) nodes.treeTable.getPathForRow(0).getLastPathComponent();
		ProjectNode2 pageNode = (ProjectNode2) node.getNodeData().getAction();
		for (int i = 0; i < 200 && pageNode.getIcon().getIconWidth() != 1024; i++)
			Thread.sleep(50); // the thumbnail is written and read in the background
		assertEquals(1024, pageNode.getIcon().getIconWidth()); // the thumbnail, not the 2048-pixel image
		assertTrue(Files.isRegularFile(dir.resolve("site").resolve(".thumbnails").resolve("scan.png")));
		SwingUtilities.invokeAndWait(() -> {
			nodes.dispose();
		});
		session.shutdown();
	}

	/** A panorama smaller than one tile (800 x 400) is imported too: scaled up to one row of tiles. */
	@Test
	void runImportsAPanoramaSmallerThanATile() throws Exception {
		Path scan = dir.resolve("small.png");
		ImageIO.write(new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB), "png", scan.toFile());
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			assertFalse(run(session, scan).isDisplayable()); // imported: the dialog closed
			Path tiles = dir.resolve("site").resolve("images").resolve("site").resolve("small").resolve("tiles");
			assertEquals(1024, ImageIO.read(tiles.resolve("small_tile_0_1.jpg").toFile()).getWidth());
		} finally {
			session.shutdown();
		}
	}

	/** Windows > Import image: the panorama chosen with the browse button, Run; waits until the dialog closes. */
	static ImageImportDialog run(DialogRegistry session, Path scan) throws Exception {
		OpenedProject.click(session, "Windows", "Import image");
		ImageImportDialog dialog = OpenedProject.window(ImageImportDialog.class, d -> true);
		JButton browse = find(dialog, "...");
		assertTrue(browse.isShowing() && new java.awt.Rectangle(dialog.getSize()).contains(SwingUtilities.convertRectangle(browse.getParent(),
				browse.getBounds(), dialog)), "the browse button is inside the dialog");
		SwingUtilities.invokeLater(browse::doClick);
		JFileChooser chooser = OpenedProject.find(OpenedProject.window(JDialog.class,
				d -> OpenedProject.find(d, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(scan.toFile());
			chooser.approveSelection();
		});
		SwingUtilities.invokeAndWait(() -> {
			JButton run = find(dialog, Strings2.get("imageImport.run"));
			assertTrue(run.isEnabled());
			run.doClick();
		});
		for (int i = 0; i < 600 && dialog.isDisplayable(); i++)
			Thread.sleep(50);
		return dialog;
	}

	private static JButton find(Component component, String text) {
		if (component instanceof JButton && text.equals(((JButton) component).getText()))
			return (JButton) component;
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				JButton found = find(child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}

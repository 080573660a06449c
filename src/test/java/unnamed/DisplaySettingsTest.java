package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A page's display settings saved as XML elements load again with the same values; a project keeps its pages'
 * display settings from its closing to its next opening.
 */
class DisplaySettingsTest {

	@Test
	void savedSettingsLoadAgain() throws Exception {
		DisplaySettings settings = new DisplaySettings();
		settings.setEnabled(true);
		settings.setLocked(false);
		settings.setVisible(true);
		settings.setViewDistance(1.5f);
		settings.setStep(0.1f);
		settings.setDelay(2f);
		settings.setSpacing(5f);
		settings.setFontSize(12f);
		settings.setScaleY(1.25f);
		settings.setTitle("Level 1");
		settings.setPath("Serif");
		settings.setMode(2);
		settings.setZoom(1.5f);
		settings.setOffset(3);
		settings.setSelectedIndex(1);

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("page");
		doc.appendChild(root);
		settings.save(root, "display");

		DisplaySettings loaded = new DisplaySettings();
		loaded.load(root, "display");
		assertTrue(loaded.isEnabled());
		assertFalse(loaded.isLocked());
		assertTrue(loaded.isVisible());
		assertEquals(1.5f, loaded.getViewDistance(), 1e-6f);
		assertEquals(0.1f, loaded.getStep(), 1e-6f);
		assertEquals(2f, loaded.getDelay());
		assertEquals(5f, loaded.getSpacing());
		assertEquals(12f, loaded.getFontSize());
		assertEquals(1.25f, loaded.getScaleY());
		assertEquals("Level 1", loaded.getTitle());
		assertEquals("Serif", loaded.getPath());
		assertEquals(2, loaded.getMode());
		assertEquals(1.5f, loaded.getZoom());
		assertEquals(3, loaded.getOffset());
		assertEquals(1, loaded.getSelectedIndex());
	}

	@Test
	void projectKeepsItsPagesDisplaySettings(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		PageNode page = AppContext.getInstance().getCallback().getModel().getRoot();
		page.getDisplaySettings().setMode(2); // as the view settings dialog writes the page's settings
		page.getDisplaySettings().setTitle("Level 1");
		session.shutdown(); // as the main window's closing ends it

		// the project folder taken elsewhere (a new run of the program does not know its pages yet)
		java.nio.file.Path moved = java.nio.file.Files.createDirectories(dir.resolve("copy").resolve("site"));
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.list(dir.resolve("site"))) {
			for (java.nio.file.Path file : files.toList())
				java.nio.file.Files.copy(file, moved.resolve(file.getFileName()));
		}
		session = OpenedProject.open(moved);
		DisplaySettings loaded = AppContext.getInstance().getCallback().getModel().getRoot().getDisplaySettings();
		assertEquals(2, loaded.getMode());
		assertEquals("Level 1", loaded.getTitle());
		session.shutdown();
	}
}

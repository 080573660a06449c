package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gfx.Point32;
import gfx.Range;

/** A scan page saved as XML reads back the same, and its pixel/world mapping goes both ways. */
class ScanPageTest {

	@Test
	void savedPageReadsBack() throws Exception {
		ScanPage page = new ScanPage();
		page.setPath(Paths.get("/data/scans/floor1.png"));

		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element element = document.createElement("page");
		document.appendChild(element);
		page.saveToXml(document, element, 3);

		ScanPage loaded = new ScanPage();
		loaded.loadFromXml(element);
		assertEquals(3, loaded.getNumber());
		assertEquals(page.getPath(), loaded.getPath());
		assertEquals(PageState.INCOMPLETE, loaded.getState());
		assertEquals(page.getLabel(), loaded.getLabel());
		assertEquals(page.getPrimaryCornerC(), loaded.getPrimaryCornerC());
		assertTrue(loaded.isLoaded());

		Point32 world = loaded.toWorld(100, 200);
		Range pixel = ScanPage.copyOf(loaded).toImagePoint(world);
		assertEquals(100, pixel.x, 1e-6);
		assertEquals(200, pixel.y, 1e-6);
	}
}

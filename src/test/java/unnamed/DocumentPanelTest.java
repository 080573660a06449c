package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The page view: an HTML page is opened in its link pane, and the view state is saved as XML. */
class DocumentPanelTest {

	@TempDir
	Path tmp;

	@Test
	void opensHtmlPageAndSavesItsState() throws Exception {
		Path page = tmp.resolve("page.html");
		Files.writeString(page, "<html><body><h1>Station 12</h1><a href=\"sub/next.html\">next</a></body></html>");
		Session session = new HeadlessApp();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("view");
		EventQueue.invokeAndWait(() -> {
			DocumentPanel panel = new DocumentPanel(null, session);
			assertTrue(session.getEditors().contains(panel));
			assertTrue(panel.openFile(page));
			assertTrue(panel.isHtmlActive());
			assertTrue(panel.getHtmlView().getText().contains("Station 12"));
			panel.reload(); // no page node: nothing to read again
			assertTrue(panel.getHtmlView().getText().contains("Station 12"));
			session.setCookie("abc", true);
			panel.saveToXml(doc, root);
		});
		Element saved = (Element) root.getFirstChild();
		assertEquals("html", XmlUtils.getChildText(saved, "mode"));
		assertEquals("abc", XmlUtils.getChildText(saved, "cookie"));
	}
}

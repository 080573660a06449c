package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * CSV rows into tree items: the short (8-column) header row is accepted, a row becomes a named point with its
 * description, status and note; a row of another width is left out.
 */
class RecordImporterTest {

	@Test
	void csvRowBecomesTreeItem() throws Exception {
		RecordImporter importer = new RecordImporter();
		assertTrue(importer.checkHeaders(List.of("Name", "Label", "", "", "", "Status", "Hyperlink", "Notes"),
				RecordImporter.shortHeaders, RecordImporter.longHeaders, new KeyedLineStore()));

		TreeItem item = importer.parseRecord(new String[] { "site/P12", " Corner ", "1.5", "2", "-3.25", "open",
				"https://example.org/p12", "checked twice" });
		assertEquals("P12", item.getName());
		assertEquals("Corner", item.get("description"));
		assertEquals("open", item.getStatus());
		assertEquals("checked twice", item.getNote());
		assertEquals(-3.25, item.getGeometry().z, 1e-9);

		assertNull(importer.parseRecord(new String[] { "only", "three", "fields" }));
	}
}

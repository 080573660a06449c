package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The record database: embedded Derby in a temp folder, the record table written, read, exported and emptied. */
class RecordDatabaseTest {

	@Test
	void recordsRoundTrip(@TempDir Path home) {
		System.setProperty("derby.system.home", home.toString());
		ConnectionManager cm = new ConnectionManager(null, "records", "APP");
		assertNotNull(cm.openConnection("records", true));
		assertTrue(RecordQueries.checkAll(cm, "records"));

		Document record = new Document(5, "first");
		record.setComment("hello");
		assertTrue(RecordQueries.insertRecord(cm, "records", record));
		record.setComment("changed");
		assertTrue(RecordQueries.saveRecord(cm, "records", record));

		List<ConfigStore2> rows = RecordQueries.loadRows(cm, "records", 5);
		assertEquals(1, rows.size());
		assertEquals("changed", ((Document) rows.get(0).get("document")).getComment());

		XSSFWorkbook workbook = new XSSFWorkbook();
		assertTrue(RecordQueries.writeWorkbook(cm, "records", workbook));
		assertEquals(1, workbook.getSheetAt(0).getLastRowNum());

		SqlRepository.delete(cm, "records");
		ConfigStore2<String, Object> row = new ConfigStore2<>();
		row.put("ID", 1);
		row.put("NAME", "one");
		row.put("IDDOCUMENT", 3);
		assertTrue(SqlRepository.insert(cm, "records", row));
		assertTrue(SqlRepository.hasRecords(cm, "records"));
		assertEquals("one", SqlRepository.findById(cm, "records", 1).get("name"));
		assertTrue(cm.dropConnection(null));
	}
}

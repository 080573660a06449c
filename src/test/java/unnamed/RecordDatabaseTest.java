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
		String db = home.resolve("records").toString();
		ConnectionManager cm = new ConnectionManager(null, db, "APP");
		assertNotNull(cm.openConnection(db, true));
		assertTrue(RecordQueries.checkAll(cm, db));

		Document record = new Document(5, "first");
		record.setComment("hello");
		assertTrue(RecordQueries.insertRecord(cm, db, record));
		record.setComment("changed");
		assertTrue(RecordQueries.saveRecord(cm, db, record));

		List<ConfigStore2> rows = RecordQueries.loadRows(cm, db, 5);
		assertEquals(1, rows.size());
		assertEquals("changed", ((Document) rows.get(0).get("document")).getComment());

		XSSFWorkbook workbook = new XSSFWorkbook();
		assertTrue(RecordQueries.writeWorkbook(cm, db, workbook));
		assertEquals(1, workbook.getSheetAt(0).getLastRowNum());

		// the item table: made by its check on a new database, then filled, read and emptied
		assertTrue(SqlRepository.hasRecords(cm, db));
		ConfigStore2<String, Object> row = new ConfigStore2<>();
		row.put("ID", 1);
		row.put("NAME", "one");
		row.put("IDDOCUMENT", 3);
		assertTrue(SqlRepository.insert(cm, db, row));
		assertEquals("one", SqlRepository.findById(cm, db, 1).get("name"));
		SqlRepository.delete(cm, db);
		assertTrue(SqlRepository.findById(cm, db, 1).isEmpty());
		assertTrue(cm.dropConnection(null));
	}
}

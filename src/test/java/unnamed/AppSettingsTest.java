package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/** The table settings: the main table's columns and column settings, and the default images, read from a configuration. */
class AppSettingsTest {

	@Test
	void mainTableSettingsAndImages() {
		ConfigStore2 config = new ConfigStore2();
		config.put("view.main.table.columns", "name,date,size");
		config.put("view.main.table.column.settings", "name=Main table;timeout=30;enabled=false");
		for (String image : new String[] { "defaultImage", "folderImage", "fileImage", "errorImage", "emptyImage" }) {
			config.put(image, "missing.png");
		}
		AppSettings.load(config);
		assertArrayEquals(new String[] { "name", "date", "size" }, AppSettings.getPrimaryValues());
		assertEquals("Main table", AppSettings.getPrimaryName());
		assertEquals(30, AppSettings.getPrimaryTimeout());
		assertFalse(AppSettings.isPrimaryEnabled());
		assertNotNull(AppSettings.loadImage("default"));
	}
}

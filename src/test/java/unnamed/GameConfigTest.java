package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** Raw tree-table settings loaded into GameConfig's fields, and their "options" text parsed through ConfigParser. */
class GameConfigTest {

	@Test
	void loadParsesSettings() {
		ConfigStore2<String, Object> settings = new ConfigStore2<>();
		settings.put("scale", 5.0);
		settings.put("speed", 0.7);
		settings.put("limit", 8);
		settings.put("version", "1.2");
		settings.put("options", "pageSize=50;enabled=false;title=Trees");
		GameConfig.load(settings);
		assertEquals(5.0, GameConfig.getScale());
		assertEquals(0.7, GameConfig.getSpeed());
		assertEquals(8, GameConfig.limit);
		assertEquals("1.2", GameConfig.getVersion());
		assertEquals(50, GameConfig.getPageSize());
		assertFalse(GameConfig.isEnabled());
		assertEquals("Trees", GameConfig.getTitle());
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import gfx.Range;

/** Rules read from a settings map (similarity angles, default tolerance, per-label ranges), and an item name
 * turned into its settings key and tested against a stored angle (undirected axis: 3.0 rad is within 0.2 of 0). */
class ItemRulesTest {

	@Test
	void rulesAndNames() {
		ConfigStore2<String, Object> settings = new ConfigStore2<>();
		settings.put("rules.similarityAngles", "similarity=90, value=2;similarity=50, value=10");
		settings.put("rules.defaultTolerance", 0.5);
		settings.put("rules.labelRanges", "label=rise, value=-1 1");
		ItemRules.loadSettings(settings);
		assertEquals(10.0, ItemRules.angleFor(40));
		assertEquals(2.0, ItemRules.angleFor(80));
		assertEquals(0.5, ItemRules.valueFor("twist"));
		assertEquals(1.0, ItemRules.rangeByKey("Rise").y);

		ResourceName name = new ResourceName("axis_a#2");
		String key = ResourceName.buildKey("axis", 1, 2, false, false, false, false, false);
		assertEquals("m.axis_a#2", key);
		ConfigStore2<String, Object> stored = new ConfigStore2<>();
		stored.put(key, 3.0);
		assertEquals(3.0, ResourceName.lookupFor(stored, name));
		assertEquals(1, ResourceName.angleHitTest(stored, "axis", 1, 2, new Range(-0.2, 0.2)));
		assertEquals(0, ResourceName.angleHitTest(stored, "axis", 1, 2, new Range(0.5, 1.0)));
	}
}

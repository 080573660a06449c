package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import config.SettingEntry;
import config.SettingItem;
import config.Settings2;

import org.junit.jupiter.api.Test;

/** A setting item with two entries gets one numbered row each; a row's level and options are saved to its setting. */
class SettingItemPanelTest {

	@Test
	void rowsSaveTheirSettings() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Settings2 first = new Settings2();
			Settings2 second = new Settings2();
			second.setLevel(2, true, false);
			int[] changes = { 0 };
			SettingItemPanel panel = new SettingItemPanel(
					new SettingItem("Walls", "Wall rendering", Arrays.<SettingEntry>asList(first, second)), () -> changes[0]++);
			assertEquals(2, panel.getRows().size());
			OptionPanel row = panel.getRows().get(1);
			assertEquals(2, ((JComboBox<?>) row.getComponent(1)).getSelectedIndex());
			((JComboBox<?>) row.getComponent(1)).setSelectedIndex(5);
			((JCheckBox) row.getComponent(3)).doClick();
			assertTrue(changes[0] >= 2);
			assertTrue(panel.allRowsComplete());
			assertEquals(5, second.getLevel());
			assertTrue(second.isSecondOption());
			assertTrue(second.isChanged());
		});
	}
}

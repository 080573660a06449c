package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/** setTheme switches the look and feel by a theme's name or label and stores the name for the next start. */
class ThemeManagerTest {

	@Test
	void setThemeByNameAndByLabel() throws Exception {
		String before = UIManager.getLookAndFeel().getClass().getName();
		try {
			ThemeManager.setTheme("Graphite");
			assertEquals("com.jtattoo.plaf.graphite.GraphiteLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
			assertEquals("Graphite", ThemeManager.currentTheme);
			assertEquals("Graphite", Environment.getThemeName());

			ThemeManager.setTheme("Nimbus (Java)");
			assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
			assertEquals("Nimbus", Environment.getThemeName());
			assertTrue(ThemeManager.applyThemeByIndex(1));
			assertEquals("Fast", ThemeManager.currentTheme);
		} finally {
			UIManager.setLookAndFeel(before);
		}
	}
}

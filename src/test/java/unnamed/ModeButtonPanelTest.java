package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.junit.jupiter.api.Test;

/** The mode panel holds one row of three toggle buttons, laid out by MigLayout. */
class ModeButtonPanelTest {

	@Test
	void threeToggleButtons() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ModeButtonPanel panel = new ModeButtonPanel(null, null);
			assertTrue(panel.getLayout() instanceof MigLayout);
			assertEquals(1, panel.getComponentCount());
			JPanel row = (JPanel) panel.getComponent(0);
			assertEquals(3, row.getComponentCount());
			for (Component c : row.getComponents()) {
				assertTrue(c instanceof JToggleButton);
			}
			assertEquals("mode.panel.title", ModeButtonPanel.TITLE_KEY);
		});
	}
}

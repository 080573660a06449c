package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The unit details of the element in the value panel (toolbar's optional display): its name, and its Visible check
 * and scale, which the user's changes put on the element (drawn or not) and into the settings' length unit.
 */
class UnitPanelTest {

	@Test
	void showsTheElementAndTakesTheUsersChanges(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		HorizontalAxis unit = GameSettings.unit;
		try {
			Application application = session.getApplication();
			SwingUtilities.invokeAndWait(() -> {
				application.toggleOptionalDisplay();
				UnitPanel panel = OpenedProject.find(application.getDock().values, UnitPanel.class, p -> true);
				Document2 element = Workspace.getActiveDocument();
				assertTrue(panel.isShowing());
				assertTrue(OpenedProject.find(panel, JLabel.class, l -> l.getText().equals(element.getName())) != null);
				JCheckBox visible = OpenedProject.find(panel, JCheckBox.class, c -> true);
				assertTrue(visible.isShowing());
				assertEquals(element.isDrawn(), visible.isSelected());
				visible.doClick();
				assertEquals(visible.isSelected(), element.isDrawn());
				JComboBox<?> scale = OpenedProject.find(panel, JComboBox.class, c -> c.getItemAt(0) instanceof HorizontalAxis);
				scale.setSelectedItem(HorizontalAxis.CENTIMETER);
				assertEquals(HorizontalAxis.CENTIMETER, GameSettings.unit);
			});
		} finally {
			GameSettings.unit = unit;
			session.shutdown();
		}
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

/**
 * The create-item mode buttons (compact set): "none" starts selected, and choosing the point mode sets the
 * application's item-create mode to 3201.
 */
class RadioOptionPanelTest {

	@Test
	void choosingAModeSetsTheCreateMode() {
		boolean debug = Session.debugEnabled;
		Session.debugEnabled = true;
		try {
			Application application = new Application(new DialogRegistry());
			RadioOptionPanel panel = new RadioOptionPanel(application, 24);
			JRadioButton none = button(panel, "none");
			assertTrue(none.isSelected());

			button(panel, "drawPoint").doClick();
			assertEquals(3201, application.getCreateMode());
			button(panel, "plateFree").doClick();
			assertEquals(3105, application.getCreateMode());
			assertEquals("free", application.getCreateVariant());
		} finally {
			Session.debugEnabled = debug;
		}
	}

	private static JRadioButton button(RadioOptionPanel panel, String command) {
		for (Component c : panel.getComponents())
			if (c instanceof JRadioButton && command.equals(((JRadioButton) c).getActionCommand()))
				return (JRadioButton) c;
		throw new AssertionError(command);
	}
}

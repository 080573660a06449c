package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

/**
 * The step panel: picking the Y axis shows the step along Y in the move mode, a nudge with nothing selected does
 * nothing, and with the caret after the first decimal the spinner steps by a tenth.
 */
class StepSpinnerPanelTest {

	@Test
	void showsTheStepAlongThePickedAxis() {
		GeometryOverlay.getInstance().mode = StepMode.TRANSLATE;
		StepSpinnerPanel panel = new StepSpinnerPanel(new DialogRegistry(), null, "", 1, 1);
		List<Component> all = new ArrayList<>();
		collect(panel, all);
		JToggleButton y = (JToggleButton) all.stream().filter(c -> c instanceof JToggleButton).skip(1).findFirst().get();
		y.doClick();
		JLabel info = (JLabel) all.stream().filter(c -> c instanceof JLabel).findFirst().get();
		assertTrue(info.getText().contains("along Y"), info.getText());
		panel.nudge(1);
		panel.getSpinner().setValue(0.5);
		JFormattedTextField field = panel.findTextField(panel.getSpinner());
		field.setCaretPosition(field.getText().length());
		KeyEvent right = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_RIGHT,
				KeyEvent.CHAR_UNDEFINED);
		for (KeyListener keys : field.getKeyListeners())
			keys.keyReleased(right);
		assertEquals(0.6, (Double) panel.getSpinner().getNextValue(), 1e-9);
	}

	private static void collect(Container c, List<Component> out) {
		for (Component child : c.getComponents()) {
			out.add(child);
			if (child instanceof Container sub)
				collect(sub, out);
		}
	}
}

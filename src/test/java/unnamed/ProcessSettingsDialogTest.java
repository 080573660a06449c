package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The process-settings dialog: choices made in it reach ProcessSettings on OK. */
class ProcessSettingsDialogTest {

	private static AbstractButton find(Container root, String text) {
		for (Component c : root.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton b = find((Container) c, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	void okCopiesTheControls() throws Exception {
		ProcessSettingsDialog dialog = new ProcessSettingsDialog(null);
		Thread t = new Thread(() -> dialog.setVisible(true));
		t.start();
		for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
			Thread.sleep(100);
		}
		assertTrue(dialog.isShowing());
		SwingUtilities.invokeAndWait(() -> {
			find(dialog.getContentPane(), "Detect the markers").doClick();
			find(dialog.getContentPane(), "180\u00b0").doClick();
			find(dialog.getContentPane(), "OK").doClick();
		});
		t.join(5000);
		assertFalse(dialog.isVisible());
		ProcessSettings settings = dialog.getSettings();
		assertTrue(settings.optionE);
		assertEquals(Math.PI, settings.angle, 1e-9);
		assertEquals(512, settings.heapSize);
		SwingUtilities.invokeAndWait(dialog::dispose);
	}
}

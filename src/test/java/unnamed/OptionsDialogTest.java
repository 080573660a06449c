package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The export-type choice: main opens it and OK ends it; ticking "Geometry" and OK gives 0 and the geometry option. */
class OptionsDialogTest {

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

	private static OptionsDialog showing() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof OptionsDialog && w.isShowing()) {
					return (OptionsDialog) w;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	void mainOpensAndOkReturnsChoice() throws Exception {
		SwingUtilities.invokeLater(() -> OptionsDialog.main(new String[0]));
		OptionsDialog fromMain = showing();
		assertNotNull(fromMain);
		assertEquals("Export selection", fromMain.getTitle());
		SwingUtilities.invokeAndWait(() -> find(fromMain.getContentPane(), "OK").doClick());
		for (int i = 0; i < 50 && fromMain.isDisplayable(); i++)
			Thread.sleep(100);
		assertFalse(fromMain.isDisplayable()); // main disposes its dialog after OK, so the program ends

		OptionsDialog dialog = new OptionsDialog(null);
		int[] result = { -1 };
		Thread t = new Thread(() -> result[0] = dialog.showDialog(null));
		t.start();
		assertNotNull(showing());
		SwingUtilities.invokeAndWait(() -> {
			find(dialog.getContentPane(), "Geometry").doClick();
			find(dialog.getContentPane(), "OK").doClick();
		});
		t.join(5000);
		assertEquals(0, result[0]);
		assertTrue(dialog.isOptionSelected("exportGeometry"));
		assertFalse(dialog.isOptionSelected("exportScanNodes"));
		assertTrue(dialog.isFirstRadioSelected());
		SwingUtilities.invokeAndWait(dialog::dispose);
	}
}

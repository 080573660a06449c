package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The main window's Controls menu: its apply entry (ApplyToolAction) asks for the collision check in a modal dialog. */
class ControlMenuTest {

	@Test
	void applyEntryOpensTheCollisionDialog() throws Exception {
		new DialogRegistry();
		ControlMenu menu = new ControlMenu();
		JMenuItem apply = menu.getItem(1);
		SwingUtilities.invokeLater(apply::doClick);

		ModalSliderDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof ModalSliderDialog && w.isShowing())
					dialog = (ModalSliderDialog) w;
			}
		}
		assertNotNull(dialog);
		assertEquals("Collision check", dialog.getTitle());
		SwingUtilities.invokeAndWait(dialog::confirmClose);
	}
}

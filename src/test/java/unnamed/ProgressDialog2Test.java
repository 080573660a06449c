package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;

import org.junit.jupiter.api.Test;

/** The progress dialog: message, fraction shown on its progress panel, and a worker's "progress" events. */
class ProgressDialog2Test {

	@Test
	void showsMessageAndProgress() throws Exception {
		ProgressDialog2[] dialog = new ProgressDialog2[1];
		EventQueue.invokeAndWait(() -> {
			dialog[0] = new ProgressDialog2((java.awt.Window) null, Dialog.ModalityType.MODELESS, "Importing", true, true, null);
			dialog[0].setVisible(true);
			dialog[0].setMessage("Importing scans");
			dialog[0].setProgress(0.4f);
		});
		assertTrue(dialog[0].isVisible());
		assertEquals("Importing scans", dialog[0].getMessageLabel().getText());
		ProgressPanel panel = dialog[0].getProgressBar();
		assertEquals(40, panel.getProgressBar().getValue());
		EventQueue.invokeAndWait(() -> panel.propertyChange(new PropertyChangeEvent(this, "progress", 40, 75)));
		assertEquals(75, panel.getProgressBar().getValue());
		EventQueue.invokeAndWait(dialog[0]::dispose);
	}
}

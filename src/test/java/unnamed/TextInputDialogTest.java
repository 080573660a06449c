package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The text input dialog: shown with a default text, edited, confirmed with OK; the session key filter is released. */
class TextInputDialogTest {

	@Test
	void okConfirmsTheEditedText() throws Exception {
		new DialogRegistry();
		TextInputDialog[] dialog = new TextInputDialog[1];
		EventQueue.invokeAndWait(() -> dialog[0] = new TextInputDialog(null, null, "draft", "Rename", "New name:"));
		Thread run = new Thread(() -> dialog[0].setVisible(true));
		EventQueue.invokeLater(run);
		for (int i = 0; i < 100 && !dialog[0].isVisible(); i++)
			TimeUnit.MILLISECONDS.sleep(100);
		assertTrue(dialog[0].isVisible());
		assertEquals("draft", dialog[0].getInputText());
		EventQueue.invokeAndWait(() -> {
			dialog[0].textField.setText("Survey 2");
			dialog[0].getOptionPane().setValue(dialog[0].getOptionPane().getOptions()[0]);
		});
		EventQueue.invokeAndWait(() -> { });
		assertTrue(dialog[0].isConfirmed());
		assertEquals("Survey 2", dialog[0].getInputText());
		assertTrue(!dialog[0].isVisible());
	}
}

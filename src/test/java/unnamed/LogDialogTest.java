package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

/** The log window opens under Xvfb and shows what is appended to it. */
class LogDialogTest {

	@Test
	void opensAndShowsAppendedText() throws Exception {
		LogDialog[] dialog = new LogDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new LogDialog(null);
			dialog[0].setVisible(true);
			dialog[0].appendText("first line\n");
			dialog[0].appendText("second line\n");
		});
		try {
			assertTrue(dialog[0].isShowing());
			assertEquals("Log", dialog[0].getTitle());
			assertEquals("first line\nsecond line\n", dialog[0].textPane.getText());
			assertNotNull(dialog[0].defaultStyle);
			assertEquals("Monospaced", StyleConstants.getFontFamily(dialog[0].errorStyle));
			SwingUtilities.invokeAndWait(dialog[0]::clearText);
			assertEquals("", dialog[0].textPane.getText());
		} finally {
			SwingUtilities.invokeAndWait(dialog[0]::dispose);
		}
	}
}

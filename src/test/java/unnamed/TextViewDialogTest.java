package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/** TextViewDialog: the text viewer shows a report and its "copy" button puts the text on the clipboard. */
class TextViewDialogTest {

	@Test
	void copyPutsTheTextOnTheClipboard() throws Exception {
		TextViewDialog[] dialog = new TextViewDialog[1];
		EventQueue.invokeAndWait(() -> {
			dialog[0] = new TextViewDialog(null, "Import", "import.log", "3 files imported\n1 skipped");
			dialog[0].setVisible(true);
			JButton copy = find(dialog[0].getContentPane(), Messages.get("textview.copy", new Object[0]));
			assertNotNull(copy);
			copy.doClick();
		});
		Object text = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertEquals("3 files imported\n1 skipped", text);
		EventQueue.invokeAndWait(() -> dialog[0].dispose());
	}

	private static JButton find(java.awt.Container c, String text) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText()))
				return (JButton) child;
			if (child instanceof java.awt.Container) {
				JButton b = find((java.awt.Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** ChoiceDialog.main, the demo choice: the third option and OK print its index; the dialog is disposed. */
class ChoiceDialogTest {

	@Test
	void mainPrintsTheChosenIndex() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Thread run = new Thread(() -> ChoiceDialog.main(new String[0]));
			run.start();
			ChoiceDialog dialog = null;
			for (int i = 0; i < 100 && dialog == null; i++) {
				TimeUnit.MILLISECONDS.sleep(100);
				for (Window w : Window.getWindows()) {
					if (w instanceof ChoiceDialog && w.isVisible())
						dialog = (ChoiceDialog) w;
				}
			}
			assertNotNull(dialog);
			ChoiceDialog shown = dialog;
			EventQueue.invokeAndWait(() -> {
				javax.swing.JRadioButton third = find(shown.getContentPane(), 2);
				third.setSelected(true);
				shown.getOptionPane().setValue(shown.getOptionPane().getOptions()[0]);
			});
			run.join(30000);
			assertFalse(shown.isDisplayable()); // disposed after OK, so the program ends
		} finally {
			System.setOut(out);
		}
		assertEquals("Selected: 2", buffer.toString().trim());
	}

	private static javax.swing.JRadioButton find(java.awt.Container c, int index) {
		java.util.List<javax.swing.JRadioButton> all = new java.util.ArrayList<>();
		collect(c, all);
		return all.get(index);
	}

	private static void collect(java.awt.Container c, java.util.List<javax.swing.JRadioButton> all) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof javax.swing.JRadioButton)
				all.add((javax.swing.JRadioButton) child);
			else if (child instanceof java.awt.Container)
				collect((java.awt.Container) child, all);
		}
	}
}

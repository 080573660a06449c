package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

/** MessageFrame.main: opens the message frame; showMessage puts the text into its HTML pane. */
class MessageFrameTest {

	@Test
	void mainOpensTheFrameAndShowsAMessage() throws Exception {
		MessageFrame.main(new String[0]);
		EventQueue.invokeAndWait(() -> { });
		MessageFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MessageFrame && f.isVisible()) {
				frame = (MessageFrame) f;
			}
		}
		assertNotNull(frame);
		MessageFrame shown = frame;
		EventQueue.invokeAndWait(() -> shown.showMessage("Scan <b>finished</b>"));
		JTextPane pane = find(shown.getContentPane());
		assertEquals("text/html", pane.getContentType());
		String text = pane.getDocument().getText(0, pane.getDocument().getLength());
		assertTrue(text.contains("Scan finished"), text);
		EventQueue.invokeAndWait(shown::dispose);
	}

	private static JTextPane find(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JTextPane) {
				return (JTextPane) c;
			}
			if (c instanceof Container && find((Container) c) != null) {
				return find((Container) c);
			}
		}
		return null;
	}
}

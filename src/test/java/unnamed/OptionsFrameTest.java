package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** OptionsFrame.main shows the options frame with its colour button. */
class OptionsFrameTest {

	@Test
	void mainShowsTheFrame() throws Exception {
		OptionsFrame.main(new String[0]);
		OptionsFrame[] shown = new OptionsFrame[1];
		for (int i = 0; i < 100 && shown[0] == null; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				for (Frame f : Frame.getFrames()) {
					if (f instanceof OptionsFrame && f.isShowing()) {
						shown[0] = (OptionsFrame) f;
					}
				}
			});
		}
		assertNotNull(shown[0]);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("Choose colour\u2026", OptionsFrame.imageLabel.getToolTipText());
			shown[0].dispose();
		});
	}
}

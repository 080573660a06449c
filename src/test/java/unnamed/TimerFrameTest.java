package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The timer window as TimerFrame.main opens it (through TimerFrameLauncher, on the timeline window's clock): Stop
 * stops the clock at the start of its range (its range can then be edited), Start runs it again.
 */
class TimerFrameTest {

	@Test
	void mainStopsAndStartsTheClock() throws Exception {
		TimerFrame.main(new String[0]);
		TimerFrame frame = null;
		for (int i = 0; i < 200 && frame == null; i++) {
			Thread.sleep(50);
			for (Frame f : Frame.getFrames())
				if (f instanceof TimerFrame && f.isVisible())
					frame = (TimerFrame) f;
		}
		assertNotNull(frame);
		TimerFrame timer = frame;
		ClockTask clock = (ClockTask) timer.changeTracker;
		try {
			SwingUtilities.invokeAndWait(() -> timer.stopButton.doClick());
			assertTrue(clock.isEditable());
			SwingUtilities.invokeAndWait(() -> timer.startButton.doClick());
			assertFalse(clock.isEditable());
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				timer.dispose();
				MainWindow2.getInstance().dispose();
			});
		}
	}
}

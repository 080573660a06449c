package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The tuning panel: Update now writes the count, fraction, share, k and time (ms shown, seconds stored). */
class SettingsPanel2Test {

	@Test
	void updateWritesTheTuningValues() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			SettingsPanel2 panel = new SettingsPanel2();
			List<JSpinner> spinners = new ArrayList<>();
			JButton update = null;
			for (Component c : panel.getComponents()) {
				if (c instanceof JSpinner) {
					spinners.add((JSpinner) c);
				} else if (c instanceof JButton) {
					update = (JButton) c;
				}
			}
			assertEquals(5, spinners.size());
			spinners.get(0).setValue(7);
			spinners.get(1).setValue(0.25);
			spinners.get(2).setValue(0.75);
			spinners.get(3).setValue(20);
			spinners.get(4).setValue(2.5);
			update.doClick();
			assertEquals(7, Constants2.count);
			assertEquals(0.25f, Constants2.fraction);
			assertEquals(0.75f, Constants2.share);
			assertEquals(20, Constants2.kValue);
			assertEquals(0.0025f, Constants2.seconds, 1e-6f);
		});
	}
}

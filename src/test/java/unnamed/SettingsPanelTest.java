package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The view settings panel: it shows the stored values, and commit stores what the user set. */
class SettingsPanelTest {

	@Test
	void commitStoresTheControls() throws Exception {
		Application application = new Application(new DialogRegistry());
		application.savedRate = 7;
		SwingUtilities.invokeAndWait(() -> {
			SettingsPanel panel = new SettingsPanel(application, null);
			List<JSpinner> spinners = new ArrayList<>();
			List<JCheckBox> checks = new ArrayList<>();
			collect(panel, spinners, checks);
			JSpinner rate = spinners.get(1);
			assertEquals(7, rate.getValue());
			rate.setValue(12);
			spinners.get(0).setValue(9); // speed offset
			JCheckBox smooth = checks.stream().filter(c -> c.getText().equals("Smooth movement")).findFirst().get();
			smooth.setSelected(true);
			JCheckBox loop = checks.stream().filter(c -> c.getText().equals("Loop")).findFirst().get();
			loop.setSelected(true);
			assertTrue(panel.confirmAndCommit());
			assertEquals(12, application.savedRate);
			assertTrue(application.loopEnabled);
			assertEquals(SpeedMode.SMOOTH, SpeedSetting.getMode());
			assertEquals(9.0, SpeedSetting.getSpeed());
		});
	}

	private static void collect(Container c, List<JSpinner> spinners, List<JCheckBox> checks) {
		for (Component child : c.getComponents()) {
			if (child instanceof JSpinner)
				spinners.add((JSpinner) child);
			else if (child instanceof JCheckBox)
				checks.add((JCheckBox) child);
			else if (child instanceof Container)
				collect((Container) child, spinners, checks);
		}
	}
}

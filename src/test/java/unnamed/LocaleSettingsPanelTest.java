package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The units panel: choosing a unit and a precision for the pipe diameter sets them on its channel. */
class LocaleSettingsPanelTest {

	private static void collect(Container root, List<Component> found) {
		for (Component c : root.getComponents()) {
			if (c instanceof JComboBox || c instanceof JSpinner) {
				found.add(c);
			}
			if (c instanceof Container && !(c instanceof JSpinner) && !(c instanceof JComboBox)) {
				collect((Container) c, found);
			}
		}
	}

	@Test
	void unitAndPrecisionOfAChannel() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Channel.PIPE_DIAM.setUnit(HorizontalAxis.METRE, false);
			PlotRegistry.setPrecision(Channel.PIPE_DIAM, null); // the default, whatever an opened project loaded
			LocaleSettingsPanel panel = new LocaleSettingsPanel();
			List<Component> controls = new ArrayList<>();
			collect(panel, controls);
			// language combo, default precision; then per channel a unit combo and a precision spinner
			int index = 2 + 2 * ChannelGroup.LENGTH.getChannels().indexOf(Channel.PIPE_DIAM);
			JComboBox<?> unit = (JComboBox<?>) controls.get(index);
			JSpinner precision = (JSpinner) controls.get(index + 1);
			assertNotNull(unit);
			assertEquals(HorizontalAxis.METRE, unit.getSelectedItem());
			assertEquals("default", precision.getValue());
			unit.setSelectedItem(HorizontalAxis.CENTIMETER);
			precision.setValue("4");
			assertEquals(HorizontalAxis.CENTIMETER, Channel.PIPE_DIAM.getUnit());
			assertEquals(4, Channel.PIPE_DIAM.getPrecision());
			precision.setValue("default");
			assertEquals(PlotRegistry.precisionOf(null).intValue(), Channel.PIPE_DIAM.getPrecision());
		});
	}
}

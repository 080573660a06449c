package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Units and precision: writeSettings' lines, read back through applySetting, restore the units and precisions. */
class PlotRegistryTest {

	@Test
	void savedUnitsAndPrecisionsLoadAgain() {
		PlotRegistry.setFormatLocale(java.util.Locale.ROOT);
		Channel.PIPE_DIAM.setUnit(HorizontalAxis.CENTIMETER, true);
		PlotRegistry.setPrecision(Channel.ANGLE, 4);
		PlotRegistry.setDefaultPrecision(3);
		PlotRegistry.setPrecision(Channel.PIPE_DIAM, null); // the default precision, whatever an earlier run saved
		StringWriter text = new StringWriter();
		PrintWriter output = new PrintWriter(text);
		PlotRegistry.writeSettings(PropertyWriter.INSTANCE, output);
		output.flush();

		Channel.PIPE_DIAM.setUnit(HorizontalAxis.METRE, false);
		PlotRegistry.setPrecision(Channel.ANGLE, 1);
		PlotRegistry.setDefaultPrecision(2);

		for (String line : text.toString().split("\\R")) {
			if (line.isEmpty() || line.charAt(0) == PropertyWriter.INSTANCE.commentPrefix()) {
				continue;
			}
			String[] entry = line.split("=", 2);
			assertTrue(PlotRegistry.applySetting(Arrays.asList(entry[0], entry[1])), line);
		}
		assertEquals(HorizontalAxis.CENTIMETER, Channel.PIPE_DIAM.getUnit());
		assertEquals(4, Channel.ANGLE.getPrecision());
		assertEquals(3, PlotRegistry.precisionOf(null));
		assertEquals("12.500 cm", Channel.PIPE_DIAM.format(new Measure<>(HorizontalAxis.METRE, 0.125), false));
		assertEquals(0.125, PlotRegistry.lookupIn("12.5 cm", ChannelGroup.LENGTH).convertTo(HorizontalAxis.METRE).doubleValue(), 1e-9);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The property sheet of the plate-detection window: the rows of a plate, its type and name, its state rows, then
 * a row per measure with its expected tolerance and its measured value.
 */
class PropertyInfoPanelTest {

	@Test
	void rowsOfAPlate(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		RectangularPlate plate = new RectangularPlate();
		plate.loadFromLines(List.of("type=plate", "label=P1", "axes=0 0 0 1 0 0 0 0 -1 0 1 0", "width=0.4",
				"height=0.2", "depth=0.02", "points=-0.19 0 0.1;0.21 0 0.1;0.21 0 -0.1;-0.19 0 -0.1",
				"inputPoints=0.2 0.1 0 -0.2 0.1 0 -0.2 -0.1 0 0.2 -0.1 0"), new Model2(null));

		OpenedProject.click(session, "Windows", "Plate detection");
		MainFrame3[] frame = { OpenedProject.window(MainFrame3.class, w -> true) };
		String[] sheet = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0].sideView.setItem(plate);
			sheet[0] = MainFrame3Test.findAll(frame[0].sideView, JLabel.class).stream().map(JLabel::getText)
					.collect(Collectors.joining("|"));
			frame[0].dispose();
		});
		session.shutdown();
		assertTrue(sheet[0].startsWith("Type| plate|Name|"), sheet[0]);
		for (String row : new String[] { "Area", "Orientation", "Thickness", "Locked axes" })
			assertTrue(sheet[0].contains("|" + row + "|"), row + " in " + sheet[0]);
		// the measured column: the plate's measured width and height (metres)
		assertTrue(sheet[0].matches(".*\\|" + Messages.get("feature.width") + "\\|[^|]*\\| \\|0\\.4\\|.*"), sheet[0]);
		assertTrue(sheet[0].matches(".*\\|" + Messages.get("feature.height") + "\\|[^|]*\\| \\|0\\.2\\|.*"), sheet[0]);
	}
}

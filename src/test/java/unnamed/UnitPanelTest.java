package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The unit details panel shows an entry (point type, scale, check) and tells its listener of the user's changes only. */
class UnitPanelTest {

	@Test
	void showsAnEntryAndReportsChanges() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			AtomicInteger changes = new AtomicInteger();
			UnitPanel panel = new UnitPanel(changes::incrementAndGet);
			panel.showDetails(new UnitInfo() {
				public String getLabel(boolean full) { return "Pipe A"; }
				public String getPath() { return "site/pipes"; }
				public Document2 getAmount() { return null; }
				public long getKey() { return Item2.FLOAT; }
				public boolean isChecked() { return true; }
				public HorizontalAxis getScale() { return HorizontalAxis.CENTIMETER; }
			});
			assertEquals(0, changes.get());
			assertEquals(Item2.FLOAT, panel.getSelectedUnit());
			assertEquals(HorizontalAxis.CENTIMETER, panel.getSelectedScale());
			assertTrue(panel.isChecked());
			panel.showDetails(null);
			assertEquals(0, changes.get());
		});
	}
}

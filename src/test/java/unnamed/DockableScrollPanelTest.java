package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import bibliothek.gui.DockController;
import bibliothek.gui.dock.SplitDockStation;

/** A value panel in a DockableScrollPanel docks into a DockingFrames station, titled and scrollable. */
class DockableScrollPanelTest {

	@Test
	void docksTheViewInAScrollPane() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Application application = new Application(new HeadlessApp());
			DockableScrollPanel panel = new DockableScrollPanel(application, "values");
			BasePanel view = new BasePanel(null) {
				@Override
				public void refreshView() {
				}
			};
			panel.setView(view);
			assertSame(view, panel.getContent());
			assertEquals("View", panel.getTitleText());

			DockController controller = new DockController();
			SplitDockStation station = new SplitDockStation();
			controller.add(station);
			JFrame frame = new JFrame();
			frame.add(station.getComponent());
			station.drop(panel.getDockable());
			assertEquals(1, station.getDockableCount());
			controller.kill();
			frame.dispose();
		});
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The scene view of the plate-detection window: a plate selected in the session's views becomes the view's
 * selection, its colour-map overlay (the outline) and the item of the window's property sheet (its type row); the
 * toolbar's mode and grid switch work on a plate without a measured surface.
 */
class SceneViewTest {

	@Test
	void selectionShowsOverlayAndProperties() throws Exception {
		new DialogRegistry();
		Context context = new Context(null, Map.of());
		Workspace.activate(new Workspace(null, null, false, null), null, context, null, null);
		Session.current().getSettings().put("sceneView.bounds", new int[] { 10, 20 });
		RectangularPlate plate = new RectangularPlate();
		plate.loadFromLines(List.of("type=plate", "label=P1", "axes=0 0 0 1 0 0 0 0 -1 0 1 0", "width=0.4",
				"height=0.2", "depth=0.02", "points=-0.19 0 0.1;0.21 0 0.1;0.21 0 -0.1;-0.19 0 -0.1",
				"inputPoints=0.2 0.1 0 -0.2 0.1 0 -0.2 -0.1 0 0.2 -0.1 0"), new Model2(null));

		MainFrame3[] frame = new MainFrame3[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new MainFrame3(Session.current(), new ConfigStore2(), "", new ConfigStore2());
			frame[0].mainView.setMode(2); // the outline overlay
			Session.getEventSource().fire(new ViewEvent(this, ViewEventType.SELECTION_CHANGED, List.of(plate)));
		});
		try {
			SceneView view = frame[0].mainView;
			assertSame(plate, view.getSelected());
			assertEquals("OUTLINE", view.getOverlayMode());
			assertTrue(view.getOverlay().isReady(), "the overlay shows the plate's outline");
			String sheet = MainFrame3Test.findAll(frame[0].sideView, JLabel.class).stream().map(JLabel::getText)
					.collect(Collectors.joining("|"));
			assertTrue(sheet.startsWith("Type| plate|Name|"), sheet);

			// the first mode chosen on the toolbar, then the grid switched on: the plate has no measured surface
			SwingUtilities.invokeAndWait(() -> {
				List<JRadioButton> radios = MainFrame3Test.findAll(frame[0], JRadioButton.class);
				radios.stream().filter(r -> "First mode".equals(r.getToolTipText())).findFirst().get().doClick();
				radios.stream().filter(r -> "Grid".equals(r.getToolTipText())).findFirst().get().doClick();
			});
			assertEquals("FRONT", view.getOverlayMode());
			assertTrue(view.isShowGrid());
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}
}

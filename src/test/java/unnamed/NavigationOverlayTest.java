package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import overlay.ToolButton;

/** The camera toolbar over a 3-D view: its zoom button moves the eye forward, its projection button switches. */
class NavigationOverlayTest {

	@Test
	void buttonsDriveTheView() {
		AudioDevice view = new AudioDevice() {
		};
		NavigationOverlay toolbar = NavigationOverlay.create(view,
				List.of(NavigationItem.ZOOM, NavigationItem.PROJECTION_CAMERA));
		assertEquals(3, toolbar.getItems().size());
		click((ToolButton) toolbar.getItems().get(0));
		assertEquals(MoveAction.STEP, view.getCamera().getOrigin().distance(new gfx.Point32()), 1e-9);
		click((ToolButton) toolbar.getItems().get(2));
		assertEquals(ProjectionType.ORTHOGRAPHIC, view.getProjection());
		view.dispose();
	}

	private static void click(ToolButton button) {
		button.handleEvent(EventType.EVT_TYPE_MOUSE_PRESSED, new InputEvent());
		button.handleEvent(EventType.EVT_TYPE_MOUSE_RELEASED, new InputEvent());
	}
}

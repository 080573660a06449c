package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import gfx.Point32;

/**
 * The dockable 3D view: the labels check shows the view's labels; showing the view (in its own window) rebuilds it
 * with the camera and zoom the user left; the reset button puts the camera back.
 */
class ViewPanelTest {

	@Test
	void rebuildKeepsTheCamera() throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		try {
			Application application = new Application(new DialogRegistry());
			SwingUtilities.invokeAndWait(() -> {
				ViewPanel panel = new ViewPanel(application, "site", "Scene", 1, "view3d");
				panel.toggleAction.setSelected(true);
				assertTrue(panel.getView().isLabelsShown());

				Action3 first = panel.getView();
				first.getSceneCanvas().setCameraState(new Point32(1, 2, 3), null);
				first.getSceneCanvas().setZoom(4f);
				panel.deactivate();

				Action3 second = panel.getView();
				assertNotSame(first, second);
				assertEquals("site", second.getContext());
				assertEquals(new Point32(1, 2, 3), second.getSceneCanvas().getCameraState(null));
				assertEquals(4.0, second.getSceneCanvas().getZoom());
				assertTrue(application.isDetached(panel));
				assertTrue(SwingUtilities.getWindowAncestor(panel).isShowing());

				application.resetView();
				assertEquals(new Point32(), second.getSceneCanvas().getCameraState(null));
				application.setDetached(panel, false);
			});
		} finally {
			LicenseEventBus.post(edition);
		}
	}
}

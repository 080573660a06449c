package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The orthographic toggle of a view control bar: switches the editor between the orthographic and the perspective
 * projection, and shows the new one on the button.
 */
class OrthoListener extends MouseAdapter {

	final ViewControlPanel panel;

	OrthoListener(ViewControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		AudioDevice editor = (AudioDevice) panel.getEditor();
		ProjectionType projection = editor.getProjection() == ProjectionType.ORTHOGRAPHIC ? ProjectionType.PERSPECTIVE
				: ProjectionType.ORTHOGRAPHIC;
		editor.setProjection(projection);
		panel.setProjection(projection);
	}
}

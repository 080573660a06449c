package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The projection toggle of a view control bar: in step mode it marks or unmarks the editor's projection (to follow
 * the camera's target); the bar then shows the new state.
 */
class ToggleProjectionListener extends MouseAdapter {

	final ViewControlPanel panel;
	final ServiceLocator services;
	final AudioDevice editor;
	final boolean stepMode;

	ToggleProjectionListener(ViewControlPanel panel, ServiceLocator services, AudioDevice editor, boolean stepMode) {
		this.panel = panel;
		this.services = services;
		this.editor = editor;
		this.stepMode = stepMode;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (!stepMode)
			return;
		editor.setMarked(!editor.isMarked());
		panel.toggleButton.setSelected(editor.isMarked());
		panel.refreshState();
	}
}

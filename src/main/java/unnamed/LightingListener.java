package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The lighting toggle of a view control bar: inverts the lighting of the editor (or back); the bar then shows the
 * new state.
 */
class LightingListener extends MouseAdapter {

	final ViewControlPanel panel;
	final RecordSource editor;

	LightingListener(ViewControlPanel panel, RecordSource editor) {
		this.panel = panel;
		this.editor = editor;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		editor.setInverted(!editor.isInverted());
		panel.refreshState();
	}
}

package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Reloads the process-settings dialog's controls from its settings each time it is shown. */
class ComponentHandler extends ComponentAdapter {
	private final ProcessSettingsDialog dialog;

	ComponentHandler(ProcessSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		this.dialog.loadSettings();
	}
}

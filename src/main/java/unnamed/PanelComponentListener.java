package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays out the graphics settings panel's option boxes again when the panel is resized or shown.
 */
public class PanelComponentListener extends ComponentAdapter {

	private final ExportPanel panel;

	public PanelComponentListener(ExportPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		panel.doLayout();
	}

	@Override
	public void componentShown(ComponentEvent e) {
		panel.revalidate();
	}
}

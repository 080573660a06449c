package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the point format chosen in the snap panel's selector the workspace's selected point.
 */
public class ComboActionListener implements ActionListener {

	private final TogglePanel panel;

	public ComboActionListener(TogglePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object selected = panel.selector.getSelectedItem();
		if (selected instanceof PointSource point)
			Workspace.getInstance().setSelectedPoint(point);
	}
}

package unnamed;

import java.util.Set;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

/**
 * The labels check of the 3D view's dock title ({@link ViewPanel}): shows or hides the labels of the view and names
 * the check after its new state. (The first commit calls it ToggleListener, the name of the entry editor's save
 * listener.)
 */
class LabelToggleListener implements SelectableDockActionListener {

	private final ViewPanel panel;

	LabelToggleListener(ViewPanel panel) {
		this.panel = panel;
	}

	@Override
	public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables) {
		boolean shown = panel.toggleAction.isSelected();
		if (panel.getView() != null)
			panel.getView().setLabelsShown(shown);
		panel.updateToggleText();
	}
}

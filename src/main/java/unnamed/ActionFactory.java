package unnamed;

import java.awt.event.ActionListener;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;

/** Creates the dock actions of the dockables. */
public class ActionFactory {

	/**
	 * Adds a button to the actions of a dockable.
	 * @param actions the action source the button is added to
	 * @param text the button text
	 * @param tooltip its tooltip
	 * @param iconSize the icon size in pixels (no icon is set here)
	 * @param listener what the button does
	 */
	public static SimpleButtonAction createButton(DefaultDockActionSource actions, String text, String tooltip,
			int iconSize, ActionListener listener) {
		SimpleButtonAction button = new SimpleButtonAction();
		button.setText(text);
		button.setTooltip(tooltip);
		button.addActionListener(listener);
		actions.add(button);
		return button;
	}
}

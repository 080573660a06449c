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
	 * @param icon the file name of its icon
	 * @param iconSize the icon size in pixels
	 * @param listener what the button does
	 */
	public static SimpleButtonAction createButton(DefaultDockActionSource actions, String text, String icon,
			int iconSize, ActionListener listener) {
		SimpleButtonAction button = new SimpleButtonAction();
		button.setText(text);
		button.setTooltip(text);
		button.setIcon(IconLoader.loadIconFromParts("", icon, iconSize));
		button.addActionListener(listener);
		actions.add(button);
		return button;
	}
}

package unnamed;

import javax.swing.JComponent;

/**
 * Builds the editors of the view settings dialog's tabs.
 */
public class ViewFactory {

	/** The editor of the object-construction tuning values ({@link Constants2}): the tuning panel. */
	public static JComponent createView(Constants2 settings) {
		return new SettingsPanel2();
	}
}

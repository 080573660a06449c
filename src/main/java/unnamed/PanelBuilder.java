package unnamed;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Builds a property panel from its parts, one under the other.
 */
public final class PanelBuilder {

	private PanelBuilder() {
	}

	public static JComponent build(PanelItem[] items) {
		JPanel panel = new JPanel(new MigLayout("fillx", "[grow,fill]", ""));
		for (PanelItem item : items) {
			if (item != null)
				panel.add(item.createComponent(), "wrap");
		}
		return panel;
	}
}

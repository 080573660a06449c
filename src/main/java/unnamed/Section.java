package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import config.SettingItem;
import net.miginfocom.swing.MigLayout;

/**
 * A titled section of the {@link SettingsPanel}: one {@link SettingItemPanel} per setting item. Two rows of the
 * section that are set alike are errors (they are shown red).
 */
public class Section extends JPanel {

	private static final long serialVersionUID = 1L;

	private final List<SettingItemPanel> panels = new ArrayList<>();

	public Section(List<SettingItem> items, String label, Runnable changeListener) {
		super(new MigLayout("wrap 1,insets 0", "[grow,fill]", ""));
		setBorder(new TitledBorder(label));
		for (SettingItem item : items) {
			SettingItemPanel panel = new SettingItemPanel(item, changeListener);
			panels.add(panel);
			add(panel);
		}
	}

	/** The number of rows set alike to another row of the section; each such row is marked. */
	public int countErrors() {
		List<OptionPanel> rows = new ArrayList<>();
		for (SettingItemPanel panel : panels)
			rows.addAll(panel.getRows());
		int errors = 0;
		for (OptionPanel row : rows) {
			boolean error = false;
			for (OptionPanel other : rows)
				if (other != row && row.sameAs(other))
					error = true;
			row.setErrorState(error);
			if (error)
				errors++;
		}
		return errors;
	}

	/** Shows the stored settings in the rows. */
	public boolean load() {
		for (SettingItemPanel panel : panels)
			if (!panel.allRowsValid())
				return false;
		return true;
	}

	/** Stores the rows into the settings. */
	public boolean save() {
		for (SettingItemPanel panel : panels)
			if (!panel.allRowsComplete())
				return false;
		return true;
	}
}

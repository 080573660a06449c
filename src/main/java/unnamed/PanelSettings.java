package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The settings of a button bar: a store of its values (e.g. the button definitions of the create-mode bar) that
 * also records the command of the last button pressed under {@link #SELECTED}.
 */
public class PanelSettings implements ActionListener {

	/** The key of the last command chosen. */
	public static final String SELECTED = "selected";

	/** The key of the create-item mode bar's buttons: {@code name;command;icon;tooltip;type;variant} each. */
	public static final String CREATE_MODE_BUTTONS = "createmode.buttons";

	private final ConfigStore2<String, Object> store = new ConfigStore2<>();

	/** The settings with the program's create-item mode buttons (the {@link #CREATE_MODE_BUTTONS} text, '|' between). */
	public PanelSettings() {
		store.put(CREATE_MODE_BUTTONS, java.util.List.of(Messages.format(CREATE_MODE_BUTTONS).split("\\|")));
	}

	public ConfigStore2<String, Object> getStore() {
		return store;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		store.put(SELECTED, e.getActionCommand());
	}
}

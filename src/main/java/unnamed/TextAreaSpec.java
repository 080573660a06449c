package unnamed;

import javax.swing.text.JTextComponent;

/**
 * What a text property control looks like: label, tooltip, edit state, the text component class, its column
 * count, whether it wraps, its row count and its name.
 */
public class TextAreaSpec {

	/** The action of a button row that has none of its own: it does nothing. */
	public static final Runnable DEFAULT_ACTION = () -> {
	};

	private static final Object GUARD = new Object();

	private final Messages label;
	private final Messages tooltip;
	private final Object state;
	private final Class<? extends JTextComponent> type;
	private final Integer columns;
	private final boolean wrap;
	private final Integer rows;
	private final String name;

	public TextAreaSpec(Messages label, Messages tooltip, EditState state, Class<? extends JTextComponent> type,
			Integer columns, boolean wrap, Integer rows, String name) {
		this(label, tooltip, (Object) state, type, columns, wrap, rows, name);
	}

	public TextAreaSpec(Messages label, Messages tooltip, Availability state, Class<? extends JTextComponent> type,
			Integer columns, Boolean wrap) {
		this(label, tooltip, (Object) state, type, columns, wrap != null && wrap, null, null);
	}

	public TextAreaSpec(Messages label, Messages tooltip, Availability state, Class<? extends JTextComponent> type) {
		this(label, tooltip, (Object) state, type, null, false, null, null);
	}

	private TextAreaSpec(Messages label, Messages tooltip, Object state, Class<? extends JTextComponent> type,
			Integer columns, boolean wrap, Integer rows, String name) {
		this.label = label;
		this.tooltip = tooltip;
		this.state = state;
		this.type = type;
		this.columns = columns;
		this.wrap = wrap;
		this.rows = rows;
		this.name = name;
	}

	/** Makes the text component: of the spec's class, with its columns, rows and wrapping, editable when enabled. */
	public JTextComponent createComponent() {
		JTextComponent component;
		try {
			component = type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(type.getName(), e);
		}
		if (component instanceof javax.swing.JTextField && columns != null && columns > 0)
			((javax.swing.JTextField) component).setColumns(columns);
		if (component instanceof javax.swing.JTextArea) {
			javax.swing.JTextArea area = (javax.swing.JTextArea) component;
			area.setLineWrap(wrap);
			area.setWrapStyleWord(wrap);
			if (columns != null && columns > 0)
				area.setColumns(columns);
			if (rows != null && rows > 0)
				area.setRows(rows);
		}
		component.setEditable(state == Availability.ENABLED || state == EditState.ENABLED);
		component.setVisible(state != Availability.HIDDEN);
		if (tooltip != null && !tooltip.toString().isEmpty())
			component.setToolTipText(tooltip.toString());
		if (name != null)
			component.setName(name);
		return component;
	}

	/** Guard holder read by the level colour switch: non-null keeps each case on its own colour. */
	public static Object guard() {
		return GUARD;
	}
}

package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of a property panel that shows one property of an element: its label and its value.
 */
public class ValueRow implements PanelItem {

	/** The label of the row. */
	protected final String label;
	/** The key of the property. */
	protected final Object key;
	/** The element whose property is shown, null for a row without one (a placeholder). */
	protected final Context2 context;
	/** The converter of the value to text, null: the value's own text. */
	protected final ValueConverter<?> converter;
	/** The layout of the row, null for the default one. */
	protected final BoxLayoutFactory layout;

	public ValueRow(Messages label, Object key, Context2 context, BoxLayoutFactory layout) {
		this(label == null ? "" : label.toString(), key, context, null, layout);
	}

	public ValueRow(String label, Object key, Context2 context, BoxLayoutFactory layout) {
		this(label, key, context, null, layout);
	}

	public ValueRow(Messages label, Object key, ValueConverter<?> converter, BoxLayoutFactory layout) {
		this(label == null ? "" : label.toString(), key, null, converter, layout);
	}

	private ValueRow(String label, Object key, Context2 context, ValueConverter<?> converter, BoxLayoutFactory layout) {
		this.label = label == null ? "" : label;
		this.key = key;
		this.context = context;
		this.converter = converter;
		this.layout = layout;
	}

	/** The property's value as text (empty without an element or a value). */
	public String getText() {
		Object value = context == null || key == null ? null : context.getValue(key);
		return value == null ? "" : value.toString();
	}

	@Override
	public JComponent createComponent() {
		JPanel panel = new JPanel(layout != null ? layout.build() : new net.miginfocom.swing.MigLayout("insets 0"));
		panel.setOpaque(false);
		panel.add(new JLabel(label));
		JComponent editor = createEditor();
		if (editor != null)
			panel.add(editor, layout != null && layout.getConstraints() != null ? layout.getConstraints() : "growx");
		return panel;
	}

	/** The component that shows the value (a label). */
	protected JComponent createEditor() {
		return context == null ? null : new JLabel(getText());
	}

	@Override
	public void appendLines(List<String> lines, int indent) {
		if (context == null)
			return;
		lines.add("\t".repeat(indent) + label + ": " + getText());
	}
}

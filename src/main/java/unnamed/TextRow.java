package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * A row of text: in a property panel, the label and the text field of a text property of an element (with a toggle
 * beside it, e.g. whether the name is shown); in a list, one line of text.
 */
public class TextRow extends JPanel implements PanelItem {

	private static final long serialVersionUID = 1L;

	private final String label;
	private final Object key;
	private final Object toggleKey;
	private final Context2 context;
	private final BoxLayoutFactory layout;
	private final TextAreaSpec spec;
	private final ButtonFactory toggle;

	/** A row that shows one line of text. */
	public TextRow(String text) {
		this(text, null, null, null, null, null, null);
		add(new JLabel(text));
	}

	public TextRow(Messages label, Object key, Context2 context, TextAreaSpec spec, BoxLayoutFactory layout) {
		this(label.toString(), key, null, context, layout, spec, null);
	}

	public TextRow(Messages label, Object key, Object toggleKey, Context2 context, BoxLayoutFactory layout,
			TextAreaSpec spec, ButtonFactory toggle) {
		this(label.toString(), key, toggleKey, context, layout, spec, toggle);
	}

	private TextRow(String label, Object key, Object toggleKey, Context2 context, BoxLayoutFactory layout,
			TextAreaSpec spec, ButtonFactory toggle) {
		this.label = label == null ? "" : label;
		this.key = key;
		this.toggleKey = toggleKey;
		this.context = context;
		this.layout = layout;
		this.spec = spec;
		this.toggle = toggle;
		setOpaque(false);
	}

	/** The property's text (empty without one). */
	public String getText() {
		Object value = context == null || key == null ? null : context.getValue(key);
		return value == null ? "" : value.toString();
	}

	@Override
	public JComponent createComponent() {
		if (context == null)
			return this;
		JPanel panel = new JPanel(layout != null ? layout.build() : new net.miginfocom.swing.MigLayout("insets 0"));
		panel.setOpaque(false);
		panel.add(new JLabel(label));
		JTextComponent field = spec.createComponent();
		field.setText(getText());
		if (field.isEditable())
			field.addFocusListener(new java.awt.event.FocusAdapter() {
				@Override
				public void focusLost(java.awt.event.FocusEvent e) {
					context.put(key, field.getText());
				}
			});
		panel.add(field, "growx");
		if (toggle != null)
			panel.add(new EditorRow(null, toggleKey, context, toggle, null).createEditor());
		return panel;
	}

	@Override
	public void appendLines(List<String> lines, int indent) {
		lines.add("\t".repeat(indent) + (context == null ? label : label + ": " + getText()));
	}
}

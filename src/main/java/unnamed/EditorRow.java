package unnamed;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * A row of a property panel whose value is set with a button: a toggle or check box shows and sets a yes/no
 * property of the element; a push button runs its action.
 */
public class EditorRow extends ValueRow {

	private final ButtonFactory button;

	public EditorRow(Messages label, Object key, Context2 context, ButtonFactory button, BoxLayoutFactory layout) {
		super(label, key, context, layout);
		this.button = button;
	}

	@Override
	protected JComponent createEditor() {
		JComponent component = button.getComponent();
		if (component instanceof AbstractButton && context != null && key != null) {
			AbstractButton b = (AbstractButton) component;
			Object value = context.getValue(key);
			if (value instanceof Boolean) {
				b.setSelected((Boolean) value);
				b.addItemListener(e -> context.put(key, Boolean.valueOf(b.isSelected())));
			}
		}
		return component;
	}
}

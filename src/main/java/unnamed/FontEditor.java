package unnamed;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The text editor of a {@link FontFamilyComboBox}: shows the chosen family name, and turns a typed
 * name back into the matching {@link FontItem} (or keeps the current one when no family has that name).
 */
class FontEditor extends BasicComboBoxEditor {
	private final FontFamilyComboBox owner;

	FontEditor(FontFamilyComboBox owner) {
		this.owner = owner;
	}

	@Override
	public void setItem(Object item) {
		this.editor.setText(item instanceof FontItem ? item.toString() : "");
	}

	@Override
	public Object getItem() {
		String text = this.editor.getText().trim();
		for (int i = 0; i < this.owner.getItemCount(); i++) {
			Object item = this.owner.getItemAt(i);
			if (item instanceof FontItem && !((FontItem) item).disabled && item.toString().equalsIgnoreCase(text)) {
				return item;
			}
		}
		return this.owner.getSelectedItem();
	}
}

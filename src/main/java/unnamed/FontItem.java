package unnamed;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSeparator;

/**
 * One entry of a {@link FontFamilyComboBox}: the family name shown in its own font at the combo's size.
 * An item without a name is the separator between the recent fonts and the full list; it is disabled.
 */
class FontItem extends JLabel {
	private static final long serialVersionUID = 1L;

	/** The font of this entry (null for the separator). */
	final Font font;
	/** True for the separator, which cannot be chosen. */
	final boolean disabled;

	FontItem(FontFamilyComboBox owner, String name) {
		this.setOpaque(true);
		if (name != null) {
			this.font = new Font(name, Font.PLAIN, owner.getFontSize());
			this.disabled = false;
			this.setText(name);
			this.setFont(this.font);
			this.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
		} else {
			this.font = null;
			this.disabled = true;
			this.setLayout(new java.awt.BorderLayout());
			this.add(new JSeparator());
		}
	}

	@Override
	public String toString() {
		return this.font == null ? "" : this.font.getFamily();
	}
}

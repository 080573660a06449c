package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Renders a list item as a centered text field, optionally framed by a
 * border in the item's color.
 */
class ItemCellRenderer extends JPanel implements ListCellRenderer {
	private static final long serialVersionUID = 1L;

	final DocumentSelector cur;

	private JTextField textField;
	private boolean showBorder = false;
	
	public ItemCellRenderer(DocumentSelector cur, boolean showBorder) {
		super();
		this.cur = cur;
		this.showBorder = showBorder;
		textField = new JTextField();
		
		this.textField.setHorizontalAlignment(SwingConstants.CENTER);
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(textField);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if (value instanceof Document2) {
			final Document2 item = (Document2)value;
			if (item != null) {
				// set border according to color, wider when selected
				if(showBorder) {
					int top = 2;
					int left = isSelected ? 10 : 2;
					int bottom = 2;
					int right = isSelected ? 10 : 2;
					textField.setBorder(BorderFactory.createMatteBorder(top, left, bottom, right, item.getColor()));
				}
				// set text
				textField.setText(item.getName());
			}
		}
		return this;
	}
}

package unnamed;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * The header of a document row in a tree table ({@link IconLabelPanel}): the document's icon and title, bold while
 * the document is the active one, with its summary as tooltip when the details are shown.
 */
public class DocumentHeader extends JLabel {

	private static final long serialVersionUID = 1L;

	private final IconLabelPanel owner;
	private String summary;
	private boolean detailsVisible;

	public DocumentHeader(IconLabelPanel owner, ImageIcon icon) {
		super(icon);
		this.owner = owner;
	}

	public void setTitle(String title) {
		setText(title);
	}

	/** Draws the title bold while the document is the active one. */
	public void setActive(boolean active) {
		Font font = owner.getFont() != null ? owner.getFont() : getFont();
		setFont(font.deriveFont(active ? Font.BOLD : Font.PLAIN));
	}

	public void setSummary(String summary) {
		this.summary = summary;
		setToolTipText(detailsVisible ? summary : null);
	}

	public void setDetailsVisible(boolean visible) {
		this.detailsVisible = visible;
		setToolTipText(visible ? summary : null);
	}
}

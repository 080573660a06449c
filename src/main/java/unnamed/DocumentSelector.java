package unnamed;

import javax.swing.JComboBox;

/**
 * A choice among documents (layers, scene maps), each drawn by its name in its colour ({@link ItemCellRenderer}).
 */
public class DocumentSelector extends JComboBox<Document2> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param documents  the documents to choose from
	 * @param showBorder whether each document is framed in its colour
	 */
	@SuppressWarnings("unchecked")
	public DocumentSelector(Document2[] documents, boolean showBorder) {
		super(documents);
		setRenderer(new ItemCellRenderer(this, showBorder));
	}
}

package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * How a tree-table row is drawn: its font and text colour, the status text of its document (shown as the row's
 * tooltip) and whether the document has unsaved changes. A column renderer fills it per row
 * ({@link ColumnRenderer2#applyStyle(CellStyle, NodeData)}).
 */
public class CellStyle {

	public Font font;

	/** The text colour; null: the table's. */
	public Color color;

	/** The status text of the row's document; null: none. */
	public String status;

	/** Whether the row's document has unsaved changes. */
	public boolean dirty;

	public CellStyle(Font font) {
		this.font = font;
	}
}

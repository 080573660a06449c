package unnamed;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the file date of a subscription entry (date and time, short form).
 */
public class DateRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	private final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	@Override
	protected void setValue(Object value) {
		setText(value instanceof Date ? format.format((Date) value) : "");
	}
}

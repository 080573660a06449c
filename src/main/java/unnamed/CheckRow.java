package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * A row of a form made by {@link FormHelper#createCheckRow}: a check box that enables the row, an option box that
 * enables its three value fields.
 */
public class CheckRow {

	public String name;
	public JCheckBox enableBox;
	public JCheckBox optionBox;
	public JTextField firstField, secondField, thirdField;
}

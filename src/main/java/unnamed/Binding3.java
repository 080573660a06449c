package unnamed;

import gfx.Matrix4;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A row of fields bound to the translation of a matrix: X, Y and Z fields with, optionally, labels showing how far
 * each value moved from the initial matrix. Made by {@link FormHelper#createBinding}.
 */
public class Binding3 {

	public JLabel label;
	public String unit;
	public boolean showDeltas;
	public Matrix4 initial;
	public JTextField xField, yField, zField;
	public JLabel xDeltaLabel, yDeltaLabel, zDeltaLabel;

	/** Shows the moves of the field values from the initial matrix again. */
	public void refresh() {
		if (!showDeltas || initial == null)
			return;
		setDelta(xDeltaLabel, xField, initial.m03);
		setDelta(yDeltaLabel, yField, initial.m13);
		setDelta(zDeltaLabel, zField, initial.m23);
	}

	private void setDelta(JLabel deltaLabel, JTextField field, float start) {
		if (deltaLabel == null || field == null)
			return;
		try {
			float delta = Float.parseFloat(field.getText()) - start;
			deltaLabel.setText(unit + " " + (delta >= 0 ? "+" : "") + FormHelper.truncate(delta));
		} catch (NumberFormatException e) {
			deltaLabel.setText("");
		}
	}

	/** Makes the fields read-only (locked) or editable. */
	public void setLocked(boolean locked) {
		for (JTextField field : new JTextField[] { xField, yField, zField })
			if (field != null)
				field.setEditable(!locked);
	}

	/** Hides the move labels (compact) or shows them. */
	public void setCompact(boolean compact) {
		for (JLabel delta : new JLabel[] { xDeltaLabel, yDeltaLabel, zDeltaLabel })
			if (delta != null)
				delta.setVisible(!compact);
	}
}

package unnamed;

import javax.swing.SpinnerNumberModel;

/**
 * The model of the hour spinner of a date/time dialog: 0 to 23, turning over at both ends.
 */
public class HourModel extends SpinnerNumberModel {

	private static final long serialVersionUID = 1L;

	final Object owner;

	public HourModel(Object owner, int value) {
		super(value, 0, 23, 1);
		this.owner = owner;
	}

	@Override
	public Object getNextValue() {
		int value = getNumber().intValue();
		return value >= 23 ? 0 : value + 1;
	}

	@Override
	public Object getPreviousValue() {
		int value = getNumber().intValue();
		return value <= 0 ? 23 : value - 1;
	}
}

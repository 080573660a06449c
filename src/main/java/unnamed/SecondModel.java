package unnamed;

import javax.swing.SpinnerNumberModel;

/**
 * The model of the second spinner of a date/time dialog: 0 to 59, turning over at both ends.
 */
public class SecondModel extends SpinnerNumberModel {

	private static final long serialVersionUID = 1L;

	final Object owner;

	public SecondModel(Object owner, int value) {
		super(value, 0, 59, 1);
		this.owner = owner;
	}

	@Override
	public Object getNextValue() {
		int value = getNumber().intValue();
		return value >= 59 ? 0 : value + 1;
	}

	@Override
	public Object getPreviousValue() {
		int value = getNumber().intValue();
		return value <= 0 ? 59 : value - 1;
	}
}

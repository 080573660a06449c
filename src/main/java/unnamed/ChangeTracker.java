package unnamed;

/**
 * Keeps the refresh step of a periodic task: a value in a unit.
 */
public class ChangeTracker {

	private int value = 1;
	private LengthUnit unit = LengthUnit.SECONDS;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public LengthUnit getUnit() {
		return unit;
	}

	public void setUnit(LengthUnit unit) {
		this.unit = unit;
	}

	/** The step in milliseconds. */
	public long getStepMillis() {
		return (long) LengthUnit.convert(value, unit);
	}
}

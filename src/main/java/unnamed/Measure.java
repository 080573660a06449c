package unnamed;

/**
 * A value together with its unit.
 *
 * @param <U> the unit type
 */
public class Measure<U> {

	private final U unit;
	private final double value;

	public Measure(U unit, double value) {
		this.unit = unit;
		this.value = value;
	}

	public U getUnit() {
		return unit;
	}

	public double getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value + " " + unit;
	}
}

package unnamed;

/**
 * The units of a duration (the "length" of a point or a timer step), each with its factor to milliseconds.
 */
public enum LengthUnit {
	MILLISECONDS(1), SECONDS(1000), MINUTES(60 * 1000), HOURS(60 * 60 * 1000), DAY(24 * 60 * 60 * 1000);

	private final double factor;

	LengthUnit(double factor) {
		this.factor = factor;
	}

	/** Milliseconds in one unit. */
	public double getFactor() {
		return factor;
	}

	/** A value in a unit, in milliseconds. */
	public static double convert(double value, LengthUnit unit) {
		return value * unit.factor;
	}

	/** A value in a unit, in milliseconds. */
	public static double toBase(double value, LengthUnit unit) {
		return convert(value, unit);
	}

	public static double b(Double value, LengthUnit unit) {
		return toBase(value, unit);
	}
}

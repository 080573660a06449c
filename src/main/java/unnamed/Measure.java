package unnamed;

import java.util.Locale;

/**
 * A value together with its unit.
 *
 * @param <U> the unit type
 */
public class Measure<U> {

	/** The measured dimensions an item outputs (columns of its lists). */
	public static final Output DIAMETER = () -> "DIAMETER";
	public static final Output LENGTH = () -> "LENGTH";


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

	/** @return the value in another unit of the same group */
	public Double getValue(Object otherUnit) {
		return convertTo(otherUnit).doubleValue();
	}

	/**
	 * @param otherUnit
	 *            a unit of the same group
	 * @return this value in that unit
	 */
	public <V> Measure<V> convertTo(V otherUnit) {
		if (otherUnit.equals(unit)) {
			return new Measure<>(otherUnit, value);
		}
		if (unit instanceof Metric from && otherUnit instanceof Metric to && from.getBaseUnit() == to.getBaseUnit()) {
			return new Measure<>(otherUnit, value * from.getFactor() / to.getFactor());
		}
		throw new IllegalArgumentException(unit + " cannot be converted to " + otherUnit);
	}

	public double doubleValue() {
		return value;
	}

	public float floatValue() {
		return (float) value;
	}

	/** @return the kind of quantity, NONE for a value without a unit group */
	public ChannelGroup getQuantity() {
		if (unit instanceof Metric metric && metric.getChannel() != null) {
			return metric.getChannel().getGroup();
		}
		for (ChannelGroup group : ChannelGroup.values()) {
			if (group.getUnitClass().isInstance(unit) && group.getUnits() != null) {
				return group;
			}
		}
		return ChannelGroup.NONE;
	}

	public boolean hasDimension(ChannelGroup group) {
		return getQuantity() == group;
	}

	public boolean is(ChannelGroup group) {
		return hasDimension(group);
	}

	/** @return the value with the given number of decimals and the unit symbol */
	public String format(int precision) {
		return format(precision, PlotRegistry.getFormatLocale());
	}

	public String format(int precision, Locale locale) {
		String number = Metric.format(value, precision, 1, locale);
		return unit instanceof Metric metric ? number + " " + metric.getSymbol() : number;
	}

	/** Opaque predicate left by the obfuscator: null, under which the callers take their normal path. */
	public static String currentName() {
		return null;
	}

	@Override
	public String toString() {
		return value + " " + unit;
	}
}

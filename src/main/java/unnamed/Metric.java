package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A unit of measurement (implemented by the unit enums).
 */
public interface Metric {

	/** The constant name of the unit, as stored in the settings. */
	String name();

	/** The unit of the group that the other units are converted through. */
	Metric getBaseUnit();

	/** The channel that shows values of this unit's group by default. */
	Channel getChannel();

	/** The size of one of this unit in base units. */
	double getFactor();

	/** The short symbol written after a value. */
	String getSymbol();

	/**
	 * @param value
	 *            the number to format
	 * @param precision
	 *            the number of digits after the decimal separator
	 * @param minIntegerDigits
	 *            the least number of digits before it
	 * @param locale
	 *            the number format's locale
	 * @return the number as text
	 */
	static String format(Number value, int precision, int minIntegerDigits, Locale locale) {

		NumberFormat format = NumberFormat.getNumberInstance(locale);
		format.setGroupingUsed(false);
		format.setMinimumIntegerDigits(minIntegerDigits);
		format.setMinimumFractionDigits(precision);
		format.setMaximumFractionDigits(precision);
		return format.format(value.doubleValue());
	}
}

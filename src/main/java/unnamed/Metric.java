package unnamed;

/**
 * A unit of measurement (implemented by the unit enums).
 */
public interface Metric {

	/**
	 * The number with at most {@code precision} and at least {@code minFraction} fraction digits in the locale.
	 */
	static String format(Number number, int precision, int minFraction, java.util.Locale locale) {
		java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(locale);
		format.setGroupingUsed(false);
		format.setMaximumFractionDigits(precision);
		format.setMinimumFractionDigits(Math.min(minFraction, precision));
		return format.format(number);
	}
}

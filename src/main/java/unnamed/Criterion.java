package unnamed;

import java.util.Locale;

/**
 * One filter condition: the value of {@code field} of the tested object (the object itself when the field is null)
 * compared with {@code value} by {@code operand}, as numbers or as text according to {@code comparator}.
 * The field is read by {@link Pool#resolveFor(String, Object)}.
 */
public class Criterion {

	private final String field;
	private final Operand operand;
	private final Object value;
	private final Comparator2 comparator;

	public Criterion(String field, Operand operand, Object value, Comparator2 comparator) {
		this.field = field;
		this.operand = operand;
		this.value = value;
		this.comparator = comparator;
	}

	/** The operand named in a filter definition ("O_STARTS_WITH" or "starts_with", any case). */
	public static Operand forText(String text) {
		return Enum.valueOf(Operand.class, enumName(text, "O_"));
	}

	/** The comparator named in a filter definition ("V_STRING" or "string", any case). */
	public static Comparator2 forPattern(String text) {
		return Enum.valueOf(Comparator2.class, enumName(text, "V_"));
	}

	private static String enumName(String text, String prefix) {
		String name = text.trim().toUpperCase(Locale.ROOT);
		return name.startsWith(prefix) ? name : prefix + name;
	}

	/** Checks the condition on an object. */
	public boolean matches(Object object) {
		Object left = field == null ? object : (object == null ? null : Pool.resolveFor(field, object));
		if (left == null || value == null) {
			return false;
		}
		if (comparator == Comparator2.V_DECIMAL) {
			double a = toDouble(left);
			double b = toDouble(value);
			if (Double.isNaN(a) || Double.isNaN(b)) {
				return false;
			}
			switch (operand) {
			case O_LESS_OR_EQUAL:
				return a <= b;
			case O_HIGHER_OR_EQUAL:
				return a >= b;
			default:
				return test(String.valueOf(left), String.valueOf(value));
			}
		}
		String a = String.valueOf(left);
		String b = String.valueOf(value);
		switch (operand) {
		case O_LESS_OR_EQUAL:
			return a.compareTo(b) <= 0;
		case O_HIGHER_OR_EQUAL:
			return a.compareTo(b) >= 0;
		default:
			return test(a, b);
		}
	}

	private boolean test(String a, String b) {
		return operand == Operand.O_STARTS_WITH ? a.startsWith(b) : a.contains(b);
	}

	private static double toDouble(Object o) {
		if (o instanceof Number) {
			return ((Number) o).doubleValue();
		}
		try {
			return Double.parseDouble(String.valueOf(o).trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}
}

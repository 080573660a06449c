package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

/**
 * One filter condition: the value of {@code field} of the tested object (the object itself when the field is null)
 * compared with {@code value} by {@code operand}, as numbers or as text according to {@code comparator}.
 * The field is read through a getter ({@code getX()}, {@code isX()}, {@code x()}), a public field, or a map key.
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
		Object left = field == null ? object : readField(object, field);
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

	private static Object readField(Object object, String name) {
		if (object == null) {
			return null;
		}
		if (object instanceof Map) {
			return ((Map<?, ?>) object).get(name);
		}
		String cap = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (String m : new String[] { "get" + cap, "is" + cap, name }) {
			try {
				Method method = object.getClass().getMethod(m);
				return method.invoke(object);
			} catch (ReflectiveOperationException | RuntimeException e) {
				// next form
			}
		}
		try {
			Field f = object.getClass().getField(name);
			return f.get(object);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}
}

package unnamed;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/**
 * Small static helpers: emptiness tests, equality, parsing and formatting.
 */
public final class CollectionUtils {

	/** A Runnable that does nothing. */
	public static final Runnable NO_OP = () -> { };

	private CollectionUtils() {
	}

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	/** A path is empty when it is null or has an empty name. */
	public static boolean isEmpty(Path path) {
		return path == null || path.toString().isEmpty();
	}

	public static boolean isEmpty2(CharSequence text) {
		return isEmpty(text);
	}

	public static boolean isEmpty2(Object[] array) {
		return isEmpty(array);
	}

	public static boolean a(Collection<?> collection) {
		return isEmpty(collection);
	}

	public static boolean isEmptyText(String text) {
		return isEmpty(text);
	}

	public static boolean isEmptyArray(Object[] array) {
		return isEmpty(array);
	}

	public static boolean isEmptyPath(Path path) {
		return isEmpty(path);
	}

	public static boolean isNull(Object value) {
		return value == null;
	}

	public static boolean isNull(Path path) {
		return isEmpty(path);
	}

	public static boolean isMissing(Path path) {
		return isEmpty(path);
	}

	public static boolean isNullOrEmpty(String text) {
		return isEmpty(text);
	}

	public static boolean isNullOrEmpty(Collection<?> collection) {
		return isEmpty(collection);
	}

	public static boolean isNullOrEmpty(Path path) {
		return isEmpty(path);
	}

	/** A path that cannot be used as a file: empty, or not on the default file system. */
	public static boolean isUnsupported(Path path) {
		return isEmpty(path) || path.getFileSystem() != java.nio.file.FileSystems.getDefault();
	}

	public static boolean isBlank(CharSequence text) {
		return text == null || text.toString().trim().isEmpty();
	}

	public static boolean areEqual(Object a, Object b) {
		return Objects.equals(a, b);
	}

	public static boolean equal(Object a, Object b) {
		return Objects.equals(a, b);
	}

	/** Case-sensitive or case-insensitive comparison of two texts (null equals null). */
	public static boolean matches(String a, String b, boolean ignoreCase) {
		if (a == null || b == null)
			return a == b;
		return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	/** The value as the given type, or null if it is not one; with {@code strict}, a wrong type throws. */
	public static <T> T cast(Object value, Class<T> type, boolean strict) {
		if (value == null || type.isInstance(value))
			return type.cast(value);
		if (strict)
			throw new ClassCastException(value.getClass().getName() + " -> " + type.getName());
		return null;
	}

	public static <T> T convert(Object value, Class<T> type) {
		return cast(value, type, false);
	}

	public static <T, R> R mapOrDefault(T value, Function<? super T, ? extends R> mapper, R defaultValue) {
		if (value == null)
			return defaultValue;
		R result = mapper.apply(value);
		return result == null ? defaultValue : result;
	}

	/** The first non-null value the mapper gives for the items, or the default. */
	public static <T, R> R findFirst(Collection<T> items, Function<? super T, ? extends R> mapper, R defaultValue) {
		if (items != null)
			for (T item : items) {
				R result = mapper.apply(item);
				if (result != null)
					return result;
			}
		return defaultValue;
	}

	public static <T> T first(Collection<T> items) {
		if (isEmpty(items))
			return null;
		Iterator<T> iterator = items.iterator();
		return iterator.next();
	}

	public static <T> T firstOf(Collection<T> items) {
		return first(items);
	}

	public static <T> T firstOf(T[] items) {
		return isEmpty(items) ? null : items[0];
	}

	public static <T> int sumOf(Collection<T> items, ToIntFunction<? super T> value, int start) {
		int sum = start;
		if (items != null)
			for (T item : items)
				sum += value.applyAsInt(item);
		return sum;
	}

	@SafeVarargs
	public static <T> List<T> listOf(T... items) {
		return Arrays.asList(items);
	}

	@SafeVarargs
	public static <T> List<T> toList(T... items) {
		return Arrays.asList(items);
	}

	/** The items of {@code a} followed by those of {@code b}; a null array counts as empty. */
	public static <T> T[] merge(T[] a, T[] b) {
		if (a == null)
			return b;
		if (b == null)
			return a;
		T[] result = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	public static String join(String separator, Iterable<? extends CharSequence> items) {
		return String.join(separator, items);
	}

	public static String join(String separator, CharSequence... items) {
		return String.join(separator, items);
	}

	public static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	public static double round(double value, int decimals) {
		double factor = Math.pow(10, decimals);
		return Math.round(value * factor) / factor;
	}

	public static double parseDouble(String text) {
		return Double.parseDouble(text.trim().replace(',', '.'));
	}

	public static <E extends Enum<E>> E parseEnum(Class<E> type, String name, E defaultValue) {
		if (isBlank(name))
			return defaultValue;
		try {
			return Enum.valueOf(type, name.trim());
		} catch (IllegalArgumentException e) {
			return defaultValue;
		}
	}

	/** Like {@link #parseEnum(Class, String, Enum)}, and with ignoreCase the constant's case does not matter. */
	public static <E extends Enum<E>> E parseEnum(Class<E> type, String name, E defaultValue, boolean ignoreCase) {
		if (!ignoreCase || isBlank(name))
			return parseEnum(type, name, defaultValue);
		for (E constant : type.getEnumConstants()) {
			if (constant.name().equalsIgnoreCase(name.trim()))
				return constant;
		}
		return defaultValue;
	}

	public static <E extends Enum<E>> E enumOrDefault(Class<E> type, String name, E defaultValue) {
		return parseEnum(type, name, defaultValue);
	}

	public static <E extends Enum<E>> E parseValue(Class<E> type, String name, E defaultValue) {
		return parseEnum(type, name, defaultValue);
	}

	/** {@link MessageFormat} pattern ({0}, {1}, ...) filled with the arguments. */
	public static String format(String pattern, Object... args) {
		return MessageFormat.format(pattern, args);
	}

	public static String a(String pattern, Object[] args) {
		return format(pattern, args);
	}

	/** The text without line breaks and surrounding blanks; null becomes "". */
	public static String cleanLabel(String text) {
		return text == null ? "" : text.replaceAll("[\\r\\n\\t]+", " ").trim();
	}

	public static String normalize(String text) {
		return cleanLabel(text);
	}

	public static String normalizeText(String text) {
		return cleanLabel(text);
	}

	public static String formatNumber(double value, int maxDecimals, int minDecimals) {
		java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(Locale.getDefault());
		format.setGroupingUsed(false);
		format.setMaximumFractionDigits(maxDecimals);
		format.setMinimumFractionDigits(minDecimals);
		return format.format(value);
	}

	public static String formatNumber(Double value) {
		return value == null ? "" : formatNumber(value.doubleValue(), 3, 0);
	}

	public static String formatLength(Double value) {
		return formatNumber(value);
	}

	/** An angle in degrees with the given number of decimals and a degree sign. */
	public static String formatAngle(double degrees, int decimals) {
		return formatNumber(degrees, decimals, decimals) + "\u00b0";
	}

	/** An angle given in degrees, written in {@code unit} with two decimals and the unit's symbol. */
	public static String formatAngle(double degrees, AngleUnit unit) {
		double value = degrees * AngleUnit.DEGREE.getFactor() / unit.getFactor();
		return formatNumber(value, 2, 2) + (unit == AngleUnit.DEGREE ? "" : " ") + unit.getSymbol();
	}

	public static String formatPoint(double x, double y, double z, String unit) {
		return "(" + formatNumber(x, 3, 3) + ", " + formatNumber(y, 3, 3) + ", " + formatNumber(z, 3, 3) + ")"
				+ (unit == null ? "" : " " + unit);
	}

	public static String formatVector(double x, double y, double z, String label, String unit) {
		return (label == null ? "" : label) + formatPoint(x, y, z, unit);
	}

	/** A count with thousands grouping. */
	public static String formatValue(long value) {
		return String.format(Locale.getDefault(), "%,d", value);
	}

	/** A byte count in B, KB, MB, GB or TB. */
	public static String formatSize(long bytes) {
		String[] units = { "B", "KB", "MB", "GB", "TB" };
		double size = bytes;
		int unit = 0;
		while (Math.abs(size) >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return formatNumber(size, unit == 0 ? 0 : 1, 0) + " " + units[unit];
	}

	public static String toColorString(Color color) {
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

	/** Appends a line to the debug file (when a path is given). */
	public static void appendDebug(Path file, String line, boolean newLine) {
		if (file == null)
			return;
		try {
			Files.writeString(file, newLine ? line + System.lineSeparator() : line, StandardCharsets.UTF_8,
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/** Whether two dates are the same instant (both null: the same). */
	public static boolean isSame(java.util.Date a, java.util.Date b) {
		return a == null ? b == null : b != null && a.getTime() == b.getTime();
	}
}

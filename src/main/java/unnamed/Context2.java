package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * The element a property panel, a menu entry or a configuration script works on: its property values by key,
 * a summary line, and the file it came from. The static factories bind one property of a target to an editor
 * field or a button.
 */
public class Context2 implements Command2 {

	/** The key of a row that shows no property. */
	public static final AttributeKey EMPTY_KEY = new AttributeKey() {
		@Override
		public String toString() {
			return "";
		}
	};

	private final Map<Object, Object> values = new LinkedHashMap<>();
	private final String summary;
	private final java.io.File file;

	/** An element without a summary line or a file (a scene element, which has its own). */
	protected Context2() {
		this(null, null);
	}

	public Context2(String summary, java.io.File file) {
		this.summary = summary;
		this.file = file;
	}

	/** Set the value of one property. */
	public Context2 put(Object key, Object value) {
		values.put(key, value);
		return this;
	}

	/** The value of a property, or null. */
	public Object get(Object key) {
		return values.get(key);
	}

	/** The value of a property, or null. */
	public Object getValue(Object key) {
		return get(key);
	}

	/** The value of a property as text, or null. */
	public String readString(Object key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	/** One line that describes the element. */
	public String getSummary() {
		return summary;
	}

	/** The file the element was read from. */
	public java.io.File getFile() {
		return file;
	}

	/**
	 * A binding of the property {@code name} of {@code target}: read with {@code getter}, written with
	 * {@code setter}, editable as {@code state} says.
	 */
	public static <T, V> ValueBinding<T, V> create(T target, String name, Function<T, V> getter,
			BiConsumer<T, V> setter, Function<T, EditState> state) {
		return new PropertyBinding<>(name, t -> getter.apply(target), (t, v) -> setter.accept(target, v), null);
	}

	/**
	 * A binding that shows a control of kind {@code marker} under {@code name}: {@code factory} makes the control
	 * for a target, {@code action} runs when it is used (with the target and the binding's name), {@code availability}
	 * says whether it can be used.
	 */
	public static <M, T, V> ValueBinding<T, V> bind(M marker, String name, Function<T, V> factory,
			BiFunction<Context2, Object, Boolean> action, Function<T, Availability> availability) {
		return new PropertyBinding<>(name, t -> {
			V control = factory.apply(t);
			if (control instanceof ButtonFactory && action != null)
				((ButtonFactory) control).setAction(ButtonFactory.createAction(() -> action.apply((Context2) t, name)));
			return control;
		}, null, availability);
	}

	/** A named property of a target, read and written through functions. */
	public static class PropertyBinding<T, V> implements ValueBinding<T, V> {
		private final String name;
		private final Function<T, V> getter;
		private final BiConsumer<T, V> setter;
		private final Function<T, Availability> availability;

		PropertyBinding(String name, Function<T, V> getter, BiConsumer<T, V> setter,
				Function<T, Availability> availability) {
			this.name = name;
			this.getter = getter;
			this.setter = setter;
			this.availability = availability;
		}

		public String getName() {
			return name;
		}

		/** The value (or the control) for {@code target}. */
		public V create(T target) {
			return getter.apply(target);
		}

		/** Write {@code value} to {@code target}. */
		public void set(T target, V value) {
			if (setter != null) {
				setter.accept(target, value);
			}
		}

		public Availability getAvailability(T target) {
			return availability == null ? Availability.ENABLED : availability.apply(target);
		}
	}
}

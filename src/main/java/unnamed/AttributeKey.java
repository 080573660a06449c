package unnamed;

/**
 * The key of a property of a scene object, a node or a task (the property enums implement it).
 * A key is read as the enum of its kind through {@link #as(Class)}.
 */
public interface AttributeKey {

	/**
	 * @return this key as the given kind of key, or null if it is not one
	 */
	default <T> T as(Class<T> type) {
		return type.isInstance(this) ? type.cast(this) : null;
	}

	/** Same as {@link #as(Class)}. */
	default <T> T asType(Class<T> type) {
		return as(type);
	}

	/** Same as {@link #as(Class)}. */
	default <T> T getOfType(Class<T> type) {
		return as(type);
	}

	/**
	 * @return the value binding of this key (its channel and field), or null for a key without one
	 */
	default Binding getBinding() {
		return null;
	}

	/** Same as {@link #as(Class)}. */
	default <T> T cast(Class<T> type) {
		return as(type);
	}
}

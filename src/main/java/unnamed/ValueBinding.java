package unnamed;

/**
 * The link between one property of a target object and an editor field.
 *
 * @param <T> the target type
 * @param <V> the value type
 */
public interface ValueBinding<T, V> {

	/** The value (or the control) for {@code target}. */
	V create(T target);
}

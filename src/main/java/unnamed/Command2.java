package unnamed;

/**
 * The kind or target of a menu entry (the element an entry acts on). Menu groups compare kinds by identity only.
 */
public interface Command2 {

	/**
	 * An output (variable) of a task: its value binding and name, read and written on the task by the getter and
	 * setter, available as {@code availability} tells.
	 */
	static <T extends AbstractTask, V> AttributeKey create(Binding binding, String name,
			java.util.function.Function<? super T, ? extends V> getter,
			java.util.function.BiConsumer<? super T, ? super V> setter,
			java.util.function.Function<? super T, Availability> availability) {
		return new AttributeKey() {
			@Override
			public Binding getBinding() {
				return binding;
			}

			@Override
			public String toString() {
				return name;
			}
		};
	}
}

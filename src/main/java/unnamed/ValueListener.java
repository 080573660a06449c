package unnamed;

import java.util.EventListener;

/**
 * Told when a value of a component changes. {@link #valueChanged} is the same as {@link #onChange}.
 */
@FunctionalInterface
public interface ValueListener extends EventListener {

	void onChange(ValueEvent event);

	default void valueChanged(ValueEvent event) {
		onChange(event);
	}
}

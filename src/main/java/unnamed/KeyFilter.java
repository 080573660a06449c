package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public interface KeyFilter
{
	boolean matches(KeyEvent event);

	static KeyFilter create(boolean identifier)
	{
		return new BoolKeyFilter(identifier);
	}

	/**
	 * determines if the filter is enabled
	 * @return true by default
	 */
	default boolean isEnabled()
	{
		return true;
	}

	default boolean matchesInput(InputEvent event)
	{
		return false;
	}
}

/*
 * A Swing Action base with no stored properties or listeners, always enabled, so implementers only
 * supply actionPerformed, as a lambda.
 */
package unnamed;

import java.beans.PropertyChangeListener;

import javax.swing.Action;

@FunctionalInterface
/**
 * An action whose property methods do nothing.
 */
interface NoOpAction extends Action {
	@Override
	public default Object getValue(String key) {
		// Always null, even after putValue, because putValue discards its arguments.
		return null;
	}

	@Override
	public default void putValue(String key, Object value) {}

	@Override
	public default void setEnabled(boolean b) {}

	/**
	 * Stays true whatever setEnabled receives, since setEnabled ignores it.
	 */
	@Override
	public default boolean isEnabled(){return true;}

	@Override
	public default void addPropertyChangeListener(PropertyChangeListener listener) {}

	@Override
	public default void removePropertyChangeListener(PropertyChangeListener listener) {}
}

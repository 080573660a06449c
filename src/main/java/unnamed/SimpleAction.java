package unnamed;

import java.awt.event.ActionEvent;

@FunctionalInterface
/**
 * An action that delegates to a single no-argument method.
 */
interface SimpleAction extends NoOpAction {
	public abstract void perform();
	@Override
	public default void actionPerformed(ActionEvent evt) {
		perform();
	}
}

package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class FocusTracker implements FocusListener {
	@NonNull
	private static final FocusTracker instance = new FocusTracker();

	@Nullable
	protected Component focusedComponent = null;

	@NonNull
	public static FocusTracker getInstance() { return instance; }

	@Nullable
	protected Component pendingComponent = null;

	protected FocusTracker() {}

	@Override
	public void focusGained(final FocusEvent e) {
		setFocusedComponent((AudioDevice) Util.findAncestor(e.getComponent(), AudioDevice.class));
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

	/**
	 * Return the focused component.
	 * @return Last component that was set as focused
	 */
	@Nullable
	public Component getFocusedComponent() {
		return focusedComponent;
	}

	/**
	 * Return the pending component.
	 * @return The pending component, or null
	 */
	@Nullable
	public Component getPendingComponent() {
		return pendingComponent;
	}

	/**
	 * Set the pending component.
	 * @param comp Component to be set as pending
	 */
	public void setPendingComponent(@NonNull final Component comp) {
		pendingComponent = comp;
	}

	/**
	 * Clear the pending component, if the given component is indeed pending.
	 * @param comp Component reset.
	 * @return true if the given component is pending
	 */
	public boolean clearPendingComponent(@Nullable final Component comp) {
		if (pendingComponent != comp)
			return false;
		pendingComponent = null;
		return true;
	}

	public void setFocusedComponent(@NonNull final Component comp) {
		if (getFocusedComponent() == comp)
			return;

		final Session session = Session.current();
		if (session != null && getFocusedComponent() instanceof KeyFilter) {
			session.removeKeyFilter((KeyFilter) getFocusedComponent());
		}
		if (getFocusedComponent() instanceof AudioDevice) {
			((AudioDevice) getFocusedComponent()).resetKeyboardActions();
		}

		focusedComponent = comp;

		if (session != null && getFocusedComponent() instanceof KeyFilter) {
			session.addKeyFilter((KeyFilter) getFocusedComponent());
		}

		if (getFocusedComponent() instanceof AudioDevice) {
			((AudioDevice) getFocusedComponent()).resetKeyboardActions();
		}
	}

	public AudioDevice getFocusedKeyboardComponent() {
		if (getFocusedComponent() instanceof AudioDevice)
			return (AudioDevice)getFocusedComponent();
		else
			return null;
	}

}

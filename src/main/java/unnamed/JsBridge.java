package unnamed;

import java.awt.event.ActionListener;

/**
 * The controller behind the notification cards ({@link MessageView}): it gives each card the listener of its
 * main button and is told when a card changed or its action was taken.
 */
public interface JsBridge {

	/** The listener of the card's main button: it runs {@link #onPanelAction(MessageView)} for the card. */
	default ActionListener createActionListener(MessageView view) {
		return e -> onPanelAction(view);
	}

	/** A card changed (title, items, details). */
	void notifyChanged();

	/** The action of a card was taken. */
	void onPanelAction(MessageView view);

	/** A new report of a job named {@code title} (key {@code key}, begun at {@code time}): it logs what it is told. */
	static ErrorReporter create(String title, String key, float time) {
		return (progress, status) -> Log.logger.info(title + ": " + status);
	}
}

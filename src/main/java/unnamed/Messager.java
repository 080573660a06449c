package unnamed;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's notification center: it makes the notification cards of the watched files ({@link ListItemPanel}),
 * the plain messages ({@link MessagePanel}) and the cards with an action ({@link MessageWithActionPanel}), keeps the
 * posted ones (newest last) and tells the session's views when they change (the main window's tool area shows them).
 * Cards are made and filled, posted (shown), then committed (their content is final).
 */
public class Messager implements JsBridge {

	private final List<MessageView> posted = new CopyOnWriteArrayList<>();
	private final List<MessageView> committed = new CopyOnWriteArrayList<>();
	private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

	/** A card with a message and a main button (label {@code action}, icon {@code icon}) that runs {@code listener}. */
	public MessageView create(String message, String action, String icon, ActionListener listener) {
		MessageWithActionPanel card = new MessageWithActionPanel(this);
		card.setTitle(action);
		card.setMessage(message);
		card.setDetails("icon", icon);
		if (listener != null) {
			card.getMainButton().setText(action);
			card.getMainButton().addActionListener(listener);
		}
		return card;
	}

	/** A card telling what happened to a watched file ({@code type}): its title is the event, its message the file. */
	public MessageView createMessage(ListEventType type, Document2 entry) {
		ListItemPanel card = new ListItemPanel(this);
		card.setTitle(type.name());
		card.setMessage(entry.getName());
		card.setDetails("path", entry.getPathString());
		return card;
	}

	/** Posts a card: it is shown with the others. */
	public void post(MessageView card) {
		if (!posted.contains(card)) {
			posted.add(card);
		}
		notifyChanged();
	}

	/** Posts a card made by {@link #create}. */
	public void add(MessageView card) {
		post(card);
	}

	/** The content of a posted card is final. */
	public void commit(MessageView card) {
		if (!committed.contains(card)) {
			committed.add(card);
		}
		notifyChanged();
	}

	/** Refreshes a card (and with {@code notify} tells the views). */
	public void update(MessageView card, boolean notify) {
		card.refresh();
		if (notify) {
			notifyChanged();
		}
	}

	/** A plain card (not posted yet) whose message is the given parts joined. */
	public MessageView create(Object[] parts) {
		StringBuilder text = new StringBuilder();
		for (Object part : parts) {
			text.append(part);
		}
		MessagePanel card = new MessagePanel(this);
		card.setMessage(text.toString());
		return card;
	}

	/** Posts a plain card whose message is the given parts joined. */
	public void showMessage(Object[] parts) {
		StringBuilder text = new StringBuilder();
		for (Object part : parts) {
			text.append(part);
		}
		Log.logger.info(text.toString());
		MessagePanel card = new MessagePanel(this);
		card.setMessage(text.toString());
		post(card);
	}

	/** The posted cards, oldest first. */
	public List<MessageView> getPosted() {
		return new ArrayList<>(posted);
	}

	public boolean isCommitted(MessageView card) {
		return committed.contains(card);
	}

	/** Runs {@code listener} each time the cards change. */
	public void addChangeListener(Runnable listener) {
		changeListeners.add(listener);
	}

	@Override
	public void notifyChanged() {
		changeListeners.forEach(Runnable::run);
	}

	@Override
	public void onPanelAction(MessageView view) {
		posted.remove(view);
		notifyChanged();
	}
}

package unnamed;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * A notification card: title, message, items, a main button and a details store,
 * shown as a panel for a {@link ViewState}.
 */
public interface MessageView {

	void setSelectedIndex(int index);

	int getSelectedIndex();

	MessageType getType();

	void setMessage(String message);

	void setTitle(String title);

	String getTitle();

	JPanel getPanelFor(ViewState viewState);

	void refresh();

	AbstractButton getMainButton();

	List<String> getItems();

	void addItem(String item);

	void addItems(String[] items);

	void removeItem(String item);

	void removeItems(String[] items);

	void notifyController();

	KeyedLineStore getContentInfo();

	void setDetails(String key, String value);

	/** Sets the card's comment (a detail line). */
	default void setComment(String comment) {
		setDetails("comment", comment);
	}
}

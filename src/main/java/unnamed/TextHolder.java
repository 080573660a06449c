package unnamed;

/**
 * An object that holds an editable text.
 */
public interface TextHolder {

	String getText();

	void setText(String text);
}

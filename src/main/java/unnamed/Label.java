package unnamed;

/**
 * A text shown as it is (not a key of the resource bundle), e.g. the administrator's message.
 */
public class Label extends Messages {

	public Label(String text) {
		super(null, text == null ? "" : text);
	}
}

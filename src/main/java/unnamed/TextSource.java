package unnamed;

/**
 * A message that is its text already (no resource-bundle key): a title, a file name or a formatted progress line.
 */
public class TextSource extends Messages {

	/** The empty text. */
	public static final TextSource EMPTY = new TextSource("");

	public TextSource(String text) {
		super(null, text == null ? "" : text);
	}
}

package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The encoding of the program's text files (configuration scripts).
 */
public final class TextEncoding {

	public static final Charset CHARSET = StandardCharsets.UTF_8;

	private TextEncoding() {
	}
}

package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.List;

/**
 * The tokens of the configuration script language: words of letters, digits and {@code - _ . * :}, texts in
 * double quotes, the characters {@code ( ) [ ] , / =} on their own, comments from {@code #} to the end of the
 * line; line ends are tokens.
 */
public final class Tokenizers {

	private Tokenizers() {
	}

	/** A tokenizer of the script language over {@code reader}. */
	public static Reader2 wrap(Reader reader) {
		Reader2 tokenizer = new Reader2(reader);
		tokenizer.resetSyntax();
		tokenizer.wordChars('a', 'z');
		tokenizer.wordChars('A', 'Z');
		tokenizer.wordChars('0', '9');
		tokenizer.wordChars(128, Character.MAX_VALUE);
		for (char c : "-_.*:".toCharArray())
			tokenizer.wordChars(c, c);
		tokenizer.whitespaceChars(0, ' ');
		tokenizer.quoteChar('"');
		tokenizer.commentChar('#');
		tokenizer.eolIsSignificant(true);
		return tokenizer;
	}

	/** The words (and quoted texts) up to the end of the line; the line end is left to read. */
	public static List<String> readWords(StreamTokenizer tokenizer) throws IOException {
		List<String> words = new ArrayList<>();
		while (true) {
			int type = tokenizer.nextToken();
			if (type == StreamTokenizer.TT_EOL || type == StreamTokenizer.TT_EOF) {
				tokenizer.pushBack();
				return words;
			}
			if (tokenizer.sval != null)
				words.add(tokenizer.sval);
		}
	}
}

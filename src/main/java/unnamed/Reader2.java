package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * The tokenizer of one script source ({@link Tokenizers#wrap(Reader)}), which closes its reader.
 */
public class Reader2 extends StreamTokenizer {

	private final Reader reader;

	public Reader2(Reader reader) {
		super(reader);
		this.reader = reader;
	}

	/** Closes the reader (errors are logged). */
	public void close() {
		try {
			reader.close();
		} catch (IOException e) {
			Log.logger.debug(Log.stackTrace(e));
		}
	}
}

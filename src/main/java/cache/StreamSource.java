package cache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Something that can be read as a stream (the data of a file resource).
 */
@FunctionalInterface
public interface StreamSource {

	InputStream openStream() throws IOException;
}

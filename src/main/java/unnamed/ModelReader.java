package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * The CAD readers by file extension (registered by the CAD Exchanger plugin).
 */
public class ModelReader {

	private static final Map<String, Class<?>> READERS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	/** Told the progress of this reader's current read (0 to 1); the CAD progress observer reports into it. */
	public java.util.function.Consumer<Float> progressConsumer = progress -> {
	};

	/** Registers the reader class for files with extension {@code extension}. */
	public static synchronized void register(String extension, Class<?> reader) {
		READERS.put(extension, reader);
	}

	public static synchronized boolean isRegistered(String extension) {
		return READERS.containsKey(extension);
	}

	/** The reader class for an extension, or null. */
	public static synchronized Class<?> readerFor(String extension) {
		return READERS.get(extension);
	}
}

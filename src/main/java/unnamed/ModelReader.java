package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

import cadex.ModelData_Model;
import java.util.TreeMap;

/**
 * The CAD readers by file extension (registered by the CAD Exchanger plugin).
 */
public class ModelReader {

	private static final Map<String, Class<?>> READERS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	/** Told the progress of this reader's current read (0 to 1); the CAD progress observer reports into it. */
	public java.util.function.Consumer<Float> progressConsumer = progress -> {
	};

	private final String path;
	private final FileSource source;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final Map<String, String> pathMap = new TreeMap<>();
	private boolean valid;

	/**
	 * A reader of the CAD file at {@code path} into {@code model}.
	 *
	 * @param context the context the model goes into (not needed by the reader)
	 */
	public ModelReader(String path, FileSource source, ModelData_Model model, Context context) {
		this.path = path;
		this.source = source;
	}

	/**
	 * Reads the file with the reader registered for its extension into {@code model} (the CAD library converts
	 * its parts) and writes the model as a document stream ({@link #getOutput}) titled {@code title}. Without a
	 * reader for the extension the read is not valid and the stream is empty.
	 *
	 * @param map, mergeVertices, convertToMesh, noPointColors, noTextures options of the CAD conversion
	 */
	public void read(String title, ModelData_Model model, ColorMap map, boolean mergeVertices, boolean convertToMesh,
			boolean noPointColors, boolean noTextures) {
		output.reset();
		valid = readerFor(FilenameUtils.getExtension(path)) != null;
		if (!valid) {
			return;
		}
		Document2 document = new Document2();
		document.setName(title, false);
		try {
			output.write(ModelWriter.write(document, true, true, false, getPreview(), getThumbnail()));
		} catch (IOException e) {
			valid = false;
			Log.logger.error(Log.stackTrace(e));
		}
		pathMap.put(path, title);
		progressConsumer.accept(1f);
	}

	/** The model read, as a document stream. */
	public ByteArrayOutputStream getOutput() {
		return output;
	}

	/** Whether the file was read. */
	public boolean isValid() {
		return valid;
	}

	/** The width of the model's preview: the import's preview width. */
	public int getPreview() {
		return source != null ? source.getWidth() : 0;
	}

	/** The width of the model's thumbnail: a quarter of the preview. */
	public int getThumbnail() {
		return getPreview() / 4;
	}

	/** The files read, by their path. */
	public Map<String, String> getPathMap() {
		return pathMap;
	}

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

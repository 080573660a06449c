package unnamed;

import java.nio.file.Path;

/**
 * Makes the header of a model file made from a file: titled and named after the file, of the file's kind.
 */
public final class HeaderFactory {

	private HeaderFactory() {
	}

	/**
	 * @param context the context the model belongs to (not needed by the header)
	 */
	public static ModelHeader create(Path file, SourceKind kind, Context context) {
		ModelHeader header = new ModelHeader();
		header.title = file.getFileName().toString();
		header.sourceName = file.toString();
		header.format = kind != null ? kind.getKey() : null;
		header.valid = true;
		return header;
	}
}

package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Makes an imported document a model of the program's own format: it gives the document the header of a model of
 * that format, with the model's title, preview width and written data.
 */
public class ModelExporter {

	private final Document2 document;
	private final SourceFormat format;
	private final String title;
	private final int width;
	private final byte[] data;
	private Map<?, ?> pathMap;

	/**
	 * @param document the imported document
	 * @param format   the format of the model made
	 * @param title    the model's title
	 * @param width    the width of its preview
	 * @param data     the model written in the program's format
	 * @param target, withHeader, enabled, overwrite, options, flatten, map, parent, compact, entries, names, listener
	 *                 not needed by the header
	 */
	public ModelExporter(Document2 document, Object target, SourceFormat format, boolean withHeader, boolean enabled,
			boolean overwrite, Map<String, String> options, boolean flatten, ColorMap map, Object parent, String title,
			int width, byte[] data, boolean compact, Map<String, List<FileEntry>> entries, Map<String, String> names,
			Object listener) {
		this.document = document;
		this.format = format;
		this.title = title;
		this.width = width;
		this.data = data;
	}

	/** The files of the model by their paths in the source (kept with the model). */
	public void setPathMap(Map<?, ?> pathMap) {
		this.pathMap = pathMap;
	}

	public Map<?, ?> getPathMap() {
		return pathMap;
	}

	/** Gives the document the header of the model. */
	public void build() {
		ModelHeader header = new ModelHeader(title, data, width, width, data != null);
		header.format = format.toString();
		document.setHeader(header);
	}
}

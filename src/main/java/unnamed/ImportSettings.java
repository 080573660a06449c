package unnamed;

/**
 * Options of a model load: whether it makes a new model, the scene map it goes into, and whether the stream has
 * no header.
 */
public class ImportSettings {

	public boolean enabled;
	public ColorMap colorMap;
	public boolean noHeader;
	/** The document the loaded maps go under (null: a new one). */
	public Document2 document;
	/** Whether the entries are not moved to their place. */
	public boolean flag;
	/** The colour the loaded items get (null: their own). */
	public java.awt.Color color;
	/** How the loaded items are created. */
	public CreateOptions createOptions;
	/** The archive the entries' files are in (null: none). */
	public java.nio.file.Path path;
	/** Entries read at most. */
	public int count = Integer.MAX_VALUE;
	/** Whether the entries are imported into the source folder of the context, with their raw textures. */
	public boolean flagBool;
	/** The model file a header is made for (null: none). */
	public java.io.File file;
	/** The archive's files by entry id. */
	public java.util.Map<String, java.util.List<FileEntry>> map;
}

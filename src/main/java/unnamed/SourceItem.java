package unnamed;

import java.io.File;

/**
 * A format the import dialog reads, with what its import can do: take sub-folders, lock the imported objects,
 * overwrite existing ones. {@link SourceFormat} names the built-in ones.
 */
public interface SourceItem {

	/** Whether a folder of this format's files may be imported with its sub-folders. */
	boolean supportsSubfolders();

	/** Whether the file is one of this format. */
	boolean acceptsFile(File file);

	/** Whether the imported objects can be locked. */
	boolean supportsLocking();

	/** Whether the import may overwrite objects already in the scene. */
	boolean supportsOverwrite();

	/** The name of the format shown to the user. */
	String getLabel();

	/** What the import report tells of the format: the format itself. */
	default SourceItem getInfo() {
		return this;
	}
}

package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * A file type, recognised by its file-name suffix (e.g. ".lic"); also a {@link FileFilter} for directory listings.
 */
public class FileFilter2 implements FileFilter {

	private final String suffix;

	protected FileFilter2(String suffix) {
		this.suffix = suffix;
	}

	/** The files a file combo box (FileComboBox) lists: plain files of any type. */
	public FileFilter2(javax.swing.JComboBox<?> owner) {
		this("");
	}

	public String getSuffix() {
		return suffix;
	}

	/** True if the file is a plain file whose name ends with the suffix (case-insensitive). */
	public boolean acceptFile(File file) {
		return file.isFile() && file.getName().toLowerCase().endsWith(suffix.toLowerCase());
	}

	@Override
	public boolean accept(File file) {
		return acceptFile(file);
	}

	@Override
	public String toString() {
		return suffix;
	}
}

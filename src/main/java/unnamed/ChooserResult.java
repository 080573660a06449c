package unnamed;

import java.io.File;
import java.util.List;

/**
 * The answer of a file chooser: whether the user approved, and the chosen files.
 */
public class ChooserResult {

	private final boolean approved;
	private final List<File> files;

	/** The file type the user chose, null if none was offered. */
	private javafx.stage.FileChooser.ExtensionFilter filter;

	public ChooserResult(boolean approved, List<File> files) {
		this.approved = approved;
		this.files = files;
	}

	public ChooserResult(boolean approved, List<File> files, javafx.stage.FileChooser.ExtensionFilter filter) {
		this(approved, files);
		this.filter = filter;
	}

	public javafx.stage.FileChooser.ExtensionFilter getFilter() {
		return filter;
	}

	public boolean isApproved() {
		return approved;
	}

	public boolean isConfirmed() {
		return approved;
	}

	/** The (first) chosen file, null without one. */
	public File getFile() {
		return files.isEmpty() ? null : files.get(0);
	}

	public List<File> getFiles() {
		return files;
	}
}

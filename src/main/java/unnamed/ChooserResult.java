package unnamed;

import java.io.File;
import java.util.List;

/**
 * The answer of a file chooser: whether the user approved, and the chosen files.
 */
public class ChooserResult {

	private final boolean approved;
	private final List<File> files;

	public ChooserResult(boolean approved, List<File> files) {
		this.approved = approved;
		this.files = files;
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

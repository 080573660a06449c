package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filters of the directory scan: folders and visible files are read (hidden ones are skipped).
 */
public final class ScanFilters {

	public static final FileFilter fileFilter = file -> !file.isHidden() && !file.getName().startsWith(".");

	private ScanFilters() {
	}
}

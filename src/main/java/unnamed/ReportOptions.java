package unnamed;

import java.io.File;
import java.nio.file.Path;

/**
 * The options of the subscriptions report and of the subscription import: the folder the processed and deleted files
 * are archived to, whether they are, and the import folder the user chose (with whether it was chosen and whether the
 * files not kept are discarded).
 */
public class ReportOptions {

	public boolean archiveDeletedFiles;
	public boolean includeProcessedToArchive;
	public Path targetPath;
	public File path;
	public boolean pathSet;
	public boolean discard;
}

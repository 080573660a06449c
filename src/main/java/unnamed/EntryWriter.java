package unnamed;

import java.nio.file.Path;
import java.util.List;

/**
 * Writes the constraints of one type into the output folder: their text file and their tab file.
 */
public final class EntryWriter {

	private EntryWriter() {
	}

	/**
	 * @param outputDir the output folder
	 * @param kind      the type name of the constraints (the file name)
	 * @param entries   the constraints
	 * @param reporter  messages
	 * @return whether both files were written
	 */
	public static boolean write(Path outputDir, String kind, List<Constraint2> entries, ErrorReporter reporter) {
		boolean ok = ReportWriter2.writeTextEntries(outputDir, kind, entries)
				&& ReportWriter2.writeTabEntries(outputDir, kind, entries);
		if (!ok)
			reporter.error(kind + ": not written to " + outputDir);
		return ok;
	}
}

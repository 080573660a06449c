package unnamed;

import java.io.File;
import java.util.List;

import javax.swing.SwingWorker;

/**
 * Scans a folder for model files in the background for a DirectoryScanner: the files found are put into the
 * scanner's list, their number to its status label, and the progress goes to the scanner's progress panel.
 */
public class DirectoryScanTask extends SwingWorker<List<ModelFile>, Void> {

	private final DirectoryScanner scanner;
	private final List<ModelFile> entries;
	private final File directory;

	public DirectoryScanTask(DirectoryScanner scanner, List<ModelFile> entries, File directory) {
		this.scanner = scanner;
		this.entries = entries;
		this.directory = directory;
	}

	@Override
	protected List<ModelFile> doInBackground() {
		scanner.busy = true;
		return scanner.scanDirectory(directory, null,
				(progress, found) -> ProgressPanel.setProgress(scanner.callback, progress.doubleValue()));
	}

	@Override
	protected void done() {
		try {
			List<ModelFile> found = get();
			entries.clear();
			entries.addAll(found);
			scanner.count = found.size();
			scanner.statusLabel.setText(Messages.format("directoryScanner.found", found.size()));
			scanner.statusLabel.setForeground(null);
		} catch (Exception e) {
			AppLog.logger.error(e.toString());
		} finally {
			scanner.busy = false;
			ProgressPanel.hideContent(scanner.callback);
		}
	}
}

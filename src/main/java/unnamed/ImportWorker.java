package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.SwingWorker;

/**
 * Imports the files of the import dialog in the background: each {@link FileSource} of {@link #getResults()} is read
 * by the registered format that takes its file into the source's scene map; the progress goes to the progress
 * callback, the import's warnings and errors to each source and to the reporter. {@code onFinished} runs on the event
 * thread when all are done.
 */
public class ImportWorker extends SwingWorker<Void, Object[]> {

	private final ProgressDialog2 progressDialog;
	private final BiConsumer<Float, String> progress;
	private final Runnable onFinished;
	private final List<FileSource> results = new ArrayList<>();
	private ErrorReporter reporter;

	public ImportWorker(DialogRegistry host, ProgressDialog2 progressDialog, BiConsumer<Float, String> progress,
			Runnable onFinished) {
		this.progressDialog = progressDialog;
		this.progress = progress;
		this.onFinished = onFinished;
	}

	/** The files to import (and, once imported, their results). */
	public List<FileSource> getResults() {
		return results;
	}

	public ErrorReporter getReporter() {
		return reporter;
	}

	public void setReporter(ErrorReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	protected Void doInBackground() {
		int count = results.size();
		for (int i = 0; i < count && !isCancelled(); i++) {
			FileSource source = results.get(i);
			File file = source.getFile();
			source.setBatch(results);
			publish(new Object[] { 100f * i / count, file.getName() });
			List<String> warnings = new ArrayList<>();
			List<String> errors = new ArrayList<>();
			if (!file.isFile()) {
				errors.add("No such file: " + file.getPath());
			} else {
				ComponentKind kind = FilterRegistry.GROUP.findFor(Checksum.fromFile(file));
				Document2 document = null;
				try {
					document = kind != null ? kind.findItem(source) : null;
				} catch (RuntimeException e) {
					errors.add(file.getName() + ": " + e);
				}
				if (kind == null) {
					errors.add("No reader for " + file.getName());
				} else if (document == null && errors.isEmpty()) {
					warnings.add("Nothing read from " + file.getName());
				} else if (document != null && source.getColorMap() != null && document != Workspace.getActiveDocument()) {
					// a document of its own (the project's, which records are placed into, keeps its scene map)
					document.setColorMap(source.getColorMap());
					Document2 target = source.getColorMap().getDocument();
					if (target != null && target != document) // the read document goes under the scene map's
						target.addChild(document, true);
				}
			}
			source.setResults(warnings, errors);
			if (reporter != null) {
				warnings.forEach(reporter::warn);
				errors.forEach(reporter::error);
			}
		}
		publish(new Object[] { 100f, "" });
		return null;
	}

	@Override
	protected void process(List<Object[]> chunks) {
		Object[] last = chunks.get(chunks.size() - 1);
		if (progress != null && progressDialog != null) {
			progress.accept((Float) last[0], (String) last[1]);
		}
	}

	@Override
	protected void done() {
		if (onFinished != null) {
			onFinished.run();
		}
	}
}
